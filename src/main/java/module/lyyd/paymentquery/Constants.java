/*
 * Fixed path parts and the list action name used to build this module's payment query requests,
 * plus the request ID for that list call.
 */
package module.lyyd.paymentquery;

public class Constants {
	
	// 服务器请求URL常量
	public final static String MODULE_NORMAL = "mobileapi"; // 在服务器上的位置：/mobileapi
	public final static String BASE_PATH = "public";
	public final static String MODULE_ID = "ydyx/freshPay";
	public final static String ACTION_GET_PAYMENTQUERY_LIST = "getList";
	
	// 服务器请求ID常量
	public final static int REQUEST_GET_PAYMENTQUERY_LIST_ID = 1;

}
