/*
 * Plain holder for one TB_ROOM row: the owning character's server, number, name, job, job image,
 * grow type and level, the same set for the guest character, plus room code, row id, unread count
 * and last update time. RoomDao fills it column by column from a cursor and writes it back on
 * insert and update.
 */
package kr.co.elvotra.dfon.message.data;

import kr.co.elvotra.dfon.model.CharacterInfo;

/**
 * 대화방 DB
 */
public class Room {

	/**
	 * TB_ROOM _id; stays 0 until set from a query, and RoomDao.update and updateNewState use it as
	 * the row key.
	 */
	private long id;
	private String roomCode;
	private String server;
	private String characNo;
	private String characName;
	private String characJob;
	private String characJobImage;
	private String characGrowType;
	private int characLevel;
	/**
	 * Guest fields map to the guest_ columns, while the owner's server uses the plain server
	 * column.
	 */
	private String guestServer;
	private String guestNo;
	private String guestName;
	private String guestJob;
	private String guestJobImage;
	private String guestGrowType;
	private int guestLevel;
	/**
	 * Stored as new_message; RoomDao.findAll sorts on it descending, so rooms with a higher value
	 * are listed first.
	 */
	private int newMessage;

	/**
	 * Read back from last_update, but RoomDao's insert and update write the current time instead
	 * of this value.
	 */
	private long lastUpdate;

	public Room() {};

	/**
	 * Copies server, number, name, job, job image and level from each character; grow types,
	 * roomCode, id, newMessage and lastUpdate keep their defaults of null or 0 and must be set
	 * separately if they matter.
	 */
	public Room(CharacterInfo character, CharacterInfo guest) {
		this.server = character.getCharac_server();
		this.characNo = character.getCharac_no();
		this.characName = character.getCharac_name();
		this.characJob = character.getCharac_job();
		this.characJobImage = character.getCharac_job_image();
		this.characLevel = character.getCharac_level();

		this.guestServer = guest.getCharac_server();
		this.guestNo = guest.getCharac_no();
		this.guestName = guest.getCharac_name();
		this.guestJobImage = guest.getCharac_job_image();
		this.guestJob = guest.getCharac_job();
		this.guestLevel = guest.getCharac_level();

	}

	public String getCharacGrowType() {
		return characGrowType;
	}

	public String getCharacJob() {
		return characJob;
	}

	public String getCharacJobImage() {
		return characJobImage;
	}

	public int getCharacLevel() {
		return characLevel;
	}

	public String getCharacName() {
		return characName;
	}

	public String getCharacNo() {
		return characNo;
	}

	public String getGuestGrowType() {
		return guestGrowType;
	}

	public String getGuestJob() {
		return guestJob;
	}

	public String getGuestJobImage() {
		return guestJobImage;
	}

	public int getGuestLevel() {
		return guestLevel;
	}

	public String getGuestName() {
		return guestName;
	}

	public String getGuestNo() {
		return guestNo;
	}

	public String getGuestServer() {
		return guestServer;
	}

	public long getId() {
		return id;
	}

	public long getLastUpdate() {
		return lastUpdate;
	}

	public int getNewMessage() {
		return newMessage;
	}

	public String getRoomCode() {
		return roomCode;
	}

	public String getServer() {
		return server;
	}

	public void setCharacGrowType(String characGrowType) {
		this.characGrowType = characGrowType;
	}

	public void setCharacJob(String characJob) {
		this.characJob = characJob;
	}

	public void setCharacJobImage(String characJobImage) {
		this.characJobImage = characJobImage;
	}

	public void setCharacLevel(int characLevel) {
		this.characLevel = characLevel;
	}

	public void setCharacName(String characName) {
		this.characName = characName;
	}

	public void setCharacNo(String characNo) {
		this.characNo = characNo;
	}

	public void setGuestGrowType(String guestGrowType) {
		this.guestGrowType = guestGrowType;
	}

	public void setGuestJob(String guestJob) {
		this.guestJob = guestJob;
	}

	public void setGuestJobImage(String guestJobImage) {
		this.guestJobImage = guestJobImage;
	}

	public void setGuestLevel(int guestLevel) {
		this.guestLevel = guestLevel;
	}

	public void setGuestName(String guestName) {
		this.guestName = guestName;
	}

	public void setGuestNo(String guestNo) {
		this.guestNo = guestNo;
	}

	public void setGuestServer(String guestServer) {
		this.guestServer = guestServer;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setLastUpdate(long lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	public void setNewMessage(int newMessage) {
		this.newMessage = newMessage;
	}

	public void setRoomCode(String roomCode) {
		this.roomCode = roomCode;
	}

	public void setServer(String server) {
		this.server = server;
	}
}
