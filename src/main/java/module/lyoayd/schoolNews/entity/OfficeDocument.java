/*
 * Plain data holder for one document: every field is a string except the attachment list, the
 * setters store values unchanged, and each field starts as null.
 */
package module.lyoayd.schoolNews.entity;

import common.module.download.Attachment;

import java.util.List;

/**
 * 一篇文档: 标题 bt, 发布时间 fbsj, 序列号 xlh, 正文 nr (HTML), 文号 fwzh, 类型代码 lxdm, 附件.
 */
public class OfficeDocument {
	private String bt;
	private String fbsj;
	private String xlh;
	/**
	 * nr is kept as raw text; nothing here escapes or parses its HTML.
	 */
	private String nr;
	private String fwzh;
	private String lxdm;
	/**
	 * Stored by reference, so later changes to the list passed to setAttachment show through
	 * getAttachment.
	 */
	private List<Attachment> attachment;

	public String getBt() {
		return bt;
	}

	public void setBt(String bt) {
		this.bt = bt;
	}

	public String getFbsj() {
		return fbsj;
	}

	public void setFbsj(String fbsj) {
		this.fbsj = fbsj;
	}

	public String getXlh() {
		return xlh;
	}

	public void setXlh(String xlh) {
		this.xlh = xlh;
	}

	public String getNr() {
		return nr;
	}

	public void setNr(String nr) {
		this.nr = nr;
	}

	public String getFwzh() {
		return fwzh;
	}

	public void setFwzh(String fwzh) {
		this.fwzh = fwzh;
	}

	public String getLxdm() {
		return lxdm;
	}

	public void setLxdm(String lxdm) {
		this.lxdm = lxdm;
	}

	public List<Attachment> getAttachment() {
		return attachment;
	}

	public void setAttachment(List<Attachment> attachment) {
		this.attachment = attachment;
	}
}
