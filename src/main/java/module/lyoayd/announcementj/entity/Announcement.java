/*
 * Plain holder for one announcement record. Every field is a String, including the time values and
 * flags, so any parsing or comparison is left to callers, and the attachment list stays null until
 * setAttachment is called.
 */
package module.lyoayd.announcementj.entity;

import common.module.download.Attachment;

import java.util.List;

/**
 * 一条通知公告: 部门代码 bmdm, 部门名称 bmmc, 标题 bt, 创建时间 cjsj, 发布时间 fbsj, 已读 isreaded ("true"/"false"),
 * 类型代码 lxdm, 类型名称 lxmc, 置顶 sfzd ("0" 不置顶), 序列号 xlh, 行号 rn, 正文 nr (HTML), 附件.
 */
public class Announcement {
	private String bmdm;
	private String bmmc;
	private String bt;
	private String cjsj;
	private String fbsj;
	/**
	 * isreaded and sfzd are flags kept as text, so a caller must compare them with string equals
	 * rather than treat them as booleans.
	 */
	private String isreaded;
	private String lxdm;
	private String lxmc;
	private String sfzd;
	private String xlh;
	/**
	 * rn is held as text, so comparing two values as strings orders "10" before "9"; convert first
	 * if numeric order matters.
	 */
	private String rn;
	private String nr;
	/**
	 * setAttachment stores the given list itself, not a copy, so later changes to that list show
	 * through getAttachment.
	 */
	private List<Attachment> attachment;

	public String getBmdm() {
		return bmdm;
	}

	public void setBmdm(String bmdm) {
		this.bmdm = bmdm;
	}

	public String getBmmc() {
		return bmmc;
	}

	public void setBmmc(String bmmc) {
		this.bmmc = bmmc;
	}

	public String getBt() {
		return bt;
	}

	public void setBt(String bt) {
		this.bt = bt;
	}

	public String getCjsj() {
		return cjsj;
	}

	public void setCjsj(String cjsj) {
		this.cjsj = cjsj;
	}

	public String getFbsj() {
		return fbsj;
	}

	public void setFbsj(String fbsj) {
		this.fbsj = fbsj;
	}

	public String getIsreaded() {
		return isreaded;
	}

	public void setIsreaded(String isreaded) {
		this.isreaded = isreaded;
	}

	public String getLxdm() {
		return lxdm;
	}

	public void setLxdm(String lxdm) {
		this.lxdm = lxdm;
	}

	public String getLxmc() {
		return lxmc;
	}

	public void setLxmc(String lxmc) {
		this.lxmc = lxmc;
	}

	public String getSfzd() {
		return sfzd;
	}

	public void setSfzd(String sfzd) {
		this.sfzd = sfzd;
	}

	public String getXlh() {
		return xlh;
	}

	public void setXlh(String xlh) {
		this.xlh = xlh;
	}

	public String getRn() {
		return rn;
	}

	public void setRn(String rn) {
		this.rn = rn;
	}

	public String getNr() {
		return nr;
	}

	public void setNr(String nr) {
		this.nr = nr;
	}

	public List<Attachment> getAttachment() {
		return attachment;
	}

	public void setAttachment(List<Attachment> attachment) {
		this.attachment = attachment;
	}
}
