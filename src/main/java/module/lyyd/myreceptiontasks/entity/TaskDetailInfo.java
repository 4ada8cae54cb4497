/*
 * Holds one reception task's details as plain strings, plus the list of reception matters. All
 * fields stay null until their setters run, and getters and setters do no checks.
 */
package module.lyyd.myreceptiontasks.entity;

import java.util.List;

/**
 * 接待任务详情: 联系人、来访单位、来访事由和接待事项列表
 */
public class TaskDetailInfo {

	private String taskremark;
	private String receiveTasksId;
	private String forVisiting;
	private String pkid;
	private String companyName;
	private String contactPersonPhone;
	private String contactPerson;
	private List<ReceptionMattersListInfo> receptionMattersList;

	public String getTaskremark() {
		return taskremark;
	}

	public void setTaskremark(String taskremark) {
		this.taskremark = taskremark;
	}

	public String getReceiveTasksId() {
		return receiveTasksId;
	}

	public void setReceiveTasksId(String receiveTasksId) {
		this.receiveTasksId = receiveTasksId;
	}

	public String getForVisiting() {
		return forVisiting;
	}

	public void setForVisiting(String forVisiting) {
		this.forVisiting = forVisiting;
	}

	public String getPkid() {
		return pkid;
	}

	public void setPkid(String pkid) {
		this.pkid = pkid;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getContactPersonPhone() {
		return contactPersonPhone;
	}

	public void setContactPersonPhone(String contactPersonPhone) {
		this.contactPersonPhone = contactPersonPhone;
	}

	public String getContactPerson() {
		return contactPerson;
	}

	public void setContactPerson(String contactPerson) {
		this.contactPerson = contactPerson;
	}

	public List<ReceptionMattersListInfo> getReceptionMattersList() {
		return receptionMattersList;
	}

	public void setReceptionMattersList(List<ReceptionMattersListInfo> receptionMattersList) {
		// Stores the given list itself, so later changes made by the caller show through the
		// getter.
		this.receptionMattersList = receptionMattersList;
	}
}
