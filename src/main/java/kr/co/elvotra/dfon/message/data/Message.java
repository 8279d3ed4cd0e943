/*
 * Holds one chat message: its ids, room, status, sending character and text, with time in
 * milliseconds. Status can be set either as a MessageType or from its stored int code.
 */
package kr.co.elvotra.dfon.message.data;

import kr.co.elvotra.dfon.message.type.MessageType;

/**
 * 대화 메세지 DB. roomCode, characName and characJobImage are not stored in TB_MESSAGE.
 */
public class Message {

	private long id;
	private int no;
	private long roomId;
	private String roomCode;
	/**
	 * Set directly or through setStatus(int). An unrecognised code becomes ALL through
	 * MessageType.fromCode.
	 */
	private MessageType status;
	private String characServer;
	private String characNo;
	private String characName;
	private String characJobImage;
	private String message;
	/**
	 * Milliseconds.
	 */
	private long time;

	public String getCharacJobImage() {
		return characJobImage;
	}

	public String getCharacName() {
		return characName;
	}

	public String getCharacNo() {
		return characNo;
	}

	public String getCharacServer() {
		return characServer;
	}

	public long getId() {
		return id;
	}

	public String getMessage() {
		return message;
	}

	public int getNo() {
		return no;
	}

	public String getRoomCode() {
		return roomCode;
	}

	public long getRoomId() {
		return roomId;
	}

	public MessageType getStatus() {
		return status;
	}

	public long getTime() {
		return time;
	}

	public void setCharacJobImage(String characJobImage) {
		this.characJobImage = characJobImage;
	}

	public void setCharacName(String characName) {
		this.characName = characName;
	}

	public void setCharacNo(String characNo) {
		this.characNo = characNo;
	}

	public void setCharacServer(String characServer) {
		this.characServer = characServer;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setNo(int no) {
		this.no = no;
	}

	public void setRoomCode(String roomCode) {
		this.roomCode = roomCode;
	}

	public void setRoomId(long roomId) {
		this.roomId = roomId;
	}

	public void setStatus(MessageType status) {
		this.status = status;
	}

	/**
	 * @param code stored _status value
	 */
	public void setStatus(int code) {
		// fromCode checks the values in declaration order, so 3 gives READ, and 9, which matches
		// nothing, gives ALL.
		this.status = MessageType.fromCode(code);
	}

	public void setTime(long time) {
		this.time = time;
	}
}
