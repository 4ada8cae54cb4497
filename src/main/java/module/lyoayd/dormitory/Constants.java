/*
 * Constants for the dormitory module: the message codes that DormitoryDetailVC's handler switches
 * on, the module, base path and action names for its remote requests, and the request-parameter
 * keys.
 */
package module.lyoayd.dormitory;

public class Constants {
	/************************************** 请求码 *************************************/
	public final static int REQUEST_GET_FILTER_OPTION_SUCCESS = 110;
	/**
	 * The four codes are distinct, so each task's result reaches exactly one case in the handler.
	 */
	public final static int REQUEST_GET_FILTER_LIST_SUCCESS = 111;
	public final static int REQUEST_GET_FILTER_DETAIL_SUCCESS = 112;
	public final static int REQUEST_GET_ROOMMATE_SUCCESS = 113;
	
	/************************************** 接口参数 *************************************/
	public final static String MODULE_ID = "dormitoryV2";
	/**
	 * These are the same values the club DAO passes as its module and base path.
	 */
	public final static String MODULE_NORMAL = "mobileapi";
	public final static String BASE_PATH = "protect";
	public final static String ACTION_GET_FILTER_OPTION = "getFilterableOption";
	/**
	 * These two action strings equal the ones the club DAO sets; the module id is what differs
	 * between the two modules' settings.
	 */
	public final static String ACTION_GET_FILTER_LIST = "getList";
	public final static String ACTION_GET_FILTER_DETAIL = "getDetail";
	public final static String ACTION_GET_ROOMMATE = "getRoommate";
	
	/************************************** 请求参数 *************************************/
	public final static String searchKey = "searchKey"; // 查询关键字列表
	public final static String xiaoqu = "xiaoqu"; // 小区本地化
	public final static String dongshu = "dongshu"; // 楼栋数本地化
	public final static String fangjian = "fangjian";
}
