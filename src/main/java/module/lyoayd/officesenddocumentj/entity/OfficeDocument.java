/*
 * Plain data holder for one sent document: every field is a string except the attachment list,
 * nothing is checked or converted, and each field stays null until its setter runs.
 */
package module.lyoayd.officesenddocumentj.entity;

import java.util.List;

/**
 * 一份发文: 标题 title, 已读标记 isread ("1" 已读), 序列号 xlh, 核稿时间 checkTime, 正文文件地址 content (nr),
 * 文号 documentNum (wh), 拟稿时间 draftTime (fbsj), 流水号 serialNum, 附件名称 fjmc, 附件 bpm_attachment.
 */
public class OfficeDocument {
	private String title;
	/**
	 * A string flag, not a boolean: callers must handle both null and any text other than "1"
	 * themselves.
	 */
	private String isread;
	private String xlh;
	/**
	 * checkTime and draftTime are plain strings; no date format is parsed or checked here.
	 */
	private String checkTime;
	private String content;
	private String documentNum;
	private String draftTime;
	private String serialNum;
	/**
	 * fjmc is set on its own and is not derived from bpm_attachment, so the two can disagree.
	 */
	private String fjmc;
	/**
	 * The underscore in the name carries into the accessors, getBpm_attachment and
	 * setBpm_attachment; the list is stored by reference, not copied.
	 */
	private List<Attachment> bpm_attachment;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIsread() {
		return isread;
	}

	public void setIsread(String isread) {
		this.isread = isread;
	}

	public String getXlh() {
		return xlh;
	}

	public void setXlh(String xlh) {
		this.xlh = xlh;
	}

	public String getCheckTime() {
		return checkTime;
	}

	public void setCheckTime(String checkTime) {
		this.checkTime = checkTime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDocumentNum() {
		return documentNum;
	}

	public void setDocumentNum(String documentNum) {
		this.documentNum = documentNum;
	}

	public String getDraftTime() {
		return draftTime;
	}

	public void setDraftTime(String draftTime) {
		this.draftTime = draftTime;
	}

	public String getSerialNum() {
		return serialNum;
	}

	public void setSerialNum(String serialNum) {
		this.serialNum = serialNum;
	}

	public String getFjmc() {
		return fjmc;
	}

	public void setFjmc(String fjmc) {
		this.fjmc = fjmc;
	}

	public List<Attachment> getBpm_attachment() {
		return bpm_attachment;
	}

	public void setBpm_attachment(List<Attachment> bpm_attachment) {
		this.bpm_attachment = bpm_attachment;
	}
}
