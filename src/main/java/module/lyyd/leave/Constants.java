/*
 * Holds the leave module's shared static state and the fixed values it works with: request codes,
 * remote action names, date picker labels and form field type names. The mutable static maps and
 * lists last for the whole process and are shared by every screen that reads them. One screen's
 * selections therefore stay until some code clears or replaces them.
 */
package module.lyyd.leave;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import module.lyyd.leave.entity.DeptInfo;
import module.lyyd.leave.entity.PersonInfo;

public class Constants {
	public static String USER_NAME;
	public static String type = "";
	
	public static int tag = -1;   //页面请求数
	
	/**
	 * The field is final but the map is not, so entries can change while the reference stays
	 * fixed; choices_temp below can also be replaced outright.
	 */
	public static final HashMap<String, String> choices = new HashMap<String, String>();   //保存 checkbox 数据
	public static HashMap<String, String> choices_temp = new HashMap<String, String>();   //暂存 checkbox 数据
	
	public static DeptInfo sorDeptList = new DeptInfo();                     //机构列表
	public static List<DeptInfo> jiorDeptMap = new ArrayList<DeptInfo>();	  //机构列表
	public static HashMap<String, String> choices_user = new HashMap<String, String>();  //保存 checkuser 数据
	public static List<PersonInfo> userList = new ArrayList<PersonInfo>();    //用户列表
	/**
	 * No other code in this class uses 0, so this handler code cannot be confused with them.
	 */
	public static final int USER_CHOICE_NODULE = 0;   //请假类型下拉框 Handler
	
	
	//***************************************************************************
	
    public static final String MODULE_NORMAL = "mobileapi";
    public static final String BASE_PATH = "protect";
    public static final String MODULE_DEPT_ID = "jlyoa_department"; //机构模块路径
    public static final String MODULE_ID = "applyProcess";
    
    /**
     * The picker and lookup codes 1 to 7 and 11 to 13 are all distinct, so a handler or result
     * dispatch can switch on them without any clash.
     */
    public static final int REQUEST_DEAL_DOC = 1; // 获取一条待办的信息
    public static final int REQUEST_SINGLE_DEPT_PICKER = 2; // 单独获取机构列表
    public static final int REQUEST_SINGLE_USER_PICKER = 3; // 获取机构及用户列表
    public static final int REQUEST_MULIT_USER_PICKER = 4; // 多选用户列表
    public static final int REQUEST_DOC_NO_PICKER = 5; // 公文文字代号
    public static final int REQUEST_MULTI_DEPT_PICKER = 6; // 多选机构列表
    public static final int REQUEST_COPY_USER_PICKER = 7; //多选用户列表
    public static final int REQUEST_GET_ROOT_DEPT = 11; //获取根节点机构
    public static final int REQUEST_GET_DEPT_LIST = 12; //获取下级机构
    public static final int REQUEST_GET_PERSON_BY_DEPT = 13; //获取机构下的人员列表
    
    
    /**
     * The list and process codes use a separate high range; REQUEST_TODO_ITEM_DETAIL breaks the
     * sequence at 123128111, so it does not collide with REQUEST_MY_REMARK at 123128.
     */
    public static final int REQUEST_GET_TODO_LIST = 123123;                  //列表
    public static final int REQUEST_GET_DONE_LIST = 123124;                  //列表
    public static final int REQUEST_GET_DETAIL = 123125;                     //列表项详细信息
    public static final int REQUEST_OPEN_PROCESS = 123126;                   //新建页面获取配置信息
    public static final int REQUEST_RUN_PROCESS = 123127;                    //运行新建
    public static final int REQUEST_TODO_ITEM_DETAIL = 123128111;            //代办详情
    public static final int REQUEST_MY_REMARK = 123128;    
    public static final int REQUEST_GET_TODO_TYPE = 123129;                  //待办类别
    /**
     * The document number codes use their own range, 113626 to 113628, apart from the process
     * codes.
     */
    public static final int REQUEST_GET_DOCNUMCATEGORY = 113626;             //公文编号类别
    public static final int REQUEST_GET_DOCNUMWORD = 113627;                 //公文编号
    public static final int REQUEST_GET_DOCNUMSERIALNO = 113628;             //公文编号
    
