/*
 * Shared keys for the notice module: the path and module names used for requests, the request ids
 * that also serve as Message.what values in the screens' handlers, and the action names.
 */
package module.lyoayd.educationalNotice;

public class Constants {
	
	public static final String BASE_PATH = "protect";
	public static final String MODULE_NORMAL="mobileapi";
	public static final String MODULE_ID = "educationalNotice";		//教务通知公告
	public static final String ATT_MODULE = "/office_doc/";
	
	public static final int REQUEST_GET_DOC_TYPE_ID = 0;			//记录公告类型的请求号
	public static final int REQUEST_GET_DOC_LIST_BY_TYPE_ID = 2;	//根据类型获取公告列表的请求号
	public static final int REQUEST_GET_DOC_DETAIL_ID = 3;			//公告详情请求号
	public static final int REQUEST_GET_DOC_LIST_BY_KEY_ID = 4;		//根据关键字搜索公告列表的请求号
	
	public static final String ACTION_GET_DOC_LIST_BY_TYPE = "getList";
	public static final String ACTION_GET_DOC_DETAIL = "getDetail";
}
