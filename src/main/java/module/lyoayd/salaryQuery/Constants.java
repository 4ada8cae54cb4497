/*
 * String keys for the salary module's remote calls, plus int message codes; the detail screen
 * posts REQUEST_GET_SALARY_DETAIL_SUCCESS to its own Handler and matches it there.
 */
package module.lyoayd.salaryQuery;

/**
 * 功    能：常量类
 */
public class Constants {

    /**
     * 基础路径
     */
    public static final String MODULE_NORMAL = "mobileapi";
    public static final String BASE_PATH = "protect";
    /**
     * 模块ID
     */
    public static final String MODULE_ID = "salaryQuery";

    /**
     * 请求码(获取记录列表)
     */
    public static final int REQUEST_GET_SALARY_LIST_SUCCESS = 110;

    /**
     * 请求码(获取记录详情)
     */
    public static final int REQUEST_GET_SALARY_DETAIL_SUCCESS = 113;

    /**
     * 调用Action标记
     */
    /* 记录列表*/
    public static final String ACTION_GET_SALARY_LIST = "getList";

    /* 记录详情 */
    public static final String ACTION_GET_SALARY_DETAIL = "getDetail";
}
