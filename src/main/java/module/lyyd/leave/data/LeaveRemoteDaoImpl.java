/*
 * Turns leave-workflow server replies into entity objects. Each public method names its action and
 * fetches one map (getObject) or a list of maps (getList) through the base class with the caller's
 * params, then copies known keys into a new entity via str. Nested values are the current node,
 * the form field configs, the option maps and the sub-department lists; they come back as text and
 * are parsed again with JsonUtil and JSONObject. The recursive dept helper builds department trees
 * for both department methods. The action must be set before each fetch, because the fetch uses
 * the action name the instance holds at that moment.
 */
package module.lyyd.leave.data;

import android.content.Context;
import android.os.Handler;

import common.core.BaseRemoteDaoImpl;
import common.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import module.lyyd.leave.Constants;
import module.lyyd.leave.entity.ConfigList;
import module.lyyd.leave.entity.CurrentNode;
import module.lyyd.leave.entity.DeptInfo;
import module.lyyd.leave.entity.DocNumCategory;
import module.lyyd.leave.entity.DocNumSerialNo;
import module.lyyd.leave.entity.DocNumWord;
import module.lyyd.leave.entity.PersonInfo;
import module.lyyd.leave.entity.ProcessInfo;
import module.lyyd.leave.entity.TodoDealResult;
import module.lyyd.leave.entity.TodoitemDetail;

import org.json.JSONObject;

/**
 * 请假流程的远程DAO: 每个方法设置动作名 (Constants) 后请求 BASE_URL/module/basePath/moduleId/动作.do.
 * 缺少的字段为 ""; 回复为 null (失败) 时返回 null.
 */
public class LeaveRemoteDaoImpl extends BaseRemoteDaoImpl implements ILeaveDao {

	public LeaveRemoteDaoImpl(Handler handler, Context context, String module, String basePath, String moduleId) {
		super(handler, context, module, basePath, moduleId);
	}

	/**
	 * Reads a key as text: a missing key and a key mapped to null both give "", and any other
	 * value gives its toString, e.g. an Integer 5 becomes "5". The map itself must not be null;
	 * every caller passes either a fetched map it has already checked or a map parsed from JSON.
	 */
	private static String str(Map<String, Object> map, String key) {
		return map.get(key) == null ? "" : map.get(key).toString();
	}

	@Override
	public TodoitemDetail getDetail(Map<String, Object> params) throws Exception {
		// Set before getObject below, which sends the request under this action.
		setActionName(Constants.ACTION_GET_DETAIL);
		Map<String, Object> data = getObject(params);
		if (data == null) {
			return null;
		}
		TodoitemDetail detail = new TodoitemDetail();
		detail.setDealId(str(data, "dealId"));
		detail.setTProcessUNID(str(data, "tProcessUNID"));
		detail.setUserName(str(data, "userName"));
		return detail;
	}

	@Override
	public ProcessInfo getOpenProcess(Map<String, Object> params) throws Exception {
		setActionName(Constants.ACTION_OPEN_PROCESS);
		Map<String, Object> data = getObject(params);
		if (data == null) {
			return null;
		}
		ProcessInfo info = new ProcessInfo();
		info.setProcessName(str(data, "processName"));
		CurrentNode node = new CurrentNode();
		// The node arrives as a value whose string form is parsed as a JSON object. When it is
		// absent the CurrentNode stays blank but is still attached, so a built ProcessInfo never
		// has a null node. Malformed text makes new JSONObject throw, and the exception leaves the
		// method.
		String nodeText = str(data, "currentNode");
		if (!"".equals(nodeText)) {
			Map<String, Object> n = JsonUtil.json2Map(new JSONObject(nodeText));
			node.setProcessId(str(n, "processId"));
			node.setNodeId(str(n, "nodeId"));
			node.setNodeName(str(n, "nodeName"));
			node.setActionId(str(n, "actionId"));
		}
		info.setCurrentNode(node);
		// An absent configList yields an empty list rather than null.
		List<ConfigList> configs = new ArrayList<ConfigList>();
		String configText = str(data, "configList");
		if (!"".equals(configText)) {
			for (Map<String, Object> m : JsonUtil.jsonArray2List(configText)) {
				ConfigList c = new ConfigList();
				c.setFieldName(str(m, "fieldName"));
				c.setFieldScreenName(str(m, "fieldScreenName"));
				c.setFieldType(str(m, "fieldType"));
				c.setFieldValue(str(m, "fieldValue"));
				c.setFieldReadOnly(str(m, "fieldReadOnly"));
				c.setFieldNullable(str(m, "fieldNullable"));
				c.setFieldNumber(str(m, "fieldNumber"));
				c.setFieldRule(str(m, "fieldRule"));
				c.setFieldTextColor(str(m, "fieldTextColor"));
				c.setFieldAnotherValue(str(m, "fieldAnotherValue"));
				// The options are parsed into a map only when present; otherwise
				// setFieldOptionalValues is never called for this field.
				String options = str(m, "fieldOptionalValues");
				if (!"".equals(options)) {
					c.setFieldOptionalValues(JsonUtil.json2Map(new JSONObject(options)));
				}
				configs.add(c);
			}
		}
		info.setConfigList(configs);
		return info;
	}

