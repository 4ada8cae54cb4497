/*
 * Holds the message codes and request path parts for the club module; REQUEST_GET_CLUB_LIST is the
 * code ClubVC's handler matches for list results.
 */
package module.lyoayd.club;

public class Constants {
    public static final int REQUEST_GET_CLUB_LIST = 0X0E2;//社团列表

    public static final int REQUEST_GET_CLUB_DETAIL = 0X0E3;//社团详情
    public static final String MODULE_NORMAL = "mobileapi";
    public static final String BASE_PATH = "protect";
    public static final String MODULE_ID = "clubActivity";

    public static final String ACTION_GET_CLUB_LIST = "getList";
    public static final String ACTION_GET_CLUB_DETAIL = "getDetail";
}
