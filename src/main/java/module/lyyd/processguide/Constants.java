/*
 * Fixed path parts and the action name used to build this module's process guide requests, plus
 * the request ID for that call.
 */
package module.lyyd.processguide;

public class Constants {
	
	// 服务器请求URL常量
	public final static String MODULE_NORMAL = "mobileapi"; // 在服务器上的位置：/mobileapi
	public final static String BASE_PATH = "public";
	public final static String MODULE_ID = "ydyx/ProcessGuide";
	public final static String ACTION_GET_PROCESS_GUIDE = "getProcessGuide";
	
	// 服务器请求ID常量
	public final static int REQUEST_GET_PROCESS_GUIDE_ID = 0;

}
