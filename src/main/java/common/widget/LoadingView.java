/*
 * Dialog whose whole content is one progress spinner.
 */
package common.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * Title: 加载中对话框 <BR>
 */
public class LoadingView extends Dialog {
	private ProgressBar progressBar;

	public LoadingView(Context context, int theme) {
		super(context, theme);
		progressBar = new ProgressBar(context);
		// The spinner is the entire content view; no layout file is used.
		setContentView(progressBar);
	}

	/** 开始转动 */
	public void startAnim() {
		// Indeterminate mode makes the spinner run without a progress value.
		progressBar.setIndeterminate(true);
	}
}
