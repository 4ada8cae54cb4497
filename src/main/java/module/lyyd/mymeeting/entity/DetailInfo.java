/*
 * Holds one meeting's detail record as plain strings plus a list of Attachment objects, with a
 * getter and setter for each field and no validation or conversion. Every field starts as null
 * until its setter runs. The sign-in and attendance flags are kept as strings rather than
 * booleans, and times such as sttm are stored as raw text with no parsing, so callers must
 * interpret their values.
 */
package module.lyyd.mymeeting.entity;

import java.util.List;

/**
 * 会议详情
 */
public class DetailInfo {
	/**
	 * Stored as text exactly as supplied; no value set is defined or checked here.
	 */
	private String isSign;// 是否签到
	private String meetingContactsTel;// 联系人电话
	private String buildingName;// 会议室
	private String department;// 发起部门
	private String outJoinUserName;// 请假信息
	private String joinleadername;// 出席领导
	/**
	 * Kept as a raw string; no date or time parsing happens in this class.
	 */
	private String sttm;// 会议集合时间
	private String meetingTopic;// 会议主题
	private String joinUserName;// 与会人
	private String moderatorName;// 主持人
	private String meetingContacts;// 联系人
	private String guuid;// 会议id
	private String isJoin;// 是否参会
	/**
	 * setAttachment stores the caller's list reference itself and getAttachment returns that same
	 * list, so changes made through either one show up in the other; the list is null until set.
	 */
	private List<Attachment> attachment;// 附件
	public String getIsSign() {
		return isSign;
	}
	public void setIsSign(String isSign) {
		this.isSign = isSign;
	}
	public String getMeetingContactsTel() {
		return meetingContactsTel;
	}
	public void setMeetingContactsTel(String meetingContactsTel) {
		this.meetingContactsTel = meetingContactsTel;
	}
	public String getBuildingName() {
		return buildingName;
	}
	public void setBuildingName(String buildingName) {
		this.buildingName = buildingName;
	}
	public String getDepartment() {
		return department;
	}
	public void setDepartment(String department) {
		this.department = department;
	}
	public String getOutJoinUserName() {
		return outJoinUserName;
	}
	public void setOutJoinUserName(String outJoinUserName) {
		this.outJoinUserName = outJoinUserName;
	}
	public String getJoinleadername() {
		return joinleadername;
	}
	public void setJoinleadername(String joinleadername) {
		this.joinleadername = joinleadername;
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
	public String getJoinUserName() {
		return joinUserName;
	}
	public void setJoinUserName(String joinUserName) {
		this.joinUserName = joinUserName;
	}
	public String getModeratorName() {
		return moderatorName;
	}
	public void setModeratorName(String moderatorName) {
		this.moderatorName = moderatorName;
	}
	public String getMeetingContacts() {
		return meetingContacts;
	}
	public void setMeetingContacts(String meetingContacts) {
		this.meetingContacts = meetingContacts;
	}
	public String getGuuid() {
		return guuid;
	}
	public void setGuuid(String guuid) {
		this.guuid = guuid;
	}
	public String getIsJoin() {
		return isJoin;
	}
	public void setIsJoin(String isJoin) {
		this.isJoin = isJoin;
	}
	public List<Attachment> getAttachment() {
		return attachment;
	}
	public void setAttachment(List<Attachment> attachment) {
		this.attachment = attachment;
	}
	
}
