/*
 * Converts replies from the workflow server into entity objects. Each public method first calls
 * setActionName, then fetches with getObject for a single object or getList for an array, passing
 * the caller's map through unchanged, and copies named keys into a new entity through str. The
 * action must be set before the fetch, because the fetch itself takes only the map. Failure
 * handling differs by method: the count methods and copyToUserRead throw when the reply is null,
 * runBackProcess returns false, and every other method returns null.
 */
package module.lyoayd.todoitem.data;

import android.content.Context;
import android.os.Handler;

import common.core.BaseRemoteDaoImpl;
import common.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import module.lyoayd.todoitem.Constants;
import module.lyoayd.todoitem.entity.BuildingItem;
import module.lyoayd.todoitem.entity.CampusItem;
import module.lyoayd.todoitem.entity.DeptInfo;
import module.lyoayd.todoitem.entity.DocSecType;
import module.lyoayd.todoitem.entity.DocType;
import module.lyoayd.todoitem.entity.NameItem;
import module.lyoayd.todoitem.entity.PersonInfo;
import module.lyoayd.todoitem.entity.ProcessBean;
import module.lyoayd.todoitem.entity.RoomItem;
import module.lyoayd.todoitem.entity.TodoDealResult;
import module.lyoayd.todoitem.entity.TodoitemDetailInfo;
import module.lyoayd.todoitem.entity.TodoitemInfo;

import org.json.JSONArray;

/**
 * 待办的远程DAO: 每个方法设置动作名 (Constants) 后请求 BASE_URL/module/basePath/moduleId/动作.do.
 * 计数回复 {count}; 列表回复对象数组; 缺少的字段为 "". 回复为 null (失败) 时列表和对象方法返回 null.
 */
public class TodoitemRemoteDaoImpl extends BaseRemoteDaoImpl implements ITodoitemDao {

	/**
	 * All five values go straight to the base class; this class keeps no fields of its own.
	 */
	public TodoitemRemoteDaoImpl(Handler handler, Context context, String module, String basePath, String moduleId) {
		super(handler, context, module, basePath, moduleId);
	}

	/**
	 * A missing key and a key mapped to null both give "", and any other value gives its
	 * toString(), so an Integer 5 becomes "5".
	 */
	private static String str(Map<String, Object> map, String key) {
		return map.get(key) == null ? "" : map.get(key).toString();
	}

	/**
	 * A null reply throws instead of returning a value, because an int result has no null. A reply
	 * without count gives "", and Integer.parseInt("") throws NumberFormatException, as does text
	 * such as "3.5", while "12" yields 12.
	 */
	private int count(String action, Map<String, Object> map) throws Exception {
		setActionName(action);
		Map<String, Object> data = getObject(map);
		if (data == null) {
			throw new Exception("no reply: " + action);
		}
		return Integer.parseInt(str(data, "count"));
	}

	@Override
	public int getToDoItemCount(Map<String, Object> map) throws Exception {
		return count(Constants.ACTION_GET_TODO_ITEM_COUNT, map);
	}

	@Override
	public int getHadToCount(Map<String, Object> map) throws Exception {
		return count(Constants.ACTION_GET_HAD_COUNT, map);
	}

	@Override
	public int getEntrustCount(Map<String, Object> map) throws Exception {
		return count(Constants.ACTION_GET_ENTRUST_COUNT, map);
	}

	private List<TodoitemInfo> items(String action, Map<String, Object> map) throws Exception {
		setActionName(action);
		List<Map<String, Object>> rows = getList(map);
		if (rows == null) {
			return null;
		}
		List<TodoitemInfo> list = new ArrayList<TodoitemInfo>();
		for (Map<String, Object> row : rows) {
			TodoitemInfo info = new TodoitemInfo();
			info.setTProcessUNID(str(row, "tProcessUNID"));
			info.setTitle(str(row, "title"));
			info.setStartUser(str(row, "startUser"));
			info.setStartTime(str(row, "startTime"));
			info.setNodeName(str(row, "nodeName"));
			list.add(info);
		}
		return list;
	}

	@Override
	public List<TodoitemInfo> getTodoList(Map<String, Object> map) throws Exception {
		return items(Constants.ACTION_GET_TODO_ITEM_LIST, map);
	}

	@Override
	public List<TodoitemInfo> getHadDone(Map<String, Object> map) throws Exception {
		return items(Constants.ACTION_GET_HAD_DONE_LIST, map);
	}

	@Override
	public List<TodoitemInfo> getEntrustList(Map<String, Object> map) throws Exception {
		return items(Constants.ACTION_GET_ENTRUST_LIST, map);
	}

