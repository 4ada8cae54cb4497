/*
 * Adapts two parallel lists to an ExpandableListView: group i is titled groups.get(i) and holds
 * the rows in paymentList.get(i). The constructor keeps both list references, so later changes to
 * them are read by the adapter. Group headers are inflated for each call, while child rows are
 * recycled through a ViewHolder. The group title text decides which amount and colour a row shows.
 */
package module.lyoayd.payment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import java.util.List;

import module.lyoayd.payment.entity.PaymentDetail;

public class PaymentAdapter extends BaseExpandableListAdapter{

	private  Context context;
	/** 分组标题 **/
	List<String> mGroups;
	/**
	 * Must have one entry per title in mGroups, because getChildrenCount and getChild index it by
	 * group position.
	 */
	List<List<PaymentDetail>> mPaymentList;
	LayoutInflater layoutInflater;
	
	public PaymentAdapter(Context context, List<String> groups,
			List<List<PaymentDetail>> paymentList) {
		this.context = context;
		this.mGroups = groups;
		this.mPaymentList = paymentList;
		layoutInflater = LayoutInflater.from(context);
	}

	/**
	 * Caches the five text views of one row layout in the row's tag, so recycled rows skip
	 * findViewById.
	 */
	public class ViewHolder {
		public TextView mName;
		public TextView mTime;
		public TextView mXueqi;
		public TextView mType;
		public TextView mMoney;
	}
	@Override
	public int getGroupCount() {
		return mGroups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return mPaymentList.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mGroups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mPaymentList.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions; because hasStableIds returns false, the list does not expect
		// them to follow an item when the data changes.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// A new header layout is inflated for each call; its only content is the group title.
		LinearLayout linearLayout = (LinearLayout) layoutInflater.inflate(
				R.layout.payment_new_item_head, null);
		TextView textView = (TextView) linearLayout
				.findViewById(R.id.payment_new_item_head_name);
		textView.setText(mGroups.get(groupPosition));
		return linearLayout;
	
	}
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolder view;
		// A null convertView means a new row must be inflated and its holder stored. Otherwise the
		// holder comes from the tag, which works because every child uses the same layout.
		if (convertView == null) {
			view = new ViewHolder();
			convertView = (LinearLayout) layoutInflater.inflate(
					R.layout.payment_new_item, null);
			view.mName = (TextView) convertView
					.findViewById(R.id.payment_new_item_name);
			view.mTime = (TextView) convertView
					.findViewById(R.id.payment_new_item_time);
			view.mXueqi = (TextView) convertView
					.findViewById(R.id.payment_new_item_xueqi);
			view.mType = (TextView) convertView
					.findViewById(R.id.payment_new_item_type);
			view.mMoney = (TextView) convertView
					.findViewById(R.id.payment_new_item_money);
			convertView.setTag(view);
		} else {
			view = (ViewHolder) convertView.getTag();
		}

		PaymentDetail object = mPaymentList.get(groupPosition).get(childPosition);
		view.mName.setText(object.getSfxmmc());
		String xueqi = "";
		// Uses the same term-code mapping as the detail dialog in PaymentVC; unknown codes give an
		// empty term.
		if("0".equals(object.getSfxq())){
			xueqi = "学年";
		}else if("1".equals(object.getSfxq())){
			xueqi = "第一学期";
		}else if("2".equals(object.getSfxq())){
			xueqi = "第二学期";
		}
		view.mXueqi.setText(xueqi);
		view.mTime.setText(object.getXn());
		// The group title picks the figure shown. For example, a row in group 欠费 with arrears 300
		// shows "300元" in red, while rows under 缴费 show the paid amount. Any other title leaves
		// mType and mMoney as they were.
		if ("欠费".equals(mGroups.get(groupPosition))) {
			view.mType.setText("欠费");
			view.mMoney.setText(""+object.getQfje()+"元");
			view.mMoney.setTextColor(Color.parseColor("#ff6161"));
		} else if ("缴费".equals(mGroups.get(groupPosition))) {
			view.mType.setText("缴费");
			view.mMoney.setText(""+object.getSsje()+"元");
			// The colour is set on every bind because a recycled row may still carry the red
			// arrears colour.
			view.mMoney.setTextColor(Color.parseColor("#333333"));
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning true lets taps on rows reach PaymentVC's child-click listener.
		return true;
	}

}
