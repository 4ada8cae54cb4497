/*
 * Constants for the leave list module: the service's path segments and action name, and the
 * what-code of the handler message that carries the list.
 */
package module.lyoayd.leaveList;

/**
 * @说明： 请假审批状态
 */
public class Constants {
	public static final String BASE_PATH = "protect";// 基础路径
	public static final String MODULE_ID = "leaveList";// 当前模块路径
	public static final String MODULE_NORMAL = "mobileapi";// 服务模块

	public static final String ACTION_GET_LEAVE_LIST = "getList";// 获取请假列表

	public static final int REQUEST_GET_LEAVE_LIST_SUCCESS = 110;// 返回请假列表
}
