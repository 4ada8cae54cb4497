/*
 * Passes the activity, theme and rows unchanged to DialogWithScrollView and adds no behaviour of
 * its own.
 */
package module.lyyd.salary_new.widget;

import android.app.Activity;

import common.util.GeneralInfoBean;
import common.widget.DialogWithScrollView;

import java.util.List;

/**
 * 工资明细弹出框: 键值行列表(同 DialogWithScrollView)
 */
public class SalaryDialog extends DialogWithScrollView {

	public SalaryDialog(Activity activity, int theme, List<GeneralInfoBean> data) {
		super(activity, theme, data);
	}
}
