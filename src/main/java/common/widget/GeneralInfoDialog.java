package common.widget;

import android.content.Context;

import common.util.GeneralInfoBean;

import java.util.List;

/**
 * Title: 键值信息弹出框 <BR>
 * The key/value popup of DialogWithScrollView under the name the list adapters use.
 */
public class GeneralInfoDialog extends DialogWithScrollView {

	public GeneralInfoDialog(Context context, int theme, List<GeneralInfoBean> data) {
		super(context, theme, data);
	}
}
