package module.lyoayd.todoitem.entity;

/**
 * 一条事项的详情.
 */
public class TodoitemDetailInfo {
	/**
	 * The accessors are named getTProcessUNID and setTProcessUNID, with a capital T, and the
	 * remote DAO uses those names.
	 */
	private String tProcessUNID;
	private String title;
	private String startUser;
	private String startTime;
	private String nodeName;
	/**
	 * content is copied as received; any markup in it is not processed here.
	 */
	private String content;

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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
