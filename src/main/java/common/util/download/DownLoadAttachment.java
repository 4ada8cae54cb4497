/*
 * Chooses an attachment-row icon drawable from a file extension.
 */
package common.util.download;

import com.pelnevel.android.lyyd.app.R;

import java.util.Locale;

/**
 * Title: 附件图标 <BR>
 * 按文件扩展名给出附件行的文件类型图标.
 */
public class DownLoadAttachment {

	/**
	 * Expects the extension without its dot; ".pdf" falls through to the generic icon.
	 */
	public int SetAttachmentSource(String fileExtension) {
		// Trimming and lowercasing make " PDF " match "pdf"; a null extension becomes "" and gets
		// the generic icon.
		String ext = fileExtension == null ? "" : fileExtension.trim().toLowerCase(Locale.ROOT);
		if (ext.equals("doc") || ext.equals("docx") || ext.equals("wps")) {
			return R.drawable.attachment_word;
		} else if (ext.equals("xls") || ext.equals("xlsx") || ext.equals("et")) {
			return R.drawable.attachment_excel;
		} else if (ext.equals("ppt") || ext.equals("pptx")) {
			return R.drawable.attachment_ppt;
		} else if (ext.equals("pdf")) {
			return R.drawable.attachment_pdf;
		} else if (ext.equals("txt")) {
			return R.drawable.attachment_txt;
		} else if (ext.equals("jpg") || ext.equals("jpeg") || ext.equals("png") || ext.equals("gif") || ext.equals("bmp")) {
			return R.drawable.attachment_image;
		} else if (ext.equals("zip") || ext.equals("rar") || ext.equals("7z")) {
			return R.drawable.attachment_zip;
		}
		return R.drawable.attachment_other;
	}
}
