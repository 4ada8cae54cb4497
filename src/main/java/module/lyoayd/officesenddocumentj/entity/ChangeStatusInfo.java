/*
 * Holds two strings from a reply; the setters store values unchanged, and each field is null until
 * set.
 */
package module.lyoayd.officesenddocumentj.entity;

/**
 * 置为已读(setRead)的回复: 状态 status, 说明 msg.
 */
public class ChangeStatusInfo {
	private String status;
	private String msg;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
