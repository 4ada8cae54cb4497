/*
 * Mutable holder for one list row of a process item: its tProcessUNID, title, starting user, start
 * time and node name, all kept as strings. No field is validated or converted, so a time or
 * identifier keeps whatever format the caller stored.
 */
package module.lyoayd.todoitemj.entity;

/**
 * 一条待办/已办/归档公文 (列表行).
 */
public class TodoitemInfo {
	private String tProcessUNID;
	private String title;
	private String startUser;
	private String startTime;
	private String nodeName;

	public String getTProcessUNID() {
		return tProcessUNID;
	}

	public void setTProcessUNID(String tProcessUNID) {
		this.tProcessUNID = tProcessUNID;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getStartUser() {
		return startUser;
	}

	public void setStartUser(String startUser) {
		this.startUser = startUser;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}
}
