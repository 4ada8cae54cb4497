/*
 * Salary query constants: the path parts for the salary list, a separate module id for the
 * sync-time request, the action names and the request ids.
 */
package module.lyyd.salary_new;

/**
 * 工资查询
 *
 */

public class Constants {

	public static final String BASE_PATH = "protect";
	public static final String MODULE_NORMAL = "mobileapi";
	public static final String MODULE_ID = "jsetiSalary";

	public static final String ACTION_GET_SALARY_LIST = "getList";
	public static final String ACTION_GET_SYNC_TIME = "getSynTime";


	public static final String GET_SYNC_TIME_MODULE_ID = "jsetiSynTime";
	
	public static final int REQUEST_GET_SALARY_LIST_ID = 1;
	public static final int REQUEST_GET_SYNC_TIME_ID = 2;

}
