/*
 * Request IDs that tag task results posted to the detail screen's handler, action and module
 * strings for document requests, and the module argument for attachment downloads.
 */
package module.lyoayd.officesenddocumentj;

public class Constants {
	/**
	 * The request IDs are chained from this base, and no constant here takes the value 1.
	 */
	public static final int REQUEST_GET_DOC_TYPE_ID = 0;
	/**
	 * Value 2, so the detail, by-key and change-status IDs work out to 3, 4 and 5.
	 */
	public static final int REQUEST_GET_DOC_LIST_BY_TYPE_ID = REQUEST_GET_DOC_TYPE_ID + 2;
	public static final int REQUEST_GET_DOC_DETAIL_ID = REQUEST_GET_DOC_LIST_BY_TYPE_ID + 1;
	public static final int REQUEST_GET_DOC_LIST_BY_KEY_ID = REQUEST_GET_DOC_DETAIL_ID + 1;
	public static final int REQUEST_CHANGE_STATUS_ID = REQUEST_GET_DOC_LIST_BY_KEY_ID + 1;

	public static final String ACTION_GET_DOC_TYPE_LIST = "getTypeList";
	public static final String ACTION_GET_DOC_LIST_BY_TYPE = "getListByType";
	public static final String ACTION_GET_DOC_DETAIL = "getDetail";
	/**
	 * The by-key search is sent under a title-based action name.
	 */
	public static final String ACTION_GET_DOC_LIST_BY_KEY = "getListByTitle";
	public static final String ACTION_GET_DOC_UNREAD_COUNT = "getUnReadCount";
	public static final String ACTION_CHANGE_STATUS = "setRead";//正文查看完毕，状态置为已阅读

	public static final String MODULE_NORMAL = "mobileapi";
	public static final String MODULE_ID = "jlyoa_send_document";
	public static final String BASE_PATH = "protect";

	public static final String ItemID = "";
	
	//附件
	public static final String ATT_MODULE = "/";
}
