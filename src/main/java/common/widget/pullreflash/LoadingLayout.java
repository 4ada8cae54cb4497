/*
 * A vertical, centred strip with a hint line and a hidden time line; setState maps a state code to
 * a hint string, choosing header or footer wording for the release and normal cases, and
 * setLastUpdatedLabel fills the time line and shows or hides it. Whether the strip is a header is
 * fixed at construction.
 */
package common.widget.pullreflash;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import common.util.DensityUtil;

/**
 * The hint strip shown above (header) or below (footer) a pull-to-refresh list: a state text and,
 * in the header, the last-updated label.
 */
public class LoadingLayout extends LinearLayout {
	/**
	 * Any value other than REFRESHING, NO_MORE_DATA or RELEASE, including RESET and PULL, gets the
	 * normal hint.
	 */
	public static final int RESET = 0, PULL = 1, RELEASE = 2, REFRESHING = 3, NO_MORE_DATA = 4;

	private final boolean header;
	private final TextView hint;
	private final TextView time;
	private int state = RESET;

	public LoadingLayout(Context context, boolean header) {
		super(context);
		this.header = header;
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		// PullToRefreshBase compares the pull distance with this minimum height to choose between
		// the pull and release states.
		setMinimumHeight(DensityUtil.dip2px(context, 50));
		hint = new TextView(context);
		hint.setTextColor(getResources().getColor(R.color.pull_to_refresh_hint));
		addView(hint);
		time = new TextView(context);
		time.setTextSize(12);
		time.setTextColor(getResources().getColor(R.color.pull_to_refresh_hint));
		// The time line stays hidden until a non-empty label is set.
		time.setVisibility(GONE);
		addView(time);
		// Gives the hint its initial normal text.
		setState(RESET);
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
		int text;
		if (state == REFRESHING) {
			text = R.string.pull_to_refresh_hint_loading;
		} else if (state == NO_MORE_DATA) {
			text = R.string.pull_to_refresh_no_more_data;
		} else if (state == RELEASE) {
			text = header ? R.string.pull_to_refresh_header_hint_ready : R.string.pull_to_refresh_footer_hint_ready;
		} else {
			text = header ? R.string.pull_to_refresh_header_hint_normal : R.string.pull_to_refresh_footer_hint_normal;
		}
		hint.setText(text);
	}

	public void setLastUpdatedLabel(CharSequence label) {
		// A null label makes the concatenation end in "null", but the next line hides the time
		// line in that case.
		time.setText(getResources().getString(R.string.pull_to_refresh_header_last_time) + label);
		time.setVisibility(label == null || label.length() == 0 ? GONE : VISIBLE);
	}
}
