/*
 * Holds the string action names and integer request codes for the duty module. The detail screen
 * posts each fetched result as a Message whose what is one of these codes, and its handler
 * switches on that code.
 */
package module.lyyd.myduty;

public class Constants {
	public static final String BASE_PATH = "protect";

	public static final String MODULE_NORMAL = "mobileapi";

	public static final String MODULE_ID = "duty";

	public static final String ATT_MODULE = "/";

	public static final String ACTION_GET_DailyDuty_LIST = "getDailyDutyList";

	public static final String ACTION_GET_DutyByDay = "getDutyByDay";
	public static final String ACTION_GET_UserDuty = "getUserDuty";
	
	public static final String ACTION_GET_HolidayDuty_LIST = "getHolidayDutyList";

	public static final String ACTION_GET_UserHolidayDuty = "getUserHolidayDuty";

	public static final String ACTION_GET_HolidayDutyByDay = "getHolidayDutyByDay";
	/**
	 * These codes must stay distinct from each other and from 1000, which the detail screen's
	 * handler uses for errors. The values are not in declaration order, so check numbers, not
	 * positions, when adding one.
	 */
	public static final int REQUEST_INFO_LIST_ID = 0;
	public static final int REQUEST_INFO_TYPE_ID = 1;
	public static final int REQUEST_INFO_DETAIL_ID = 2;
	public static final int REQUEST_INFO_LIST_BY_TITILE = 4;
	public static final int REQUEST_INFO_COUNT_ID = 3;
	public static final int REQUEST_INFO_UserDuty_ID = 5;
	public static final int REQUEST_INFO_HolidayDETAIL_ID = 6;
}
