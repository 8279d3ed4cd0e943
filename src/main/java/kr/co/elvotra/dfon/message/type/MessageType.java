package kr.co.elvotra.dfon.message.type;

/**
 * 메세지 상태. code is the value stored in TB_MESSAGE._status.
 */
public enum MessageType {

	ALL(0),
	SEND(1),
	RECEIVE(2),
	READ(3),
	UNREAD(4),
	TIME(5);

	public int code;

	MessageType(int code) {
		this.code = code;
	}

	/**
	 * An unknown code gives ALL, which the chat screen shows like a TIME row.
	 */
	public static MessageType fromCode(int code) {
		for (MessageType type : values()) {
			if (type.code == code) {
				return type;
			}
		}
		return ALL;
	}
}
