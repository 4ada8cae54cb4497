/*
 * Logs statistics events at info level under the "StatisticAnalysis" tag.
 */
package common.util;

import android.content.Context;
import android.util.Log;

/**
 * Title: 统计分析 <BR>
 * 统计服务不在本工程内重建: 此处只把事件写进日志.
 */
public class StatisticAnalysisUtil {
	public static void countKeyEvent(Context context, String eventId) {
		Log.i("StatisticAnalysis", eventId);
	}
}
