/*
 * Holds the display data for one reception matter as plain strings: who takes part, what the
 * matter is, where and when it happens, the dining standard, whether drinking is involved, the
 * expected cost, and remarks. Every field starts as null and the accessors only store and return
 * values, with no parsing or checks. Amounts and the drinking flag are therefore kept as text
 * exactly as they were set, and any formatting or conversion is left to whoever reads them.
 */
package module.lyyd.myreceptiontasks.entity;

public class ReceptionMattersListInfo {
	
	/**
	 * 外部参与人姓名
	 */
	private String outsideParticipantName;
	/**
	 * 备注
	 */
	private String remark;
	/**
	 * 事项
	 */
	private String visitmatter;
	/**
	 * 地址
	 */
	private String schemeAddress;
	/**
	 * 时间
	 */
	private String schemeDate;
	/**
	 * 具体安排
	 */
	private String schemeTime;
	/**
	 * 用餐标准
	 */
	private String realMoney;
	/**
	 * 是否喝酒
	 */
	private String isDrink;
	/**
	 * 预计费用
	 */
	private String preMoney;
	/**
	 * 陪同姓名
	 */
	private String contactPersonName;

	/**
	 * 参与人姓名
	 */
	private String schemeParticipantName;

	/**
	 * Like every getter here, returns whatever was last set, or null if nothing was.
	 */
	public String getOutsideParticipantName() {
		return outsideParticipantName;
	}
	public void setOutsideParticipantName(String outsideParticipantName) {
		this.outsideParticipantName = outsideParticipantName;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getVisitmatter() {
		return visitmatter;
	}
	public void setVisitmatter(String visitmatter) {
		this.visitmatter = visitmatter;
	}
	public String getSchemeAddress() {
		return schemeAddress;
	}
	public void setSchemeAddress(String schemeAddress) {
		this.schemeAddress = schemeAddress;
	}
	public String getSchemeDate() {
		return schemeDate;
	}
	public void setSchemeDate(String schemeDate) {
		this.schemeDate = schemeDate;
	}
	public String getSchemeTime() {
		return schemeTime;
	}
	public void setSchemeTime(String schemeTime) {
		this.schemeTime = schemeTime;
	}
	public String getRealMoney() {
		return realMoney;
	}
	public void setRealMoney(String realMoney) {
		this.realMoney = realMoney;
	}
	/**
	 * The flag is kept as raw text, so a caller must compare string values rather than read a
	 * boolean.
	 */
	public String getIsDrink() {
		return isDrink;
	}
	public void setIsDrink(String isDrink) {
		this.isDrink = isDrink;
	}
	/**
	 * Stored as text rather than a number, so no rounding or currency conversion happens here.
	 */
	public String getPreMoney() {
		return preMoney;
	}
	public void setPreMoney(String preMoney) {
		this.preMoney = preMoney;
	}
	public String getContactPersonName() {
		return contactPersonName;
	}
	public void setContactPersonName(String contactPersonName) {
		this.contactPersonName = contactPersonName;
	}

	public String getSchemeParticipantName() {
		return schemeParticipantName;
	}

	public void setSchemeParticipantName(String schemeParticipantName) {
		this.schemeParticipantName = schemeParticipantName;
	}

}
