/*
 * Shows a short toast.
 */
package common.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Title: 提示信息 <BR>
 */
public class ToastUtil {
	public static void showMsg(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
