package common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.pelnevel.android.lyyd.app.R;

/**
 * 选择对话框的基类: a dialog without title bar; subclasses set their content view, then size it with
 * setDialogWidth and place it with setButtonOpen.
 */
public abstract class AbstractBaseDialog extends Dialog {

	protected Context context;

	public AbstractBaseDialog(Context context) {
		super(context, R.style.dialog);
		this.context = context;
	}

	/** Width as a share of the screen width (1 = the full width). */
	protected void setDialogWidth(float scale) {
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * scale);
		getWindow().setAttributes(params);
	}

	/** 从底部弹出: the dialog opens at the bottom of the screen. */
	protected void setButtonOpen() {
		getWindow().setGravity(Gravity.BOTTOM);
	}
}
