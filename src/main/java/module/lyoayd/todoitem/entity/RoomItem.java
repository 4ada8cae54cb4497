/*
 * Id and name strings for one room; GetRoom fills them from roomId and roomName, using "" for
 * missing keys.
 */
package module.lyoayd.todoitem.entity;

/**
 * 会议室申请: 房间.
 */
public class RoomItem {
	private String roomId;
	private String roomName;

	public String getRoomId() {
		return roomId;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	public String getRoomName() {
		return roomName;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}
}
