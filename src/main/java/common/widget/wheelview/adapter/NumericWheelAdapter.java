/*
 * Adapter that feeds a wheel view from a list of strings, with an optional suffix added to each
 * shown item. The wheel asks for the item count and for item views by index. Each view is recycled
 * or inflated, then filled with the item text followed by the label. Any index outside the list
 * gives null instead of text or a view.
 */
package common.widget.wheelview.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * 数字型的wheel view adapter
 *
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {
	
    /** 显示的数字 */
    private List<String> items;
    /**
     * Suffix added after every item's text. It starts empty, and setLabel keeps it non-null.
     */
    private String label = "";

    public NumericWheelAdapter(Context context, List<String> items) {
        super(context);
        this.items = items;
    }

    @Override
    public CharSequence getItemText(int index) {
        // Out-of-range indexes, including any index on an empty list, return null rather than
        // throwing.
        if (index >= 0 && index < getItemsCount()) {
            return items.get(index);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // For an index out of range this returns null and leaves convertView unused.
        if (index >= 0 && index < getItemsCount()) {
            if (convertView == null) {
                // A recycled view is reused as it is. Only a missing one is inflated from
                // itemResourceId.
                convertView = getView(itemResourceId, parent);
            }
            TextView textView = getTextView(convertView, itemTextResourceId);
            if (textView != null) {
                CharSequence text = getItemText(index);
                // A null text becomes "" so the label alone is shown. For example, text "5" with
                // label "月" shows "5月".
                if (text == null) {
                    text = "";
                }
                textView.setText(text+label);

                // -1: 使用默认的TextView作为item
                if (itemResourceId == -1) {
                    configureTextView(textView);
                }
            }
            return convertView;
        }
        return null;
    }
    /**
     * 设置后缀
     * @param label
     */
    public void setLabel(String label) {
        // Null or empty input is stored as "", so getItem never appends the text "null".
        this.label = (TextUtils.isEmpty(label) ? "" : label);
    }
}
