/*
 * Holds the fixed module name, module id and base path for learning-info requests, plus pairs of
 * request ids and remote action names. The detail screen uses REQUEST_GET_DOC_DETAIL_ID as the
 * Message.what that delivers a fetched document to its handler.
 */
package module.lyoayd.learningInfo;

/**
 * @ClassName: Constants
 * @Description: 参数常量
 */
public class Constants {
    public static final String MODULE_NORMAL = "mobileapi";

    public static final String MODULE_ID = "learningInfo";

    public static final String BASE_PATH = "protect";

    public static final int REQUEST_GET_DOC_TYPE_ID = 0;

    public static final String ACTION_GET_DOC_TYPE_LIST = "getTypeList";

    public static final int REQUEST_GET_DOC_LIST_BY_TYPE_ID = 2;

    public static final String ACTION_GET_DOC_LIST_BY_TYPE = "getList";

    public static final int REQUEST_GET_DOC_DETAIL_ID = 3;

    public static final String ACTION_GET_DOC_DETAIL = "getDetail";

    public static final int REQUEST_GET_DOC_LIST_BY_KEY_ID = 4;

    public static final String ACTION_GET_DOC_LIST_BY_KEY = "getListByTitle";

    public static final String ATT_MODULE = "/office_doc/";
}
