/*
 * String constants for the post query requests, plus the message codes that the handlers in
 * WorkListVC and WorkDetailVC switch on to receive task results.
 */
package module.lyoayd.WorkPosition;

public class Constants {
	public static final String BASE_PATH = "protect";
	
	public static final String MODULE_ID = "postQuery";
	
	public static final String MODULE_NORMAL = "mobileapi";//操作类型
	
	public static final String ACTION_GET_WORD_LIST = "getList";
	
	public static final String ACTION_GET_WORD_DETAIL = "getDetail";
	
	public static final int REQUEST_GET_WORD_LIST_SUCCESS = 110;
	
	public static final int REQUEST_GET_WORD_DETAIL_SUCCESS = 113;
}
