/*
 * Confirmation dialog for one attachment download. The sure button closes the dialog and starts a
 * DownLoadAsyncTask subclass with the URL, the file name and an empty parameter list. When the
 * task finishes, it passes the task's done field to the listener if one is set.
 */
package common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import common.util.DownLoadAsyncTask;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

/**
 * Title: 附件下载确认框 <BR>
 * 显示"下载 <文件名>", "确定"后由 DownLoadAsyncTask 把 url 的文件存到 Constants.ATTMENT_PATH/<attModule>/<fileName>
 * (它显示下载进度), 结束时告诉 AttmentDownListener 是否成功; "取消"只关闭.
 */
public class AttmentDownDialog extends Dialog {

	public interface AttmentDownListener {
		void downResult(boolean result);
	}

	private AttmentDownListener listener;

	public AttmentDownDialog(final Context context, int theme, final String attModule, final String fileName,
			final String url) {
		super(context, theme);
		setContentView(R.layout.sure_or_cancel_dialog);
		((TextView) findViewById(R.id.dialog_tips)).setText("下载 " + fileName);
		// The dialog closes first, so it is gone while the download runs.
		findViewById(R.id.dialog_sure).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
				new DownLoadAsyncTask(context, attModule) {
					@Override
					protected void onPostExecute(Integer result) {
						// super runs first so the base task finishes its own work before done is
						// read.
						super.onPostExecute(result);
						// The listener is read only at completion, so it can be set any time
						// before the download ends.
						if (listener != null) {
							listener.downResult(done);
						}
					}
				}.execute(url, fileName, new ArrayList<NameValuePair>());
			}
		});
		findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	public void setAttmentDownListener(AttmentDownListener listener) {
		this.listener = listener;
	}
}
