/*
 * Feeds a list of PersonInfo rows to an Android list view, showing each person's getYhxm text. The
 * constructor that is used fixes the mode for the adapter's life. The three-argument form also
 * shows a checkbox, which getView sets from the checkedUserIds of the given DetailUserPickerVC and
 * writes back into on each toggle. The selection therefore lives in the picker, not in the row
 * views.
 */
package module.lyyd.leave.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import java.util.List;

import module.lyyd.leave.entity.PersonInfo;
import module.lyyd.leave.wight.DetailUserPickerVC;

/**
 * 用户选择适配器
 */
public class UserPickerAdapter extends BaseAdapter {

	Context context;
	List<PersonInfo> userList;   //用户集合
	/**
	 * Set only by the constructors. Value 1 is also the only case that reads userPickerVC, which
	 * the first constructor leaves null.
	 */
	int module;   // 0:人员选择;1:多选
	DetailUserPickerVC userPickerVC;

	/**
	 * 人员选择
	 */
	public UserPickerAdapter(Context context, List<PersonInfo> users) {
		this.context = context;
		this.userList = users;
		this.module = 0;
	}

	/**
	 * 人员选择
	 */
	public UserPickerAdapter(Context context, List<PersonInfo> users, DetailUserPickerVC userPickerVC) {
		this.context = context;
		this.userList = users;
		this.module = 1;
		this.userPickerVC = userPickerVC;
	}

	@Override
	public int getCount() {
		// userList is stored by reference, so it must be non-null, and changes the caller makes to
		// it show up in the count and rows.
		return userList.size();
	}

	@Override
	public Object getItem(int position) {
		return userList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.todoitem_user_picker_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.user_item_name);
			holder.box = (CheckBox) convertView.findViewById(R.id.user_item_checkbox);
			// Visibility is set only when a row is first inflated and recycled rows keep it. That
			// holds because module never changes after construction.
			if (module == 0) {
				holder.box.setVisibility(View.GONE);
			} else {
				holder.box.setVisibility(View.VISIBLE);
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final PersonInfo info = userList.get(position);
		holder.name.setText(info.getYhxm());
		//多选
		if (module == 1) {
			// 复用的视图上仍挂着上一个用户的监听，先移除以免 setChecked 误改其选中状态
			holder.box.setOnCheckedChangeListener(null);
			// The box mirrors the picker's id collection, so a row scrolled away and back shows
			// the stored choice rather than stale view state.
			if (userPickerVC.checkedUserIds.contains(info.getYhm())) {
				holder.box.setChecked(true);
			} else {
				holder.box.setChecked(false);
			}
			holder.box
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							// Ids and names change together, and only when the id's presence
							// changes, so repeated callbacks add no duplicates and the two
							// collections stay in step.
							if (isChecked) {
								if (!userPickerVC.checkedUserIds.contains(info
										.getYhm())) {
									userPickerVC.checkedUserIds.add(info
											.getYhm());
									userPickerVC.checkedUserNames.add(info
											.getYhxm());
								}
							} else {
								if (userPickerVC.checkedUserIds.contains(info
										.getYhm())) {
									userPickerVC.checkedUserIds.remove(info
											.getYhm());
									userPickerVC.checkedUserNames.remove(info
											.getYhxm());
								}
							}
						}
					});
		}

		return convertView;
	}

	public class ViewHolder {
		public TextView name;
		public CheckBox box;
	}

}
