/*
 * Shows a list of key-value pairs as rows inside a dialog sized to its content. Each of the four
 * constructors sets up the window and wires the close button to dismiss. It then adds one row per
 * GeneralInfoBean to the content layout: a fixed-width key column, a value column filling the
 * rest, and a one-pixel rule between consecutive rows. The constructors differ only in the title
 * text, a per-key color map for values, and a white title style with an optional hidden close
 * button. The static generateBeanList turns parallel key and value arrays into the bean list the
 * constructors take.
 */
package common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DialogWithScrollView extends Dialog {

	private final static String TAG = DialogWithScrollView.class.getSimpleName();
	public Context mContext;
	List<GeneralInfoBean> data;

	/**
	 * Puts title_name in the header. Rows use gray keys and values, with a vertical rule between
	 * the two columns.
	 */
	public DialogWithScrollView(Context context, int theme, List<GeneralInfoBean> data, String title_name) {
		super(context, theme);
		mContext = context;
		this.data = data;
		// Must come before setContentView; requesting a window feature after content is set throws
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.common_dialog_with_scrollview_);

		// Both dimensions are set to WRAP_CONTENT, so the window takes the size of its content
		// rather than the theme's width. The cast holds because a window's attributes are
		// WindowManager.LayoutParams.
		ViewGroup.LayoutParams params = this.getWindow().getAttributes();
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		this.getWindow().setAttributes((WindowManager.LayoutParams) params);

		findViewById(R.id.close_btn).setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		LinearLayout contentLayout = ((LinearLayout) findViewById(R.id.content_layout));
		TextView common_dialog_Title_name = (TextView) findViewById(R.id.common_dialog_Title_name);
		common_dialog_Title_name.setText(title_name);

		// One LayoutParams object is shared by every key view built in the loop, so changing it
		// changes all rows. Keys are 120dp wide with 10px margins.
		LinearLayout.LayoutParams lpForKeyView = new LinearLayout.LayoutParams(
				DensityUtil.dip2px(mContext, 120), LinearLayout.LayoutParams.WRAP_CONTENT);
		lpForKeyView.setMargins(10, 10, 10, 10);
		lpForKeyView.gravity = Gravity.CENTER_VERTICAL;

		// Values fill the remaining width. Only the left margin is converted from dp; the other
		// margins stay in raw pixels.
		LinearLayout.LayoutParams lpForValueView = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lpForValueView.setMargins(DensityUtil.dip2px(context, 10), 10, 10, 10);
		lpForValueView.gravity = Gravity.CENTER_VERTICAL;
		
		// Rows follow list order; an empty list adds no rows and no rules.
		for (int i = 0; i < data.size(); i++) {
			GeneralInfoBean bean = data.get(i);

			LinearLayout row = new LinearLayout(context);
			TextView keyView = new TextView(context);
			keyView.setLayoutParams(lpForKeyView);			
			keyView.setText(bean.key);
			keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			keyView.setTextColor(0xff848484);
			keyView.setPadding(4, 4, 4, 4); // 内容到边界的距离
			keyView.setGravity(Gravity.CENTER);
			row.addView(keyView);

			// A 1px-wide, full-height gray rule between the key and value columns.
			View li = new View(context);
			li.setLayoutParams(new LinearLayout.LayoutParams(1, -1));
			li.setBackgroundColor(Color.parseColor("#cccccc"));
			row.addView(li);

			TextView valueView = new TextView(context);
			valueView.setLayoutParams(lpForValueView);
			valueView.setText(bean.value);
			valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			valueView.setTextColor(0xff848484);
			valueView.setPadding(4, 4, 4, 4); // 内容到边界的距离
			valueView.setGravity(Gravity.CENTER_VERTICAL);
			row.addView(valueView);

			contentLayout.addView(row,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			
			// A rule follows every row except the last, so n rows give n-1 rules; for example, 3
			// beans give 3 rows and 2 rules.
			if (i < data.size() - 1) {
				View line = new View(context);
				line.setLayoutParams(new LinearLayout.LayoutParams(-1, 1));
				line.setBackgroundColor(Color.parseColor("#cccccc"));
				contentLayout.addView(line);
			}
		}
	}

	/**
	 * Same rows as the titled constructor, but the header text is left as the layout defines it.
	 */
	public DialogWithScrollView(Context context, int theme, List<GeneralInfoBean> data) {
		super(context, theme);
		mContext = context;
		this.data = data;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.common_dialog_with_scrollview_);

		ViewGroup.LayoutParams params = this.getWindow().getAttributes();
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		this.getWindow().setAttributes((WindowManager.LayoutParams) params);

		findViewById(R.id.close_btn).setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		LinearLayout contentLayout = ((LinearLayout) findViewById(R.id.content_layout));

		LinearLayout.LayoutParams lpForKeyView = new LinearLayout.LayoutParams(
				DensityUtil.dip2px(mContext, 120), LinearLayout.LayoutParams.WRAP_CONTENT);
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
			keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			keyView.setTextColor(0xff848484);
			keyView.setPadding(4, 4, 4, 4); // 内容到边界的距离
			keyView.setGravity(Gravity.CENTER);
			row.addView(keyView);

			View li = new View(context);
			li.setLayoutParams(new LinearLayout.LayoutParams(1, -1));
			li.setBackgroundColor(Color.parseColor("#cccccc"));
			row.addView(li);

			TextView valueView = new TextView(context);
			valueView.setLayoutParams(lpForValueView);
			valueView.setText(bean.value);
			valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			valueView.setTextColor(0xff848484);
			valueView.setPadding(4, 4, 4, 4); // 内容到边界的距离
			valueView.setGravity(Gravity.CENTER_VERTICAL);
			row.addView(valueView);

			contentLayout.addView(row,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

			if (i < data.size() - 1) {
				View line = new View(context);
				line.setLayoutParams(new LinearLayout.LayoutParams(-1, 1));
				line.setBackgroundColor(Color.parseColor("#cccccc"));
				contentLayout.addView(line);
			}
		}
	}

	/**
	 * Like the untitled constructor, except that a value's text color comes from dataColor
	 * whenever the map holds an entry for that row's key.
	 */
	public DialogWithScrollView(Context context, int theme,
			List<GeneralInfoBean> data, Map<String, Object> dataColor) {
		super(context, theme);
		mContext = context;
		this.data = data;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.common_dialog_with_scrollview_);

		ViewGroup.LayoutParams params = this.getWindow().getAttributes();
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		this.getWindow().setAttributes(
				(WindowManager.LayoutParams) params);

		findViewById(R.id.close_btn).setOnClickListener(
				new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});

		LinearLayout contentLayout = ((LinearLayout) findViewById(R.id.content_layout));

		LinearLayout.LayoutParams lpForKeyView = new LinearLayout.LayoutParams(
				DensityUtil.dip2px(mContext, 120),
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lpForKeyView.setMargins(10, 10, 10, 10);
		lpForKeyView.gravity = Gravity.CENTER_VERTICAL;

		LinearLayout.LayoutParams lpForValueView = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lpForValueView.setMargins(DensityUtil.dip2px(context, 10), 10, 10, 10);
		lpForValueView.gravity = Gravity.CENTER_VERTICAL;

		for (int i = 0; i < data.size(); i++) {
			GeneralInfoBean bean = data.get(i);

			LinearLayout row = new LinearLayout(context);
			TextView keyView = new TextView(context);
			keyView.setLayoutParams(lpForKeyView);
			keyView.setText(bean.key);
			keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			keyView.setTextColor(0xff848484);
			keyView.setPadding(4, 4, 4, 4); // 内容到边界的距离
			keyView.setGravity(Gravity.CENTER);
			row.addView(keyView);

			View li = new View(context);
			li.setLayoutParams(new LinearLayout.LayoutParams(1, -1));
			li.setBackgroundColor(Color.parseColor("#cccccc"));
			row.addView(li);

			TextView valueView = new TextView(context);
			valueView.setLayoutParams(lpForValueView);
			valueView.setText(bean.value);
			valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			// The entry's toString must be a color string that Color.parseColor accepts, such as
			// #rrggbb, or parseColor throws IllegalArgumentException. Keys without an entry keep
			// the default gray, and rows with equal keys share one color.
			if(dataColor.get(bean.key) != null){
				valueView.setTextColor(Color.parseColor(dataColor.get(bean.key).toString()));
			}else{
				valueView.setTextColor(0xff848484);
			}
			valueView.setPadding(4, 4, 4, 4); // 内容到边界的距离
			valueView.setGravity(Gravity.CENTER_VERTICAL);
			row.addView(valueView);

			contentLayout.addView(row, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

			if (i < data.size() - 1) {
				View line = new View(context);
				line.setLayoutParams(new LinearLayout.LayoutParams(-1, 1));
				line.setBackgroundColor(Color.parseColor("#cccccc"));
				contentLayout.addView(line);
			}
		}
	}
	/** 将key与对应的内容组装成GeneralInfoBean列表
	 * @param keyArray key值
	 * @param valueArray key值对应的内容
	 * @param isShowEmptyContent 内容为空时是否仍加入列表
	 * @return GeneralInfoBean列表
	 */
	public static List<GeneralInfoBean> generateBeanList(String[] keyArray, String[] valueArray, boolean isShowEmptyContent) {
		// Walks the keys in order and keeps a pair if its value is non-empty or isShowEmptyContent
		// is true. If valueArray is shorter, the first missing index is caught and the list built
		// so far is returned. For example, 3 keys and 2 values give at most 2 beans; values beyond
		// the key count are never read.
		List<GeneralInfoBean> beanList = new ArrayList<GeneralInfoBean>();
		for(int i=0; i<keyArray.length; i++) {
			boolean canAddToBeanList;
			try {
				// TextUtils.isEmpty is true for both null and "", so either counts as empty
				// content.
				canAddToBeanList = !TextUtils.isEmpty(valueArray[i]);
			} catch (ArrayIndexOutOfBoundsException e) {
				Log.e(TAG, ">>>>>>> exception = " + e.toString());
				Log.e(TAG, ">>>>>>> valueArray["+i+"] is out of bounds");
				return beanList;
			}
			if(canAddToBeanList || isShowEmptyContent) {
				GeneralInfoBean bean = new GeneralInfoBean();
				bean.key = keyArray[i];
				
				// Values are parsed as HTML, so markup is rendered as styled text instead of being
				// shown literally; a null value gives an empty row.
				bean.value = Html.fromHtml(valueArray[i] == null ? "" : valueArray[i]);
				
				beanList.add(bean);
			}
		}
		
		return beanList;
	}
	
	/**
	 * Variant with a white-backed title in blue at 17sp, keys in light gray and values in dark
	 * gray at 15sp, and no vertical rule inside a row. The close button is hidden when
	 * isShowCancel is false.
	 */
	public DialogWithScrollView(Context context, int theme, List<GeneralInfoBean> data, String title_name, boolean isShowCancel) {
		super(context, theme);
		mContext = context;
		this.data = data;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.common_dialog_with_scrollview_);

		ViewGroup.LayoutParams params = this.getWindow().getAttributes();
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		this.getWindow().setAttributes((WindowManager.LayoutParams) params);

		// GONE removes the button from the layout, so it takes no space. The listener is still
		// attached below but cannot be tapped while the button is hidden.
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
		common_dialog_Title_name.setText(title_name);
		common_dialog_Title_name.setTextColor(0xff18b4ed);
		
		common_dialog_Title_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);

		// Shared by every key view in the loop: 120dp wide with 10px margins.
		LinearLayout.LayoutParams lpForKeyView = new LinearLayout.LayoutParams(DensityUtil.dip2px(mContext, 120), LinearLayout.LayoutParams.WRAP_CONTENT);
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
			// A rule after every row but the last, as in the other constructors.
			if (i < data.size() - 1) {
				View line = new View(context);
				line.setLayoutParams(new LinearLayout.LayoutParams(-1, 1));
				line.setBackgroundColor(Color.parseColor("#cccccc"));
				contentLayout.addView(line);
			}

		}
	}

}
