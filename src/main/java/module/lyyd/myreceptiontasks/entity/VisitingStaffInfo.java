/*
 * One visitor row for VisitingStaffInfoAdapter, which shows the name, phone, company and position.
 */
package module.lyyd.myreceptiontasks.entity;

/**
 * 来访人员列表中的一行
 */
public class VisitingStaffInfo {

	private String visitorName;
	private String visitorPhone;
	private String visitorCompanyName;
	private String visitorPosition;
	/**
	 * Not displayed in the row; it travels with the row's other fields.
	 */
	private String pkid;

	public String getVisitorName() {
		return visitorName;
	}

	public void setVisitorName(String visitorName) {
		this.visitorName = visitorName;
	}

	public String getVisitorPhone() {
		return visitorPhone;
	}

	public void setVisitorPhone(String visitorPhone) {
		this.visitorPhone = visitorPhone;
	}

	public String getVisitorCompanyName() {
		return visitorCompanyName;
	}

	public void setVisitorCompanyName(String visitorCompanyName) {
		this.visitorCompanyName = visitorCompanyName;
	}

	public String getVisitorPosition() {
		return visitorPosition;
	}

	public void setVisitorPosition(String visitorPosition) {
		this.visitorPosition = visitorPosition;
	}

	public String getPkid() {
		return pkid;
	}

	public void setPkid(String pkid) {
		this.pkid = pkid;
	}
}