	/**
	 * Reads the same five keys as a list row plus content; any key absent from the reply becomes
	 * "" rather than null.
	 */
	@Override
	public TodoitemDetailInfo getDetail(Map<String, Object> map) throws Exception {
		setActionName(Constants.ACTION_GET_TODO_DETAIL);
		Map<String, Object> data = getObject(map);
		if (data == null) {
			return null;
		}
		TodoitemDetailInfo info = new TodoitemDetailInfo();
		info.setTProcessUNID(str(data, "tProcessUNID"));
		info.setTitle(str(data, "title"));
		info.setStartUser(str(data, "startUser"));
		info.setStartTime(str(data, "startTime"));
		info.setNodeName(str(data, "nodeName"));
		info.setContent(str(data, "content"));
		return info;
	}

	@Override
	public ProcessBean openProcess(Map<String, Object> map) throws Exception {
		setActionName(Constants.ACTION_GET_PROCESS);
		Map<String, Object> data = getObject(map);
		if (data == null) {
			return null;
		}
		ProcessBean bean = new ProcessBean();
		bean.setProcessId(str(data, "processId"));
		bean.setNodeId(str(data, "nodeId"));
		bean.setNodeName(str(data, "nodeName"));
		// nextNodeList comes as JSON array text. An absent or null key gives an empty list without
		// parsing; text that is not a valid array makes new JSONArray throw JSONException, which
		// reaches the caller.
		String next = str(data, "nextNodeList");
		bean.setNextNodeList("".equals(next) ? new ArrayList<String>() : JsonUtil.jsonArray2ListString(new JSONArray(next)));
		return bean;
	}

	@Override
	public TodoDealResult runProcess(Map<String, Object> map) throws Exception {
		setActionName(Constants.ACTION_RUN_PROCESS);
		Map<String, Object> data = getObject(map);
		if (data == null) {
			return null;
		}
		// Only dealId and tProcessUNID are kept; any other keys in the reply are dropped.
		TodoDealResult result = new TodoDealResult();
		result.setDealId(str(data, "dealId"));
		result.setTProcessUNID(str(data, "tProcessUNID"));
		return result;
	}

	@Override
	public boolean runBackProcess(Map<String, Object> map) throws Exception {
		setActionName(Constants.ACTION_RUN_BACK_PROCESS);
		// Success means only that some reply object came back; its contents are not inspected.
		return getObject(map) != null;
	}

	@Override
	public String getMyRemark(Map<String, Object> map) throws Exception {
		setActionName(Constants.ACTION_GET_REMARK);
		Map<String, Object> data = getObject(map);
		// A null reply gives null, but a reply without remark gives "", so a caller can tell a
		// failed request from an empty remark.
		return data == null ? null : str(data, "remark");
	}

	/**
	 * Builds one department and, recursively, its subtree: subDeptList arrives as JSON array text,
	 * and each element map is passed back into this method, so nesting depth follows the reply.
	 * subDeptList is always set, to an empty list when the key is absent, so code walking a tree
	 * built here needs no null check for lists.
	 */
	private static DeptInfo dept(Map<String, Object> map) throws Exception {
		DeptInfo dept = new DeptInfo();
		dept.setDeptId(str(map, "deptId"));
		dept.setDeptName(str(map, "deptName"));
		List<DeptInfo> subs = new ArrayList<DeptInfo>();
		String sub = str(map, "subDeptList");
		if (!"".equals(sub)) {
			for (Map<String, Object> m : JsonUtil.jsonArray2List(sub)) {
				subs.add(dept(m));
			}
		}
		dept.setSubDeptList(subs);
		return dept;
	}

	@Override
	public List<DeptInfo> getRootDepartment(Map<String, Object> map) throws Exception {
		setActionName(Constants.ACTION_GET_ROOT_DEPT);
		List<Map<String, Object>> rows = getList(map);
		if (rows == null) {
			return null;
		}
		List<DeptInfo> list = new ArrayList<DeptInfo>();
		// Each root row is converted with its full subtree, so one call returns the whole tree
		// below every root.
		for (Map<String, Object> row : rows) {
			list.add(dept(row));
		}
		return list;
	}

	@Override
	public DeptInfo getDepartmentByParent(Map<String, Object> map) throws Exception {
		setActionName(Constants.ACTION_GET_DEPT_LIST);
		// Unlike getRootDepartment, the reply here is one object, converted into a single
		// department tree.
		Map<String, Object> data = getObject(map);
		return data == null ? null : dept(data);
	}