    public static final String ACTION_GET_DETAIL = "getDetail"; //待办
    public static final String ACTION_OPEN_PROCESS = "openProcess"; //待办
    public static final String ACTION_RUN_PROCESS = "runProcess"; //待办
    /**
     * These three department actions match, by name, the request codes 11 to 13 above.
     */
    public static final String ACTION_GET_ROOT_DEPT = "getRootDepartment";
    public static final String ACTION_GET_DEPT_LIST = "getDepartmentTree";
    public static final String ACTION_GET_PERSON_BY_DEPT = "getUserByDepartment";
    public static final String ACTION_DOCNUMCATEGORY = "getDocNumCategory";
    public static final String ACTION_DOCNUMWORD = "getDocNumWord";
    public static final String ACTION_DOCNUMSERIALNO = "getDocNumSerialNo";


    /**
     * TYPE_1 adds hours and minutes to the date, while TYPE_2 is the date alone; both are plain
     * labels compared as strings.
     */
    public static final String DATE_PICKER_TYPE_1 = "YYYY-MM-DD-HH-MM";
    public static final String DATE_PICKER_TYPE_2 = "YYYY-MM-DD";
    
    /**
     * These picker names equal the matching FORM_FIELD_TYPE values below, so a field of type
     * multiUserPicker matches both MULIT_USER_PICKER and FORM_FIELD_TYPE_MULTI_USERPICKER.
     */
    public static final String SINGLE_USER_PICKER = "singleUserPicker";
    public static final String SINGLE_DEPT_PICKER = "singleDeptPicker";
    public static final String MULIT_USER_PICKER = "multiUserPicker";
    public static final String MULIT_DEPT_PICKER = "multiDeptPicker";
    
    public static final String FORM_FIELD_TYPE_MULTI_DEPTPICKER = "multiDeptPicker";
    public static final String FORM_FIELD_TYPE_MULTI_USERPICKER = "multiUserPicker";
    public static final String FORM_FIELD_TYPE_SINGLE_DEPTPICKER = "singleDeptPicker";
    public static final String FORM_FIELD_TYPE_SINGLE_USERPICKER = "singleUserPicker";
    public static final String FORM_FIELD_TYPE_INPUT = "input";
    public static final String FORM_FIELD_TYPE_TEXTAREA = "textarea";
    public static final String FORM_FIELD_TYPE_SELECT = "select";
    public static final String FORM_FIELD_TYPE_READ = "read";
    public static final String FORM_FIELD_TYPE_WEN= "docNumberPicker";
    public static final String FORM_FIELD_TYPE_DATE = "date";
    public static final String FORM_FIELD_TYPE_POSITION = "position";
    public static final String FORM_FIELD_TYPE_CHECKBOX = "checkbox";
    public static final String FORM_FIELD_TYPE_RADIO = "radio";
    public static final String FORM_FIELD_TYPE_PHOTO="photo";
    
    public static final String DEAL_SUBMIT_RESULT = "deal_submit_result";
    public static final String TODO_ITEM_RESULT = "todoitem_deal_result";
    
    /**
     * These are package-private, so only classes in module.lyyd.leave can use them. Their casing
     * is mixed, with the first two capitalised and the last two in lower case, and each string
     * must stay exactly as written.
     */
    static final String ACTION_GOTO_REASS_NODE = "GoToReassignment"; //重新分配
    static final String ACTION_GOTO_NEXT_NODE = "GoToNextNode"; //下一节点的处理
    static final String ACTION_GOTO_FISRT_NODE = "gotofirstnode"; //转到第一节点
    static final String ACTION_GOTO_PRVUSER_NODE = "gotoprvuser"; //转到上一处理人
    
    /**
     * It has the same value, 1, as REQUEST_DEAL_DOC, so the two cannot be told apart if they reach
     * the same dispatch.
     */
    static final int ACTION_USER_PICKER = 1;
 
}
