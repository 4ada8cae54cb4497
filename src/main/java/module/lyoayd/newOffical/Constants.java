/*
 * Shared strings and request codes for the document module: module, base path and id for remote
 * calls, four action names, and the message codes that tag each request's reply.
 */
package module.lyoayd.newOffical;

public class Constants {
    public static final String ATT_MODULE = "/office_doc/";

    public static final String MODULE_NORMAL = "mobileapi";
    public static final String BASE_PATH = "protect";
    public static final String MODULE_ID = "newOffical";

    /**
     *  WEBSERVICE METHOD
     */
    public static final String ACTION_GET_DOC_TYPE_LIST = "getTypeList";
    /**
     *  按档案分类，查询档案
     */
    public static final String ACTION_GET_DOC_LIST_BY_TYPE = "getList";
    /**
     * 查询档案详情
     */
    public static final String ACTION_GET_DOC_DETAIL = "getDetail";
    /**
     * 按标题查询档案
     */
    public static final String ACTION_GET_DOC_LIST_BY_KEY = "getListByTitle";

    /**
     *  REQUEST ID
     */
    public static final int REQUEST_GET_DOC_TYPE_ID = 0;
    public static final int REQUEST_GET_DOC_LIST_BY_TYPE_ID = 2;
    /**
     * OfficeDocumentDetailVC posts its fetched document under this code, and its handler switches
     * on it.
     */
    public static final int REQUEST_GET_DOC_DETAIL_ID = 3;
    public static final int REQUEST_GET_DOC_LIST_BY_KEY_ID = 4;
}
