/*
 * Holds one application entry as a flat set of String properties, each read and written through a
 * plain getter and setter with no checks, conversion or defaults, so every field is null until its
 * setter runs. The support flags for iPhone, Android and iPad are kept as raw strings, so callers
 * decide how to compare them. toString is the only method that reads more than one field.
 */
package com.pelnevel.android.lyyd.app.bean;

/**
 * Has only the implicit no-argument constructor, so an instance starts empty and is filled one
 * field at a time through the setters.
 */
public class ApplicationInfo {
	/**
	 * xlh, gndm, mc and the other short-named fields are stored exactly as given; the class never
	 * trims, parses or validates them.
	 */
	private String xlh;
	private String gndm;
	private String mc;
	private String yxj;
	private String yylx;
	private String url;
	private String tb;
	private String sftj;
	private String yyms;
	private String lightUrl;//关联应用地址
	private String sfzcIphone;//是否支持iPhone
	private String sfzcAndroid;//是否支持Android
	/**
	 * The iPhone and iPad keys are separate fields, so setting one leaves the other unchanged.
	 */
	private String independentIphoneAppkey;//独立应用iPhone的appKey
	private String independentIpadAppkey;//独立应用iPad的appKey
	private String yzfs;//独立应用验证方式
	private String androidWjm;//安卓独立应用的文件名
	private String independentPackage;//独立应用的包名
	private String zt;//是否应用报名-独立应用用到
	private String sfzx;//是否在线
	private String sfzcdddl;//是否支持单点登录
	/**
	 * iphoneUrl and ipadUrl are independent of url and lightUrl; no method copies one into another
	 * or falls back from one to another.
	 */
	private String iphoneUrl;
	private String ipadUrl;
	private String yhm;
	private String sfrm;
	private String sfzcIpad;//是否支持iPad
	private String bb;
	/**
	 * haveNew is a String like the rest, not a boolean, so null, empty text and any other text are
	 * all possible values.
	 */
	private String haveNew;
	private String cs;
	