	@Override
	public List<PersonInfo> getUserByDepartment(Map<String, Object> map) throws Exception {
		setActionName(Constants.ACTION_GET_PERSON_BY_DEPT);
		List<Map<String, Object>> rows = getList(map);
		if (rows == null) {
			return null;
		}
		List<PersonInfo> list = new ArrayList<PersonInfo>();
		for (Map<String, Object> row : rows) {
			PersonInfo p = new PersonInfo();
			p.setYhm(str(row, "yhm"));
			p.setYhxm(str(row, "yhxm"));
			list.add(p);
		}
		return list;
	}

	@Override
	public List<DocType> getSeniorType(Map<String, Object> map) throws Exception {
		setActionName(Constants.ACTION_GET_DOC_NO);
		List<Map<String, Object>> rows = getList(map);
		if (rows == null) {
			return null;
		}
		List<DocType> list = new ArrayList<DocType>();
		for (Map<String, Object> row : rows) {
			DocType t = new DocType();
			t.setTypeId(str(row, "typeId"));
			t.setTypeName(str(row, "typeName"));
			list.add(t);
		}
		return list;
	}

	@Override
	public List<DocSecType> getJuniorType(Map<String, Object> map) throws Exception {
		setActionName(Constants.ACTION_GET_DOC_JUN_NO);
		List<Map<String, Object>> rows = getList(map);
		if (rows == null) {
			return null;
		}
		List<DocSecType> list = new ArrayList<DocSecType>();
		// Each entry also keeps typeId, the same key the getSeniorType entries carry, so the two
		// lists can be matched on it.
		for (Map<String, Object> row : rows) {
			DocSecType t = new DocSecType();
			t.setTypeId(str(row, "typeId"));
			t.setSecTypeId(str(row, "secTypeId"));
			t.setSecTypeName(str(row, "secTypeName"));
			list.add(t);
		}
		return list;
	}

	@Override
	public void copyToUserRead(Map<String, Object> map) throws Exception {
		setActionName(Constants.ACTION_COPY_TO_USER_READ);
		// Nothing is returned on success; a null reply is reported only through this exception.
		if (getObject(map) == null) {
			throw new Exception("copyToUserRead failed");
		}
	}

	/**
	 * This method and the three lookups below share one shape: a null reply gives null, and
	 * otherwise each row becomes one item holding an id and a name, with "" for any missing key.
	 */
	public List<CampusItem> getCampus(Map<String, Object> map) throws Exception {
		setActionName(Constants.ACTION_GET_Campus_COUNT);
		List<Map<String, Object>> rows = getList(map);
		if (rows == null) {
			return null;
		}
		List<CampusItem> list = new ArrayList<CampusItem>();
		for (Map<String, Object> row : rows) {
			CampusItem item = new CampusItem();
			item.setCampusId(str(row, "campusId"));
			item.setCampusName(str(row, "campusName"));
			list.add(item);
		}
		return list;
	}

	public List<BuildingItem> GetBuilding(Map<String, Object> map) throws Exception {
		setActionName(Constants.ACTION_GET_Building_ITEM_COUNT);
		List<Map<String, Object>> rows = getList(map);
		if (rows == null) {
			return null;
		}
		List<BuildingItem> list = new ArrayList<BuildingItem>();
		for (Map<String, Object> row : rows) {
			BuildingItem item = new BuildingItem();
			item.setBuildingId(str(row, "buildingId"));
			item.setBuildingName(str(row, "buildingName"));
			list.add(item);
		}
		return list;
	}

	public List<RoomItem> GetRoom(Map<String, Object> map) throws Exception {
		setActionName(Constants.ACTION_GET_Room_COUNT);
		List<Map<String, Object>> rows = getList(map);
		if (rows == null) {
			return null;
		}
		List<RoomItem> list = new ArrayList<RoomItem>();
		for (Map<String, Object> row : rows) {
			RoomItem item = new RoomItem();
			item.setRoomId(str(row, "roomId"));
			item.setRoomName(str(row, "roomName"));
			list.add(item);
		}
		return list;
	}

	public List<NameItem> GetName(Map<String, Object> map) throws Exception {
		setActionName(Constants.ACTION_GET_Name_COUNT);
		List<Map<String, Object>> rows = getList(map);
		if (rows == null) {
			return null;
		}
		List<NameItem> list = new ArrayList<NameItem>();
		for (Map<String, Object> row : rows) {
			NameItem item = new NameItem();
			item.setNameId(str(row, "nameId"));
			item.setName(str(row, "name"));
			list.add(item);
		}
		return list;
	}
}
