package module.lyoayd.todoitemj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import module.lyoayd.todoitemj.entity.DeptInfo;
import module.lyoayd.todoitemj.entity.PersonInfo;

public class Constants {
	// 返回值
	public static final int USER_CHOICE_NODULE = 0;
	/**
	 * The reference is final but the map's contents can still change; it and the two maps below
	 * start empty.
	 */
	public static final HashMap<String, String> choices = new HashMap<String, String>();
	public static HashMap<String, String> choices_temp = new HashMap<String, String>();
	// 人员
	public static HashMap<String, String> choices_user = new HashMap<String, String>();

	// 请求
	public static final int REQUEST_DEAL_DOC = 1;
	public static final int REQUEST_SINGLE_DEPT_PICKER = 2;
	public static final int REQUEST_SINGLE_USER_PICKER = 3;
	public static final int REQUEST_MULIT_USER_PICKER = 4;
	public static final int REQUEST_DOC_NO_PICKER = 5;
	public static final int REQUEST_MULTI_DEPT_PICKER = 6;
	public static final int REQUEST_COPY_USER_PICKER = 7;
	/**
	 * Mutable statics starting as an empty string and -1; nothing in this class resets them.
	 */
	public static String type = "";
	public static int tag = -1;

	// 模块ID
	public static final String MODULE_ID = "jlyoa_todoitem";
	public static final String MODULE_DEPT_ID = "jlyoa_department";

	public static final int REQUEST_GET_DEPT_LIST = 12;
	public static final int REQUEST_GET_PERSON_BY_DEPT = 13;

	/**
	 * Request codes sit in separate numeric ranges; REQUEST_MY_REMARK (123128) and
	 * REQUEST_TODO_ITEM_DETAIL (123128111) share leading digits but are distinct values.
	 */
	public static final int REQUEST_GET_TODO_LIST = 123123;
	public static final int REQUEST_GET_DONE_LIST = 123124;
	public static final int REQUEST_GET_ROOT_DEPT = 11;
	public static final int REQUEST_GET_DETAIL = 123125;
	public static final int REQUEST_OPEN_PROCESS = 123126;
	public static final int REQUEST_RUN_PROCESS = 123127;
	public static final int REQUEST_MY_REMARK = 123128;
	public static final int REQUEST_TODO_ITEM_DETAIL = 123128111;
	public static final int REQUEST_GET_TODO_TYPE = 123129;
	public static final int REQUEST_GET_END_LIST = 123130;

	// action
	public static final String ACTION_DOCNUMCATEGORY = "getDocNumCategory";
	/**
	 * Pairs with the action name just above; likewise 113627 and 113628 pair with the next two
	 * action names.
	 */
	public static final int REQUEST_GET_DOCNUMCATEGORY = 113626;

	public static final String ACTION_DOCNUMWORD = "getDocNumWord";
	public static final int REQUEST_GET_DOCNUMWORD = 113627;

	public static final String ACTION_DOCNUMSERIALNO = "getDocNumSerialNo";
	public static final int REQUEST_GET_DOCNUMSERIALNO = 113628;

	public static final String ACTION_GET_TODO_LIST = "getToDoList";
	public static final String ACTION_GET_DONE_LIST = "getDoneList";
	public static final String ACTION_GET_END_LIST = "getEndDocList";
	public static final String ACTION_GET_DEPT_LIST = "getDepartmentTree";
	public static final String ACTION_GET_ROOT_DEPT = "getRootDepartment";
	public static final String ACTION_GET_PERSON_BY_DEPT = "getUserByDepartment";
	public static final String ACTION_GET_DETAIL = "getDetail";
	public static final String ACTION_OPEN_PROCESS = "openProcess";
	public static final String ACTION_RUN_PROCESS = "runProcess";
	public static final String TODO_ITEM_RESULT = "todoitem_deal_result";
	public static final String DEAL_SUBMIT_RESULT = "deal_submit_result";
	public static final String ACTION_MY_REMARK = "getMyRemark";
	// 文号
	public static final String FORM_FIELD_TYPE_WEN = "docNumberPicker";
	public static final String FORM_FIELD_TYPE_MULTI_DEPTPICKER = "multiDeptPicker";
	/**
	 * Not initialized, so it reads null until something assigns it.
	 */
	public static String USER_NAME;

	/**
	 * These hold the same strings as the FORM_FIELD_TYPE picker constants below, and the
	 * multi-dept one matches FORM_FIELD_TYPE_MULTI_DEPTPICKER above, so either name matches the
	 * same field type.
	 */
	public static final String SINGLE_USER_PICKER = "singleUserPicker";
	public static final String SINGLE_DEPT_PICKER = "singleDeptPicker";
	public static final String MULIT_USER_PICKER = "multiUserPicker";
	public static final String MULIT_DEPT_PICKER = "multiDeptPicker";

	// 部门
	public static DeptInfo sorDeptList = new DeptInfo();
	/**
	 * Like sorDeptList above, these are shared static holders that start empty rather than null.
	 */
	public static List<DeptInfo> jiorDeptMap = new ArrayList<DeptInfo>();
	public static List<PersonInfo> userList = new ArrayList<PersonInfo>();

	// 节点
	static final int ACTION_USER_PICKER = 1;
	static final String ACTION_GOTO_NEXT_NODE = "GoToNextNode";
	static final String ACTION_GOTO_FISRT_NODE = "gotofirstnode";
	static final String ACTION_GOTO_PRVUSER_NODE = "gotoprvuser";
	static final String ACTION_GOTO_REASS_NODE = "GoToReassignment";

	// 基本请求的path
	public static final String MODULE_NORMAL = "mobileapi";
	public static final String BASE_PATH = "protect";

	// 日期 1:yyyy-mm-dd-h-m 2:yyyy-mm-dd
	public static final String DATE_PICKER_TYPE_1 = "YYYY-MM-DD-HH-MM";
	/**
	 * Plain strings naming the two picker modes, one with hour and minute and one with the date
	 * only.
	 */
	public static final String DATE_PICKER_TYPE_2 = "YYYY-MM-DD";

	// 表单控件类型
	public static final String FORM_FIELD_TYPE_DATE = "date";
	public static final String FORM_FIELD_TYPE_PHOTO = "photo";
	public static final String FORM_FIELD_TYPE_INPUT = "input";
	public static final String FORM_FIELD_TYPE_SELECT = "select";
	public static final String FORM_FIELD_TYPE_READ = "read";
	public static final String FORM_FIELD_TYPE_CHECKBOX = "checkbox";
	public static final String FORM_FIELD_TYPE_RADIO = "radio";
	public static final String FORM_FIELD_TYPE_TEXTAREA = "textarea";
	public static final String FORM_FIELD_TYPE_POSITION = "position";
	// 单人
	public static final String FORM_FIELD_TYPE_SINGLE_USERPICKER = "singleUserPicker";
	public static final String FORM_FIELD_TYPE_SINGLE_DEPTPICKER = "singleDeptPicker";
	// 多人
	public static final String FORM_FIELD_TYPE_MULTI_USERPICKER = "multiUserPicker";
}
