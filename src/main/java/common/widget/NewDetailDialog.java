/*
 * Builds the person-detail dialog through its Builder. The setters store values, and create()
 * inflates the layout, copies each value into its TextView and wires the single positive button.
 * It then returns the dialog without showing it, so the caller must call show().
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
 * 人员详情框: name, position, sex, nationality, age, phone, hotel, room number, habits and remark,
 * with one confirm button, built by its Builder.
 */
public class NewDetailDialog extends Dialog {

	public NewDetailDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Each setter returns this, so calls can be chained before create().
	 */
	public static class Builder {
		private Context context;
		/**
		 * Every field stays null until its setter is called, and null is passed to setText as is.
		 */
		private String name, position, sex, nationality, age, phone, hotel, num, habit, remark;
		private String positiveButtonText;
		private DialogInterface.OnClickListener positiveButtonClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setDialog_name(String name) {
			this.name = name;
			return this;
		}

		public Builder setDialog_position(String position) {
			this.position = position;
			return this;
		}

		public Builder setDialog_sex(String sex) {
			this.sex = sex;
			return this;
		}

		public Builder setDialog_nationality(String nationality) {
			this.nationality = nationality;
			return this;
		}

		public Builder setDialog_age(String age) {
			this.age = age;
			return this;
		}

		public Builder setDialog_phone(String phone) {
			this.phone = phone;
			return this;
		}

		public Builder setDialog_hotel(String hotel) {
			this.hotel = hotel;
			return this;
		}

		public Builder setDialog_num(String num) {
			this.num = num;
			return this;
		}

		public Builder setDialog_habit(String habit) {
			this.habit = habit;
			return this;
		}

		/**
		 * The method name keeps its own spelling; it sets the remark field.
		 */
		public Builder setDialog_reark(String remark) {
			this.remark = remark;
			return this;
		}

		/**
		 * The text and the listener are stored together and used only when create() runs.
		 */
		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			this.positiveButtonText = text;
			this.positiveButtonClickListener = listener;
			return this;
		}

		/**
		 * Each call builds a new dialog and a new layout, so one Builder can produce several
		 * dialogs.
		 */
		public NewDetailDialog create() {
			// The dialog always uses R.style.dialog, whatever theme the caller had in mind.
			NewDetailDialog dialog = new NewDetailDialog(context, R.style.dialog);
			// Inflated with no parent, because the layout becomes the dialog's content below.
			View layout = LayoutInflater.from(context).inflate(R.layout.common_new_detail_dialog, null);
			((TextView) layout.findViewById(R.id.dialog_name)).setText(name);
			((TextView) layout.findViewById(R.id.dialog_position)).setText(position);
			((TextView) layout.findViewById(R.id.dialog_sex)).setText(sex);
			((TextView) layout.findViewById(R.id.dialog_nationality)).setText(nationality);
			((TextView) layout.findViewById(R.id.dialog_age)).setText(age);
			((TextView) layout.findViewById(R.id.dialog_phone)).setText(phone);
			((TextView) layout.findViewById(R.id.dialog_hotel)).setText(hotel);
			((TextView) layout.findViewById(R.id.dialog_num)).setText(num);
			((TextView) layout.findViewById(R.id.dialog_habit)).setText(habit);
			((TextView) layout.findViewById(R.id.dialog_remark)).setText(remark);
			// The button is bound to this dialog as BUTTON_POSITIVE with the stored text and
			// listener.
			NewPhoneDialog.bindButton(dialog, (Button) layout.findViewById(R.id.new_dialog_positive),
					positiveButtonText, positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
			dialog.setContentView(layout);
			return dialog;
		}
	}
}
