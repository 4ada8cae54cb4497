/*
 * Holds the independent-app fields of one application entry as plain strings, each with a getter
 * and a setter that store and return the value unchanged, so the class only carries data and does
 * no checking or conversion.
 */
package com.pelnevel.android.lyyd.app.bean;

/**
 * 独立应用信息(ApplicationInfo中独立应用的字段)
 */
public class IndependentInfo {
	/**
	 * Every field starts as null and stays null until its setter runs, so callers must allow for
	 * null from any getter.
	 */
	private String androidWjm;
	private String gndm;
	private String independentIpadAppkey;
	private String independentPackage;
	private String ipadUrl;
	private String iphoneUrl;
	private String mc;
	/**
	 * The sfzc flags are kept as strings rather than booleans, so whatever text the source
	 * supplies passes through and callers do their own comparison.
	 */
	private String sfzcAndroid;
	private String sfzcIpad;
	private String sfzcIphone;
	private String bb;

	public String getAndroidWjm() {
		return androidWjm;
	}

	public void setAndroidWjm(String androidWjm) {
		this.androidWjm = androidWjm;
	}

	public String getGndm() {
		return gndm;
	}

	public void setGndm(String gndm) {
		this.gndm = gndm;
	}

	public String getIndependentIpadAppkey() {
		return independentIpadAppkey;
	}

	public void setIndependentIpadAppkey(String independentIpadAppkey) {
		this.independentIpadAppkey = independentIpadAppkey;
	}

	public String getIndependentPackage() {
		return independentPackage;
	}

	public void setIndependentPackage(String independentPackage) {
		this.independentPackage = independentPackage;
	}

	public String getIpadUrl() {
		return ipadUrl;
	}

	public void setIpadUrl(String ipadUrl) {
		this.ipadUrl = ipadUrl;
	}

	public String getIphoneUrl() {
		return iphoneUrl;
	}

	public void setIphoneUrl(String iphoneUrl) {
		this.iphoneUrl = iphoneUrl;
	}

	public String getMc() {
		return mc;
	}

	public void setMc(String mc) {
		this.mc = mc;
	}

	public String getSfzcAndroid() {
		return sfzcAndroid;
	}

	public void setSfzcAndroid(String sfzcAndroid) {
		this.sfzcAndroid = sfzcAndroid;
	}

	public String getSfzcIpad() {
		return sfzcIpad;
	}

	public void setSfzcIpad(String sfzcIpad) {
		this.sfzcIpad = sfzcIpad;
	}

	public String getSfzcIphone() {
		return sfzcIphone;
	}

	public void setSfzcIphone(String sfzcIphone) {
		this.sfzcIphone = sfzcIphone;
	}

	public String getBb() {
		return bb;
	}

	public void setBb(String bb) {
		this.bb = bb;
	}
}
