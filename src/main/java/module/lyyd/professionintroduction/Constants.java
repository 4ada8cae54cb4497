/*
 * Holds the request ids, path parts and action names for the profession introduction module; the
 * three path strings are passed to the remote DAO.
 */
package module.lyyd.professionintroduction;

/**
 * 专业介绍
 *
 */
public class Constants {

	public static final int REQUEST_GET_MAJOR_LIST_ID = 0;
	public static final int REQUEST_GET_MAJOR_DETAIL_ID = 1;

	public static final String MODULE_ID = "ydyx/ProfessionIntroduction";
	public static final String MODULE_NORMAL = "mobileapi";
	public static final String BASE_PATH = "public";

	public static final String ACTION_GET_MAJOR_LIST = "getList";
	public static final String ACTION_GET_MAJOR_DETAIL = "getDetail";
}
