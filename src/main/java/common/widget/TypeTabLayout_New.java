package common.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import java.util.List;

/**
 * The tab strip of the newer list screens: the same strip as TypeTabLayout, the chosen title drawn
 * in bold blue on white, the others grey.
 */
public class TypeTabLayout_New extends TypeTabLayout {

	public TypeTabLayout_New(Context context, List<String> titles) {
		super(context, titles);
	}

	@Override
	protected void styleTitle(TextView title, boolean selected) {
		title.setTextColor(getResources().getColor(selected ? R.color.bule : R.color.gray));
		title.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
		title.setBackgroundColor(getResources().getColor(selected ? R.color.white : R.color.tab_strip_bg));
	}
}
