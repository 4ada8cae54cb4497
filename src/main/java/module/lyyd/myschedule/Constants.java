package module.lyyd.myschedule;

/**
 * The int request ids below also serve as Handler message codes.
 */
public class Constants {
	/**
	 * 模块id
	 */
	public static final String MODULE_ID = "schedule";
	
	/**
	 * 公共模块路径
	 */
	public static final String MODULE_NORMAL = "mobileapi";

	/**
	 * 基础路径
	 */
	public static final String BASE_PATH = "protect";
	
	/**
	 * 获取日程列表
	 */
	public static final String ACTION_GET_Schedule_LIST = "getScheduleList";
	
	/**
	 * 获取日程详情
	 */
	public static final String ACTION_GET_SCHEDULE_DETAIL = "getCustomScheduleDetail";

	/**
	 * 添加自定义日程
	 */
	public static final String ACTION_SCHEDULE_ADD_INFO = "handleCustomSchedule";

	/**
	 * 删除自定义日程
	 */
	public static final String ACTION_SCHEDULE_DELETE_INFO = "deleteCustomSchedule";

	/**
	 * 获取列表数据id
	 */
	public static final int REQUEST_INFO_LIST_ID = 0;
	
	/**
	 * 获取详情数据id
	 */
	public static final int REQUEST_GET_SCHEDULE_DETAIL = 33;

	/**
	 * 添加自定义日程返回id
	 */
	public static final int REQUEST_SCHEDULE_ADD_INFO = 11;

	/**
	 * 删除日程返回id
	 */
	public static final int REQUEST_SCHEDULE_DELETE_INFO = 22;
	
	/**
	 * 获取添加日程的返回结果id
	 */
	public static final int REQUEST_SCHEDULE_CHANGE = 99;
	/**
	 * Request code the detail screen uses when opening the edit screen. Its onActivityResult acts
	 * only on this value.
	 */
	public static final int REQUEST_SCHEDULE_CHANGE2 = 992;

	/**
	 * 日程接口返回的字符串
	 */
	public static final String REQUEST_SCHEDULE_RESULT = "result";

}
