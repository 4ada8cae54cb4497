package module.lyoayd.todoitemj.data;

import android.content.Context;
import android.os.Handler;

import common.core.BaseBLImpl;

import java.util.Map;

import module.lyoayd.todoitemj.Constants;
import module.lyoayd.todoitemj.entity.TodoitemList;

/**
 * 待办门户的业务层: 三个分页列表 (待办, 已办, 归档). 失败时返回 null.
 */
public class TodoitemBLImpl extends BaseBLImpl {
	private TodoitemRemoteDaoImpl daoImpl;

	public TodoitemBLImpl(Handler handler, Context context) {
		daoImpl = new TodoitemRemoteDaoImpl(handler, context, Constants.MODULE_NORMAL, Constants.BASE_PATH,
				Constants.MODULE_ID);
		// The same DAO object is also stored in the base class's remoteDao field.
		remoteDao = daoImpl;
	}

	private TodoitemList list(String action, Map<String, Object> map) {
		try {
			return daoImpl.getPage(action, map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public TodoitemList getToDoList(Map<String, Object> map) {
		return list(Constants.ACTION_GET_TODO_LIST, map);
	}

	public TodoitemList getDoneList(Map<String, Object> map) {
		return list(Constants.ACTION_GET_DONE_LIST, map);
	}

	public TodoitemList getEndDocList(Map<String, Object> map) {
		return list(Constants.ACTION_GET_END_LIST, map);
	}
}
