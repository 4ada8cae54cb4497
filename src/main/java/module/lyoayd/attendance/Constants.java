/*
 * String keys naming the attendance module and its actions, plus the message codes each screen's
 * task posts and its handler matches.
 */
package module.lyoayd.attendance;

public class Constants {
	public static final String MODULE_ID = "attendance";
	public static final String MODULE_NORMAL = "mobileapi";
	public static final String BASE_PATH = "protect";
	public static final String ACTION_GET_ATTENDANCE_LIST = "getList";
	public static final String ACTION_GET_ATTENDANCE_DETAIL = "getDetail";
	
	public static final int REQUEST_GET_ATTENDANCE_LIST = 220;
	public static final int REQUEST_GET_ATTENDANCE_DETAIL = 221;
}
