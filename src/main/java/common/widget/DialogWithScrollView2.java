/*
 * Shows key-value rows in a dialog built from its own layout, with a white-backed blue title, an
 * optional close button, and gray one-pixel rules. The single constructor runs in the same order
 * as DialogWithScrollView: window setup, close button, title, then one row per bean.
 */
package common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import common.util.DensityUtil;
import common.util.GeneralInfoBean;

import java.util.List;

/**
 * 带滚动内容的弹出框的复用类
 * 
 */
public class DialogWithScrollView2 extends Dialog {

	@SuppressWarnings("unused")
	private final static String TAG = DialogWithScrollView.class.getSimpleName();
	public Context mContext;
	List<GeneralInfoBean> data;
	
	/**
	 * Keys sit in a 90dp column with 15sp text, and values in dark gray fill the rest. Rule colors
	 * are parsed from the gray color resource.
	 */
	public DialogWithScrollView2(Context context, int theme, List<GeneralInfoBean> data, String titleName, boolean isShowCancel) {
		super(context, theme);
		mContext = context;
		this.data = data;
		// Must come before setContentView, or the window throws AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.common_dialog_with_scrollview_2);

		ViewGroup.LayoutParams params = this.getWindow().getAttributes();
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		this.getWindow().setAttributes((WindowManager.LayoutParams) params);

		// GONE hides the button and frees its space; the dismiss listener is still attached.
		if(!isShowCancel) {
			findViewById(R.id.close_btn).setVisibility(View.GONE);
		}
		findViewById(R.id.close_btn).setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		LinearLayout contentLayout = ((LinearLayout) findViewById(R.id.content_layout));
		TextView common_dialog_Title_name = (TextView) findViewById(R.id.common_dialog_Title_name);
		common_dialog_Title_name.setBackgroundColor(Color.WHITE);
		common_dialog_Title_name.setText(titleName);
		common_dialog_Title_name.setTextColor(0xff18b4ed);
		
		common_dialog_Title_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		
		// This rule is added before the loop, so n rows get n rules: one above the first row and
		// one between each pair. For example, 2 beans give 2 rules, and an empty list leaves only
		// the top rule.
		View topLine = new View(context);
		topLine.setLayoutParams(new LinearLayout.LayoutParams(-1, 1));
		topLine.setBackgroundColor(Color.parseColor(context.getString(R.color.gray)));
		contentLayout.addView(topLine);

		// One LayoutParams object shared by all key views, so changing it affects every row.
		LinearLayout.LayoutParams lpForKeyView = new LinearLayout.LayoutParams(DensityUtil.dip2px(mContext, 90), LinearLayout.LayoutParams.WRAP_CONTENT);
		lpForKeyView.setMargins(10, 10, 10, 10);
		lpForKeyView.gravity = Gravity.CENTER_VERTICAL;

		LinearLayout.LayoutParams lpForValueView = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lpForValueView.setMargins(DensityUtil.dip2px(context, 10), 10, 10, 10);
		lpForValueView.gravity = Gravity.CENTER_VERTICAL;

		for (int i = 0; i < data.size(); i++) {
			GeneralInfoBean bean = data.get(i);

			LinearLayout row = new LinearLayout(context);
			TextView keyView = new TextView(context);
			keyView.setLayoutParams(lpForKeyView);
			keyView.setText(bean.key);
			keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			keyView.setTextColor(0xff999999);
			keyView.setPadding(4, 4, 4, 4); // 内容到边界的距离
			keyView.setGravity(Gravity.CENTER);
			row.addView(keyView);

			TextView valueView = new TextView(context);
			valueView.setLayoutParams(lpForValueView);
			valueView.setText(bean.value);
			valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			valueView.setTextColor(0xff333333);
			valueView.setPadding(4, 4, 4, 4); // 内容到边界的距离
			valueView.setGravity(Gravity.CENTER_VERTICAL);
			row.addView(valueView);

			contentLayout.addView(row,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			// Rules go between rows only, never after the last one.
			if (i < data.size() - 1) {
				View line = new View(context);
				line.setLayoutParams(new LinearLayout.LayoutParams(-1, 1));
				line.setBackgroundColor(Color.parseColor(context.getString(R.color.gray)));
				contentLayout.addView(line);
			}

		}
	}

}
