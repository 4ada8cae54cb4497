/*
 * Runs the shared OfficeDocumentJobs tests against the filePass list screen, supplying only its
 * module id, expected texts and PDF attachment name.
 */
package module.lyoayd.filePass;

import android.app.Activity;

import testutil.OfficeDocumentJobs;

public class OfficeDocumentTest extends OfficeDocumentJobs {
	protected Class<? extends Activity> listScreen() {
		return OfficeDocumentListVC.class;
	}

	protected String moduleId() {
		return "filePass";
	}

	protected String[] names() {
		return new String[] { "红头文件", "关于印发《学校安全管理办法》的通知", "校发〔2026〕12号", "关于开展读书月活动的通知" };
	}

	protected String pdfName() {
		return "学校安全管理办法";
	}
}
