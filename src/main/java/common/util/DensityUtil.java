/*
 * Converts dp to pixels using the screen density.
 */
package common.util;

import android.content.Context;

/**
 * Title: 尺寸转换 <BR>
 */
public class DensityUtil {
	/** dp转px */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to nearest, e.g. 3 dp at density 1.5 is 4.5 + 0.5 = 5.0, giving 5.
		return (int) (dpValue * scale + 0.5f);
	}
}
