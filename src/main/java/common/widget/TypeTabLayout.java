package common.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import java.util.List;

import common.util.DensityUtil;

/**
 * A strip of type titles in one row, scrolling sideways when they do not fit (at most four columns
 * are shown at once). The caller listens to item clicks on category and marks the chosen title
 * with titleAdapter.changeStatus(position).
 */
public class TypeTabLayout extends LinearLayout {
	/** At most this many titles share the width of the screen. */
	private static final int MAX_VISIBLE = 4;

	public HorizontalScrollView horizontalScrollView;
	public GridView category;
	public TitleAdapter titleAdapter;
	/** Width of one title column in pixels. */
	public int COLUMNWIDTH;

	public TypeTabLayout(Context context, List<String> titles) {
		super(context);
		int count = Math.max(1, titles.size());
		COLUMNWIDTH = getResources().getDisplayMetrics().widthPixels / Math.min(count, MAX_VISIBLE);
		horizontalScrollView = new HorizontalScrollView(context);
		horizontalScrollView.setHorizontalScrollBarEnabled(false);
		horizontalScrollView.setBackgroundColor(getResources().getColor(R.color.tab_strip_bg));
		category = new GridView(context);
		category.setNumColumns(count);
		category.setColumnWidth(COLUMNWIDTH);
		category.setStretchMode(GridView.NO_STRETCH);
		titleAdapter = new TitleAdapter(context, titles);
		category.setAdapter(titleAdapter);
		horizontalScrollView.addView(category, new ViewGroup.LayoutParams(COLUMNWIDTH * count, DensityUtil.dip2px(context, 44)));
		addView(horizontalScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/** Draws one title, chosen or not. */
	protected void styleTitle(TextView title, boolean selected) {
		title.setTextColor(getResources().getColor(selected ? R.color.bule : R.color.tab_title_normal));
		title.setBackgroundColor(selected ? getResources().getColor(R.color.tab_title_selected_bg) : 0);
	}

	/** The titles of the strip; the one at the chosen position is drawn as selected. */
	public class TitleAdapter extends BaseAdapter {
		private final Context context;
		private final List<String> titles;
		private int selected;

		TitleAdapter(Context context, List<String> titles) {
			this.context = context;
			this.titles = titles;
		}

		/** Marks the title at position as the chosen one (call notifyDataSetChanged to redraw). */
		public void changeStatus(int position) {
			selected = position;
		}

		@Override
		public int getCount() {
			return titles.size();
		}

		@Override
		public Object getItem(int position) {
			return titles.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView title = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
			title.setLayoutParams(new AbsListView.LayoutParams(COLUMNWIDTH, DensityUtil.dip2px(context, 44)));
			title.setGravity(Gravity.CENTER);
			title.setTextSize(16);
			title.setText(titles.get(position));
			styleTitle(title, position == selected);
			return title;
		}
	}
}