	public String getXlh() {
		return xlh;
	}
	public void setXlh(String xlh) {
		this.xlh = xlh;
	}
	public String getGndm() {
		return gndm;
	}
	public void setGndm(String gndm) {
		this.gndm = gndm;
	}
	public String getMc() {
		return mc;
	}
	public void setMc(String mc) {
		this.mc = mc;
	}
	public String getYxj() {
		return yxj;
	}
	public void setYxj(String yxj) {
		this.yxj = yxj;
	}
	public String getYylx() {
		return yylx;
	}
	public void setYylx(String yylx) {
		this.yylx = yylx;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getTb() {
		return tb;
	}
	public void setTb(String tb) {
		this.tb = tb;
	}
	public String getSftj() {
		return sftj;
	}
	public void setSftj(String sftj) {
		this.sftj = sftj;
	}
	public String getYyms() {
		return yyms;
	}
	public void setYyms(String yyms) {
		this.yyms = yyms;
	}
	public String getLightUrl() {
		return lightUrl;
	}
	public void setLightUrl(String lightUrl) {
		this.lightUrl = lightUrl;
	}
	public String getSfzcIphone() {
		return sfzcIphone;
	}
	public void setSfzcIphone(String sfzcIphone) {
		this.sfzcIphone = sfzcIphone;
	}
	public String getSfzcAndroid() {
		return sfzcAndroid;
	}
	public void setSfzcAndroid(String sfzcAndroid) {
		this.sfzcAndroid = sfzcAndroid;
	}
	public String getIndependentIphoneAppkey() {
		return independentIphoneAppkey;
	}
	public void setIndependentIphoneAppkey(String independentIphoneAppkey) {
		this.independentIphoneAppkey = independentIphoneAppkey;
	}
	public String getIndependentIpadAppkey() {
		return independentIpadAppkey;
	}
	public void setIndependentIpadAppkey(String independentIpadAppkey) {
		this.independentIpadAppkey = independentIpadAppkey;
	}
	public String getYzfs() {
		return yzfs;
	}
	public void setYzfs(String yzfs) {
		this.yzfs = yzfs;
	}
	public String getAndroidWjm() {
		return androidWjm;
	}
	public void setAndroidWjm(String androidWjm) {
		this.androidWjm = androidWjm;
	}
	public String getIndependentPackage() {
		return independentPackage;
	}
	public void setIndependentPackage(String independentPackage) {
		this.independentPackage = independentPackage;
	}
	public String getZt() {
		return zt;
	}
	public void setZt(String zt) {
		this.zt = zt;
	}
	public String getSfzx() {
		return sfzx;
	}
	public void setSfzx(String sfzx) {
		this.sfzx = sfzx;
	}
	public String getSfzcdddl() {
		return sfzcdddl;
	}
	public void setSfzcdddl(String sfzcdddl) {
		this.sfzcdddl = sfzcdddl;
	}
	public String getIphoneUrl() {
		return iphoneUrl;
	}
	public void setIphoneUrl(String iphoneUrl) {
		this.iphoneUrl = iphoneUrl;
	}
	public String getIpadUrl() {
		return ipadUrl;
	}
	public void setIpadUrl(String ipadUrl) {
		this.ipadUrl = ipadUrl;
	}
	public String getYhm() {
		return yhm;
	}
	public void setYhm(String yhm) {
		this.yhm = yhm;
	}
	public String getSfrm() {
		return sfrm;
	}
	public void setSfrm(String sfrm) {
		this.sfrm = sfrm;
	}
	public String getSfzcIpad() {
		return sfzcIpad;
	}
	
	public void setSfzcIpad(String sfzcIpad) {
		this.sfzcIpad = sfzcIpad;
	}
	public String getBb() {
		return bb;
	}
	public void setBb(String bb) {
		this.bb = bb;
	}
	public String getHaveNew() {
		return haveNew;
	}
	public void setHaveNew(String haveNew) {
		this.haveNew = haveNew;
	}

	public String getCs() {
		return cs;
	}

	public void setCs(String cs) {
		this.cs = cs;
	}

	/**
	 * Builds one name:value line per field, and every line ends with a newline, including the
	 * last. String concatenation turns a null field into the text null rather than failing, so a
	 * fresh instance starts with the line lightUrl:null. The order is not the declaration order:
	 * it runs from lightUrl through sfzcIpad as declared, then goes back to xlh through yyms, and
	 * ends with bb, haveNew and cs. All 28 fields appear, so a new field has to be added here by
	 * hand to show up.
	 */
	@Override
	public String toString() {
		
		return  "lightUrl:" + lightUrl + "\n" +
				"sfzcIphone:" + sfzcIphone + "\n" +
				"sfzcAndroid:" + sfzcAndroid + "\n" +
				"independentIphoneAppkey:" + independentIphoneAppkey + "\n" +
				"independentIpadAppkey:" + independentIpadAppkey + "\n" +
				"yzfs:" + yzfs + "\n" +
				"androidWjm:" + androidWjm + "\n" +
				"independentPackage:" + independentPackage + "\n" +
				"zt:" + zt + "\n" + 
				"sfzx:" + sfzx + "\n" + 
				"sfzcdddl:" + sfzcdddl + "\n" + 
				"iphoneUrl:" + iphoneUrl + "\n" + 
				"ipadUrl:" + ipadUrl + "\n" +
				"yhm:" + yhm + "\n" + 
				"sfrm:" + sfrm + "\n" + 
				"sfzcIpad:" + sfzcIpad + "\n" + 
				"xlh:" + xlh + "\n" + 
				"gndm:" + gndm + "\n" + 
				"mc:" + mc + "\n" + 
				"yxj:" + yxj + "\n" + 
				"yylx:" + yylx + "\n" + 
				"url:" + url + "\n" + 
				"tb:" + tb + "\n" + 
				"sftj:" + sftj + "\n" + 
				"yyms:" + yyms + "\n" + 
				"bb:" + bb + "\n" + 
				"haveNew:" + haveNew + "\n" + 
				"cs:" + cs + "\n"
				;
	}
	
	
	
}
