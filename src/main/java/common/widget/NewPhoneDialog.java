/*
 * A builder collects a title and up to two button texts with their listeners; create() inflates
 * the layout, fills the title and wires each button through bindButton before the layout becomes
 * the dialog's content. Setters return the builder so calls chain, and nothing they store is read
 * until create(), so later setter calls do not change a dialog already built. Each create() call
 * makes a new dialog and a new layout.
 */
package common.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

/**
 * 拨打电话确认框: a title (e.g. "拨打电话\n号码") with a confirm and a cancel button, built by its Builder.
 */
public class NewPhoneDialog extends Dialog {

	/**
	 * theme is a style resource handed to Dialog; the Builder always passes R.style.dialog.
	 */
	public NewPhoneDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		private String title;
		private String positiveButtonText, negativeButtonText;
		private DialogInterface.OnClickListener positiveButtonClickListener, negativeButtonClickListener;

		/**
		 * The context serves both the new dialog and the layout inflater in create().
		 */
		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			this.positiveButtonText = text;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			this.negativeButtonText = text;
			this.negativeButtonClickListener = listener;
			return this;
		}

		public NewPhoneDialog create() {
			NewPhoneDialog dialog = new NewPhoneDialog(context, R.style.dialog);
			// Inflated with a null root, so the layout gets its size only once setContentView
			// places it in the dialog window.
			View layout = LayoutInflater.from(context).inflate(R.layout.common_new_phone_dialog, null);
			((TextView) layout.findViewById(R.id.new_dialog_title)).setText(title);
			// A button whose text was never set stays null and is hidden; for example, calling
			// only setPositiveButton leaves the dialog with one button.
			bindButton(dialog, (Button) layout.findViewById(R.id.new_dialog_positive), positiveButtonText,
					positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
			bindButton(dialog, (Button) layout.findViewById(R.id.new_dialog_negative), negativeButtonText,
					negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);
			dialog.setContentView(layout);
			return dialog;
		}
	}

	/** A button without text is hidden; a tap hands the dialog and the button kind to the listener. */
	static void bindButton(final Dialog dialog, Button button, String text,
			final DialogInterface.OnClickListener listener, final int which) {
		// Only null hides the button; an empty string still shows a blank button.
		if (text == null) {
			button.setVisibility(View.GONE);
			return;
		}
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With a listener the dialog stays open unless the listener closes it; without one
				// a tap just dismisses it.
				if (listener != null) {
					// which is BUTTON_POSITIVE or BUTTON_NEGATIVE, as create() passed it, so one
					// listener can serve both buttons.
					listener.onClick(dialog, which);
				} else {
					dialog.dismiss();
				}
			}
		});
	}
}
