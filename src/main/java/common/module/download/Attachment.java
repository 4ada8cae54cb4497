/*
 * One downloadable attachment, and the rule that derives the file name it is saved under.
 */
package common.module.download;

/**
 * Title: 附件 <BR>
 * 一条可下载的附件: 下载地址, 名称, 在详情里的序号, 是否正在下载.
 */
public class Attachment {
	private String attachmentId;
	private String attachmentName;
	private String downloadUrl;
	private boolean isDownloading;

	public String getAttachmentId() {
		return attachmentId;
	}

	public void setAttachmentId(String attachmentId) {
		this.attachmentId = attachmentId;
	}

	public String getAttachmentName() {
		return attachmentName;
	}

	public void setAttachmentName(String attachmentName) {
		this.attachmentName = attachmentName;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public boolean isDownloading() {
		return isDownloading;
	}

	public void setIsDownloading(boolean isDownloading) {
		this.isDownloading = isDownloading;
	}

	/**
	 * 下载后本地文件的名字: 附件名(路径分隔符换成'_')加下载地址的扩展名(地址最后一个'.'之后),
	 * 如 "通知.pdf", "2026/2027安排" 为 "2026_2027安排.pdf"; 各详情页按这个名字保存和查找.
	 */
	public String getLocalFileName() {
		// A null name becomes "", and both slash kinds become '_' so the name cannot create
		// subfolders.
		String name = attachmentName == null ? "" : attachmentName.replace('/', '_').replace('\\', '_');
		// A URL with no '.' yields the bare name; a null name with "a.doc" yields ".doc".
		int dot = downloadUrl == null ? -1 : downloadUrl.lastIndexOf('.');
		return dot < 0 ? name : name + "." + downloadUrl.substring(dot + 1);
	}
}
