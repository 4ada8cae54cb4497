/*
 * Base screen that reports a statistics event on each resume when the subclass gives a page name.
 */
package common.core;

import android.app.Activity;

import common.util.StatisticAnalysisUtil;

/**
 * Title: 界面基类 <BR>
 */
public abstract class BaseVC extends Activity {
	/** 页面名称(统计用), 为null时不统计 */
	public abstract String getPageName();

	@Override
	protected void onResume() {
		super.onResume();
		// The count happens on every resume, so coming back to the page counts it again; a null
		// name skips counting entirely.
		if (getPageName() != null) {
			StatisticAnalysisUtil.countKeyEvent(this, getPageName());
		}
	}
}
