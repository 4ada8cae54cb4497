/*
 * Download progress dialog whose cancel button flags the running download to stop and closes the
 * dialog. The download side calls setProgressBar as it goes and setFileData when done.
 */
package common.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

/**
 * Title: 下载进度对话框 <BR>
 * 名称行(download_name), 进度条, 进度与"取消"一栏(download_show). 点"取消"置 stopLine, 下载任务看到后停下.
 */
public class DownloadDialog extends Dialog {
	/** 用户要求停止下载 */
	public boolean stopLine = false;
	private TextView nameText;
	private TextView percentText;
	private ProgressBar progressBar;

	public DownloadDialog(Context context, int theme) {
		super(context, theme);
		// The layout must be set before the findViewById calls, or they find nothing.
		setContentView(R.layout.download_dialog);
		nameText = (TextView) findViewById(R.id.download_name);
		percentText = (TextView) findViewById(R.id.download_percent);
		progressBar = (ProgressBar) findViewById(R.id.download_progress);
		findViewById(R.id.download_cancel).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The flag is set before dismissing, so the task sees the stop even if it checks
				// right after the dialog closes.
				stopLine = true;
				dismiss();
			}
		});
	}

	/** 进度 0-100 */
	public void setProgressBar(int progress) {
		// The value is not clamped; the text shows whatever number is passed.
		progressBar.setProgress(progress);
		percentText.setText(progress + "%");
	}

	/** 下载完成: 显示文件名和保存位置 */
	public void setFileData(String fileName, String savePath) {
		// The name and the save path fill the two arguments of the download_saved format string.
		nameText.setText(getContext().getString(R.string.download_saved, fileName, savePath));
	}
}
