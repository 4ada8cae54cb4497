/*
 * Carries the two string fields of one result; both start as null, and the getters return them
 * unchanged.
 */
package com.pelnevel.android.lyyd.app.bean;

/**
 * 应用增删排序的结果: subCode 结果代码, subString 结果说明
 */
public class PersonalInfoModifyResult {
	private String subCode;
	private String subString;

	public String getSubCode() {
		return subCode;
	}

	public void setSubCode(String subCode) {
		this.subCode = subCode;
	}

	public String getSubString() {
		return subString;
	}

	public void setSubString(String subString) {
		this.subString = subString;
	}
}
