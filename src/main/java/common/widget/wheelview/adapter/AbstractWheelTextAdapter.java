package common.widget.wheelview.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import common.util.DensityUtil;

/**
 * 文字型wheel view adapter的基类: each item is a text, shown in a plain TextView (itemResourceId -1)
 * or in the TextView itemTextResourceId of the item layout itemResourceId.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

	protected Context context;
	/** layout of an item; -1: a plain TextView built here */
	protected int itemResourceId = -1;
	/** id of the TextView inside the item layout; 0: the item view is the TextView */
	protected int itemTextResourceId = 0;

	private final DataSetObservable observers = new DataSetObservable();

	protected AbstractWheelTextAdapter(Context context) {
		this.context = context;
	}

	/** The text of the item at index. */
	public abstract CharSequence getItemText(int index);

	/** An item with no text, for the rows before the first and after the last item. */
	@Override
	public View getEmptyItem(View cachedView, ViewGroup parent) {
		View view = cachedView != null ? cachedView : getView(itemResourceId, parent);
		TextView textView = getTextView(view, itemTextResourceId);
		if (textView != null) {
			textView.setText("");
			if (itemResourceId == -1) {
				configureTextView(textView);
			}
		}
		return view;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		observers.registerObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		observers.unregisterObserver(observer);
	}

	/** A new item view: a plain TextView for -1, else the layout inflated into parent's params. */
	protected View getView(int resource, ViewGroup parent) {
		if (resource == -1) {
			return new TextView(context);
		}
		return LayoutInflater.from(context).inflate(resource, parent, false);
	}

	/** The TextView of an item: the view itself for 0, else its child with that id. */
	protected TextView getTextView(View view, int textResource) {
		if (textResource == 0) {
			return view instanceof TextView ? (TextView) view : null;
		}
		return (TextView) view.findViewById(textResource);
	}

	/** Look of the plain TextView item: one centred line. */
	protected void configureTextView(TextView view) {
		view.setTextColor(Color.parseColor("#333333"));
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		view.setGravity(Gravity.CENTER);
		view.setSingleLine();
		int pad = DensityUtil.dip2px(context, 8);
		view.setPadding(0, pad, 0, pad);
	}
}
