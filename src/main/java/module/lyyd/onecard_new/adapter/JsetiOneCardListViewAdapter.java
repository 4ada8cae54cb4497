/*
 * Binds a list of card transaction records to the rows of a list view. Each row's view is inflated
 * once, and its text views are cached in a holder stored on the view's tag. A bound row shows a
 * place, a time, a total balance and a signed amount built from two decimal fields, with its
 * colour chosen by transaction type and a background that alternates by row. Tapping a row gathers
 * nine label and value pairs from the same record and shows them in a GeneralInfoDialog.
 */
package module.lyyd.onecard_new.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import common.util.GeneralInfoBean;
import common.widget.GeneralInfoDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import module.lyyd.onecard_new.entity.JsetiOneCardInfo;

public class JsetiOneCardListViewAdapter extends BaseAdapter {
	/**
	 * Used both to inflate rows and as the owner of the detail dialog.
	 */
	Activity context;
	/**
	 * The caller's list is kept as given, not copied, and is read by position in getCount, getItem
	 * and getView.
	 */
	List<JsetiOneCardInfo> chargeList;
	LayoutInflater inflater;

	public JsetiOneCardListViewAdapter(Activity context,
									   List<JsetiOneCardInfo> chargeList) {
		this.context = context;
		this.chargeList = chargeList;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return chargeList.size();
	}

	@Override
	public Object getItem(int position) {
		return chargeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it does not follow a record if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a fresh row pays for inflation and the four findViewById lookups; a recycled row
		// gets them back from its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			// With a null parent, the root's layout parameters from the XML are not applied here.
			convertView = inflater.inflate(R.layout.research_list_item, null);
			holder.name = (TextView) convertView
					.findViewById(R.id.charge_name);
			holder.money = (TextView) convertView.findViewById(R.id.money);
			holder.state = (TextView) convertView.findViewById(R.id.pay_state);
			holder.jine = (TextView) convertView.findViewById(R.id.pay_jine);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final JsetiOneCardInfo chargeInfo = chargeList.get(position);

		// Despite the holder's field names, name shows jydd, money shows jysj and jine shows zye.
		holder.name.setText(chargeInfo.getJydd() == null ? "" : chargeInfo.getJydd());
		holder.money.setText(chargeInfo.getJysj() == null ? "" : chargeInfo.getJysj());
		holder.jine.setText(chargeInfo.getZye() == null ? "" : chargeInfo.getZye());
		// When jylx is "0", the amount shows red with "-"; any other value shows grey with "+".
		// The amount is bzjyje plus zqbjyje, with an empty value read as 0, added as exact decimals.
		// For example, "1.5" and "2" show "-3.5", and "1.1" and "2.2" show "-3.3".
		if(chargeInfo.getJylx().equals("0")){	
			holder.state.setTextColor(Color.RED);
			BigDecimal bzjyje = new BigDecimal(TextUtils.isEmpty(chargeInfo.getBzjyje())? "0" : chargeInfo.getBzjyje());
			BigDecimal zqbjyje = new BigDecimal(TextUtils.isEmpty(chargeInfo.getZqbjyje())? "0" : chargeInfo.getZqbjyje());
			// A value that is not a number makes the BigDecimal constructor throw
			// NumberFormatException.
			double sum = bzjyje.add(zqbjyje).doubleValue();
			holder.state.setText("-" + String.valueOf(sum));
		}else{
			// This is an opaque grey ARGB colour.
			holder.state.setTextColor(0xff848484);
			BigDecimal bzjyje = new BigDecimal(TextUtils.isEmpty(chargeInfo.getBzjyje())? "0" : chargeInfo.getBzjyje());
			BigDecimal zqbjyje = new BigDecimal(TextUtils.isEmpty(chargeInfo.getZqbjyje())? "0" : chargeInfo.getZqbjyje());
			double sum = bzjyje.add(zqbjyje).doubleValue();
			holder.state.setText("+" + String.valueOf(sum));
		}

		// Odd positions get light grey and even positions white; the colour is set on every bind
		// because a recycled row keeps its old one.
		if (position % 2 != 0) {
			convertView.setBackgroundColor(0xffeeeeee);
		} else {
			convertView.setBackgroundColor(0xffffffff);
		}

		// The listener is set again on every bind, so a recycled row opens the record now at its
		// position, which the final chargeInfo captures.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<GeneralInfoBean> beans = new ArrayList<GeneralInfoBean>();
				{
					// Each value goes through Html.fromHtml, so markup in the server strings is
					// rendered rather than shown as text.
					GeneralInfoBean bean = new GeneralInfoBean();
					bean.key = "终端名称";
					bean.value = Html.fromHtml(chargeInfo.getJyzdmc());
					beans.add(bean);
				}
				{
					GeneralInfoBean bean = new GeneralInfoBean();
					bean.key = "交易地点";
					bean.value = Html.fromHtml(chargeInfo.getJydd());
					beans.add(bean);
				}
				{
					GeneralInfoBean bean = new GeneralInfoBean();
					bean.key = "科目描述";
					bean.value = Html.fromHtml(chargeInfo.getKmms());
					beans.add(bean);
				}
				{
					GeneralInfoBean bean = new GeneralInfoBean();
					bean.key = "交易时间";
					bean.value = Html.fromHtml(chargeInfo.getJysj());
					beans.add(bean);
				}
				{
					GeneralInfoBean bean = new GeneralInfoBean();
					bean.key = "主钱包交易金额";
					bean.value = Html.fromHtml(chargeInfo.getZqbjyje());
					beans.add(bean);
				}
				{
					GeneralInfoBean bean = new GeneralInfoBean();
					bean.key = "补助交易金额";
					bean.value = Html.fromHtml(chargeInfo.getBzjyje());
					beans.add(bean);
				}
				{
					GeneralInfoBean bean = new GeneralInfoBean();
					bean.key = "主钱包余额";
					bean.value = Html.fromHtml(chargeInfo.getZqbye());
					beans.add(bean);
				}
				{
					GeneralInfoBean bean = new GeneralInfoBean();
					bean.key = "补助余额";
					bean.value = Html.fromHtml(chargeInfo.getBzye());
					beans.add(bean);
				}
				{
					GeneralInfoBean bean = new GeneralInfoBean();
					bean.key = "总余额";
					bean.value = Html.fromHtml(chargeInfo.getZye());
					beans.add(bean);
				}

				// The dialog is themed with R.style.dialog and built from the labelled pairs in
				// the order they were added.
				GeneralInfoDialog dialog = new GeneralInfoDialog(context,
						R.style.dialog, beans);
				dialog.show();
			}
		});

		return convertView;
	}

	/**
	 * Holds the four text views of one row so they are looked up only once per inflated view.
	 */
	class ViewHolder {
		private TextView name, money, state, jine;
	}
}