	@Override
	public TodoDealResult runProcess(Map<String, Object> params) throws Exception {
		setActionName(Constants.ACTION_RUN_PROCESS);
		Map<String, Object> data = getObject(params);
		if (data == null) {
			return null;
		}
		TodoDealResult result = new TodoDealResult();
		result.setDealId(str(data, "dealId"));
		result.setTProcessUNID(str(data, "tProcessUNID"));
		return result;
	}

	/**
	 * Builds one department and, by recursion, every level below it. E.g. {deptId:"1",
	 * subDeptList:[{deptId:"2"}]} gives department 1 with one child 2, whose own subDeptList is an
	 * empty list, not null. Recursion depth equals the nesting depth of the reply.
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
	public List<DeptInfo> getRootDepartment(Map<String, Object> params) throws Exception {
		setActionName(Constants.ACTION_GET_ROOT_DEPT);
		// Each row is a root department, possibly already carrying its sub-departments; an empty
		// reply gives an empty list.
		List<Map<String, Object>> rows = getList(params);
		if (rows == null) {
			return null;
		}
		List<DeptInfo> list = new ArrayList<DeptInfo>();
		for (Map<String, Object> row : rows) {
			list.add(dept(row));
		}
		return list;
	}

	@Override
	public DeptInfo getDepartmentByParent(Map<String, Object> params) throws Exception {
		setActionName(Constants.ACTION_GET_DEPT_LIST);
		Map<String, Object> data = getObject(params);
		// Returns a single department; its children sit in subDeptList, which DetailUserPickerVC
		// shows as the next level.
		return data == null ? null : dept(data);
	}

	@Override
	public List<PersonInfo> getUserByDepartment(Map<String, Object> params) throws Exception {
		setActionName(Constants.ACTION_GET_PERSON_BY_DEPT);
		List<Map<String, Object>> rows = getList(params);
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
	public List<DocNumCategory> getDocNumCategory(Map<String, Object> params) throws Exception {
		setActionName(Constants.ACTION_DOCNUMCATEGORY);
		List<Map<String, Object>> rows = getList(params);
		if (rows == null) {
			return null;
		}
		List<DocNumCategory> list = new ArrayList<DocNumCategory>();
		for (Map<String, Object> row : rows) {
			DocNumCategory c = new DocNumCategory();
			c.setCategoryId(str(row, "categoryId"));
			c.setCategoryName(str(row, "categoryName"));
			list.add(c);
		}
		return list;
	}

	@Override
	public List<DocNumWord> getDocNumWord(Map<String, Object> params) throws Exception {
		setActionName(Constants.ACTION_DOCNUMWORD);
		List<Map<String, Object>> rows = getList(params);
		if (rows == null) {
			return null;
		}
		List<DocNumWord> list = new ArrayList<DocNumWord>();
		for (Map<String, Object> row : rows) {
			DocNumWord w = new DocNumWord();
			w.setWordId(str(row, "wordId"));
			w.setWordName(str(row, "wordName"));
			list.add(w);
		}
		return list;
	}

	@Override
	public DocNumSerialNo getDocNumSerialNo(Map<String, Object> params) throws Exception {
		setActionName(Constants.ACTION_DOCNUMSERIALNO);
		Map<String, Object> data = getObject(params);
		if (data == null) {
			return null;
		}
		DocNumSerialNo no = new DocNumSerialNo();
		no.setSerialNo(str(data, "serialNo"));
		return no;
	}
}
