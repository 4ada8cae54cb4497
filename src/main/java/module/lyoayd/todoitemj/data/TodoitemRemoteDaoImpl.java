package module.lyoayd.todoitemj.data;

import android.content.Context;
import android.os.Handler;

import common.core.BaseRemoteDaoImpl;
import common.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import module.lyoayd.todoitemj.entity.TodoitemInfo;
import module.lyoayd.todoitemj.entity.TodoitemList;

/**
 * 待办门户的远程DAO. 列表回复是对象 {total, rows:[{tProcessUNID, title, startUser, startTime, nodeName}]};
 * 缺少的字段为 "".
 */
public class TodoitemRemoteDaoImpl extends BaseRemoteDaoImpl {

	public TodoitemRemoteDaoImpl(Handler handler, Context context, String module, String basePath, String moduleId) {
		super(handler, context, module, basePath, moduleId);
	}

	private static String str(Map<String, Object> map, String key) {
		return map.get(key) == null ? "" : map.get(key).toString();
	}

	/** 一页列表; 请求失败时为 null */
	public TodoitemList getPage(String action, Map<String, Object> map) throws Exception {
		setActionName(action);
		Map<String, Object> data = getObject(map);
		if (data == null) {
			return null;
		}
		TodoitemList page = new TodoitemList();
		// total stays a string, "" when absent; it is never parsed as a number here.
		page.setTotal(str(data, "total"));
		List<TodoitemInfo> rows = new ArrayList<TodoitemInfo>();
		// If rows is absent or null, the result holds an empty list rather than null, so callers
		// can iterate without a check; for example, {total: 0} gives total "0" and no rows.
		String text = str(data, "rows");
		if (!"".equals(text)) {
			for (Map<String, Object> row : JsonUtil.jsonArray2List(text)) {
				TodoitemInfo info = new TodoitemInfo();
				info.setTProcessUNID(str(row, "tProcessUNID"));
				info.setTitle(str(row, "title"));
				info.setStartUser(str(row, "startUser"));
				info.setStartTime(str(row, "startTime"));
				info.setNodeName(str(row, "nodeName"));
				rows.add(info);
			}
		}
		page.setRows(rows);
		return page;
	}
}
