/*
 * Shows a tip text given by the caller with sure and cancel buttons; both buttons close the
 * dialog, and only sure then calls the listener.
 */
package common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import common.interfaces.OnSureListener;

/**
 * Title: 确认对话框(自定义提示) <BR>
 * 显示提示文字, "确定"关闭并回调 onSure, "取消"只关闭.
 */
public class SureOrCancelWithCustomTipsDialog extends Dialog {

	public SureOrCancelWithCustomTipsDialog(Context context, String tips, final OnSureListener listener) {
		super(context, R.style.dialog);
		// The content view must be set first, because the findViewById calls below look up views
		// in it.
		setContentView(R.layout.sure_or_cancel_dialog);
		((TextView) findViewById(R.id.dialog_tips)).setText(tips);
		findViewById(R.id.dialog_sure).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The dialog is closed before onSure runs; with a null listener, sure acts just
				// like cancel.
				dismiss();
				if (listener != null) {
					listener.onSure();
				}
			}
		});
		findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
