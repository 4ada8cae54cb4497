/*
 * Holds the request names, module id and handler what-codes for this module.
 */
package module.lyyd.borrowbooks_new;

public class Constants {
	public static final String BASE_PATH = "protect";
	public static final String MODULE_NORMAL = "mobileapi";
	public static final String ACTION_GET_USER_INFO = "getUserInfo";
	public static final String ACTION_GET_BOOK_LIST = "getList";
	public static final String ACTION_GET_HISTORY_LIST = "getHistoryList";
	public static final String MODULE_ID = "nbchsLendingInformation";
	/**
	 * BookListVC's handler uses 0 for current loans and 1 for history.
	 */
	public static final int REQUEST_GET_BOOKINFO_LIST_ID = 0;
	public static final int REQUEST_GET_HISTROY_ID = 1;
	public static final int REQUEST_GET_BASEINFO_ID = 2;
}
