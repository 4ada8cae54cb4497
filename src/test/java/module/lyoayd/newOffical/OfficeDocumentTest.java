/*
 * Runs the shared OfficeDocumentJobs tests against the newOffical list screen, supplying only its
 * module id, expected texts and PDF attachment name.
 */
package module.lyoayd.newOffical;

import android.app.Activity;

import testutil.OfficeDocumentJobs;

public class OfficeDocumentTest extends OfficeDocumentJobs {
	protected Class<? extends Activity> listScreen() {
		return OfficeDocumentListVC.class;
	}

	protected String moduleId() {
		return "newOffical";
	}

	protected String[] names() {
		return new String[] { "公文", "关于做好2026年度文书档案归档工作的通知", "校办〔2026〕12号", "关于启用新版公文格式的通知" };
	}

	protected String pdfName() {
		return "文书档案归档办法";
	}
}
