/*
 * Names and numeric codes shared by the one-card screen: the module and path names, the action
 * strings, and the request ids.
 */
package module.lyyd.onecard_new;

/**
 * 常量
 */
public class Constants {

	// ---------------------------------公共信息--------------------------------//
	public static final String MODULE_ID = "jsetiOneCard";
	public static final String BASE_PATH = "protect";
	public static final String MODULE_NORMAL = "mobileapi";

	// ----------------------------------action---------------------------------//
	public static final String ACTION_GET_TYPE_COUNT = "getSummary";// 获取总览信息
	public static final String ACTION_GET_CHARGE_LIST = "getList";// 获取充值明细
	public static final String ACTION_GET_DATA = "getSynTime"; // 数据更新获取

	// ---------------------------------request id---------------------------------//
	public static final int REQUEST_GET_CHARGE_LIST_ID = 0;// 充值明细
	public static final int REQUEST_GET_TYPE_COUNT_ID = 1;// 充值总览
	public static final int REQUEST_GET_DATA_ID = 2;// 数据更新时间获取

}
