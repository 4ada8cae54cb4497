/*
 * Holds one row of a meeting list as strings, with a getter and setter for each field and no
 * checks or conversion. The date and time are split across sttm and edtm, and week is kept as its
 * own text field. Fields stay null until set.
 */
package module.lyyd.mymeeting.entity;

/**
 * 会议列表
 */
public class ListInfo {
	private String address;// 会议室
	private String week;// 星期
	private String sttm;// 日期
	private String meetingTopic;// 会议主题
	private String department;// 发起部门
	/**
	 * Serves as the meeting id in list rows.
	 */
	private String joinId;// 会议id
	private String edtm;// 时间
	private String isJoin;// 是否参会
	
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getWeek() {
		return week;
	}
	public void setWeek(String week) {
		this.week = week;
	}
	public String getSttm() {
		return sttm;
	}
	public void setSttm(String sttm) {
		this.sttm = sttm;
	}
	public String getMeetingTopic() {
		return meetingTopic;
	}
	public void setMeetingTopic(String meetingTopic) {
		this.meetingTopic = meetingTopic;
	}
	public String getDepartment() {
		return department;
	}
	public void setDepartment(String department) {
		this.department = department;
	}
	public String getJoinId() {
		return joinId;
	}
	public void setJoinId(String joinId) {
		this.joinId = joinId;
	}
	public String getEdtm() {
		return edtm;
	}
	public void setEdtm(String edtm) {
		this.edtm = edtm;
	}
	public String getIsJoin() {
		return isJoin;
	}
	public void setIsJoin(String isJoin) {
		this.isJoin = isJoin;
	}
	
}
