/*
 * Holds the fixed strings and ids shared by the school-news document screens: module and path
 * segments for requests, action names for the type-list, list, detail and title-search calls, and
 * the request ids that also serve as handler message codes.
 */
package module.lyoayd.schoolNews;

public class Constants
{
    public static final String MODULE_NORMAL = "mobileapi";
    public static final String BASE_PATH = "protect";
    public static final String MODULE_ID = "schoolNews";
    public static final String ATT_MODULE = "/office_doc/";

    /**
     * Each action name pairs with one request id below; the detail screen uses
     * REQUEST_GET_DOC_DETAIL_ID as the what of the message that delivers the loaded document.
     */
    public static final String ACTION_GET_DOC_TYPE_LIST = "getTypeList";
    public static final String ACTION_GET_DOC_LIST_BY_TYPE = "getList";
    public static final String ACTION_GET_DOC_DETAIL = "getDetail";
    public static final String ACTION_GET_DOC_LIST_BY_KEY = "getListByTitle";
    
    /**
     * 请求公文类别列表
     */
    public static final int REQUEST_GET_DOC_TYPE_ID = 0;
    /**
     * 请求公文通知列表
     */
    public static final int REQUEST_GET_DOC_LIST_BY_TYPE_ID = 2;
    /**
     * 请求公文通知详情
     */
    public static final int REQUEST_GET_DOC_DETAIL_ID = 3;
    /**
     * 根据关键字请求公文通知列表
     */
    public static final int REQUEST_GET_DOC_LIST_BY_KEY_ID = 4;

}
