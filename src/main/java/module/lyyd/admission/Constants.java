/*
 * Holds the admission module's constants: the module, base path and module id that AdmissionBLImpl
 * passes to its DAO, plus action names and request ids.
 */
package module.lyyd.admission;

public class Constants {

    /** 模块名称 */
    public static final String MODULE_NORMAL = "mobileapi";
    public static final String BASE_PATH = "public";
    public static final String MODULE_ID = "ydyx/admission";

    /** 接口名称 */
    public static final String ACTION_GET_ADMISSION_LIST = "getList";
    public static final String ACTION_GET_ADMISSION_DETAIL = "getDetail";

    // 迎新活动_新生列表界面_获取新生录取信息
    public static final int REQUEST_GET_ADMISSION_LIST_ID = 0x00;
    // 迎新活动_获取新生录取详情
    public static final int REQUEST_GET_ADMISSION_DETAIL_ID = 0x01;
}
