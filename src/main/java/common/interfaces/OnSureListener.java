package common.interfaces;

/**
 * Title: 确认回调 <BR>
 */
public interface OnSureListener {
	void onSure();
}
