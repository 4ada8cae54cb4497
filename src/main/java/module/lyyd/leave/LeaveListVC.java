/*
 * Shows a list of processes parsed from a JSON array passed in the cs extra, with each row titled
 * by its name value. Tapping a row opens LeaveDetailVC with the user name and that row's
 * processId. The back image and the back key both close the screen with a right-slide animation.
 */
package module.lyyd.leave;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.app.R;

import common.core.BaseVC;
import common.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Vc页面_放假安排
 *
 */	
public class LeaveListVC extends BaseVC {

	//  Intent 获取的 数据
	private String Cs;
	private String ModuleName;
	
	private ListView leave_list;
	private List DataList = new ArrayList();
	private String userName;
	private ImageView img_back;
	private TextView module_name_txt;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.layout_leavelist);
		
		// Missing userName and module_name extras become empty strings, but cs gets no default.
		userName = getIntent().getStringExtra("userName")==null?"": getIntent().getStringExtra("userName");
		ModuleName = getIntent().getStringExtra("module_name")==null?"": getIntent().getStringExtra("module_name");
		Cs = getIntent().getStringExtra("cs");
		// If parsing throws, DataList keeps its empty initial list, so the screen shows no rows
		// instead of failing.
		try {
			DataList = JsonUtil.jsonArray2List(Cs);
		} catch (Exception e) {
			e.printStackTrace();
		}
		init();
	}
	
	public void init(){
		img_back = (ImageView) this.findViewById(R.id.img_back);
		module_name_txt = (TextView) findViewById(R.id.module_name_txt);
		leave_list = (ListView) this.findViewById(R.id.leave_list);
		module_name_txt.setText(ModuleName);
		img_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				LeaveListVC.this.finish();
				LeaveListVC.this.overridePendingTransition(R.anim.push_right_in, R
						.anim.push_right_out);
			}
		});
		
		// Only each map's name key is shown, in item_title; the other keys stay available to the
		// click handler.
		SimpleAdapter  adapter = new SimpleAdapter(LeaveListVC.this, DataList, R.layout.listitem_leave, new String[] { "name" }, new int[] { R.id.item_title});
		leave_list.setAdapter(adapter);
		
		leave_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				Map<String, Object> processMap = (Map<String, Object>) DataList.get(position);
				Intent it = new Intent(LeaveListVC.this, LeaveDetailVC.class);
				it.putExtra("userName", userName);
				// Appending an empty string turns the value into text: processId 42 gives "42",
				// and a missing key gives "null".
				it.putExtra("tProcessUNID", processMap.get("processId")+"");
				startActivity(it);
			}
		});
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first event of a held back key finishes the screen; repeats go straight to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public String getPageName() {
		return null;
	}

}
