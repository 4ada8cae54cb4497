/*
 * Carries one row of a task list as strings: an identifier, a countdown, the address, the date,
 * the time and the matter. The fields start as null, and the getters and setters only copy values
 * in and out.
 */
package module.lyyd.myreceptiontasks.entity;

public class TaskListInfo {

	/**
	 * Kept as text, so whatever produced the countdown has already formatted it.
	 */
	private String countdown;
	/**
	 * Identifier for the row, held as a string and never parsed.
	 */
	private String pkid;
	private String schemeAddress;
	private String schemeDate;
	private String schemeTime;
	private String visitmatter;
	
	public String getCountdown() {
		return countdown;
	}
	public void setCountdown(String countdown) {
		this.countdown = countdown;
	}

	public String getVisitmatter() {
		return visitmatter;
	}
	public void setVisitmatter(String visitmatter) {
		this.visitmatter = visitmatter;
	}

	public String getSchemeDate() {
		return schemeDate;
	}
	public void setSchemeDate(String schemeDate) {
		this.schemeDate = schemeDate;
	}
	public String getSchemeAddress() {
		return schemeAddress;
	}
	public void setSchemeAddress(String schemeAddress) {
		this.schemeAddress = schemeAddress;
	}
	public String getSchemeTime() {
		return schemeTime;
	}
	public void setSchemeTime(String schemeTime) {
		this.schemeTime = schemeTime;
	}
	public String getPkid() {
		return pkid;
	}
	public void setPkid(String pkid) {
		this.pkid = pkid;
	}

}
