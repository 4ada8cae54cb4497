/*
 * Footer row for paged lists: a small spinner beside a grey label, padded by 10 dp. The label is
 * empty until init fills it in and shows the row.
 */
package common.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Title: 列表底部"加载中"视图(翻页时显示) <BR>
 */
public class FootViewLinearLayout extends LinearLayout {
	private TextView textView;

	public FootViewLinearLayout(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		// 10 dp in pixels, truncated, e.g. density 1.5 gives 15.
		int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
		setPadding(pad, pad, pad, pad);
		ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		progressBar.setIndeterminate(true);
		addView(progressBar);
		textView = new TextView(context);
		// Left padding only, to space the text from the spinner.
		textView.setPadding(pad, 0, 0, 0);
		textView.setTextColor(0xff848484);
		addView(textView);
	}

	/** 显示"加载中" */
	public void init() {
		textView.setText("加载中...");
		setVisibility(VISIBLE);
	}
}
