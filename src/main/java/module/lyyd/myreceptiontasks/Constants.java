/*
 * Holds the string pieces of this module's request paths and the integer codes used to tag request
 * results. Per its comment, ATT_MODULE is the separator between a module and an action name. The
 * REQUEST_* codes are used as Message.what values, as the detail screen does with
 * REQUEST_INFO_DETAIL_ID.
 */
package module.lyyd.myreceptiontasks;

public class Constants {
    /**
     * app基本路径
     */
    public static final String BASE_PATH = "protect";
    /**
     * app平台模块标识ID
     */
    public static final String MODULE_ID = "receptionTask";
    /**
     * normal请求标识
     */
    public static final String MODULE_NORMAL = "mobileapi";
    // 模块和接口路径的连接符
    public static final String ATT_MODULE = "/";
    // 接待结束查询列表
    public static final String ACTION_GET_ReceptionOver_LIST = "getReceptionOverList";
    // 接待任务查询列表
    public static final String ACTION_GET_ReceptionTask_LIST = "getReceptionTaskList";
    // 获取接待计划详情
    public static final String ACTION_GET_ReceptionProgram_Detail = "getReceptionProgramDetail";
    // 获取来访人员列表
    public static final String ACTION_GET_VisitingStaff_LIST = "getVisitingStaffList";
    // 获取来访人员详情
    public static final String ACTION_GET_VisitingStaff_Detail = "getVisitingStaffDetail";
    /**
     * 获取详情
     */
    public static final int REQUEST_INFO_DETAIL_ID = 2;
    /**
     * 获取列表数据
     */
    public static final int REQUEST_INFO_LIST_ID = 0;
    /**
     * The request codes 0 to 5 are all distinct, so a handler switching on msg.what can tell them
     * apart; the detail screen also handles code 1000, which lies outside this range.
     */
    public static final int REQUEST_INFO_TYPE_ID = 1;
    public static final int REQUEST_INFO_COUNT_ID = 3;
    /**
     * 通过标题获取列表数据
     */
    public static final int REQUEST_INFO_LIST_BY_TITILE = 4;
    public static final int REQUEST_ChangeFlag_ID = 5;
}
