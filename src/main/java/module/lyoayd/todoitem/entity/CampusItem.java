/*
 * Id and name strings for one campus; getCampus fills them from campusId and campusName, using ""
 * for missing keys.
 */
package module.lyoayd.todoitem.entity;

/**
 * 会议室申请: 校区.
 */
public class CampusItem {
	private String campusId;
	private String campusName;

	public String getCampusId() {
		return campusId;
	}

	public void setCampusId(String campusId) {
		this.campusId = campusId;
	}

	public String getCampusName() {
		return campusName;
	}

	public void setCampusName(String campusName) {
		this.campusName = campusName;
	}
}
