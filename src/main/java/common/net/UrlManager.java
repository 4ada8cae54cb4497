package common.net;

import java.util.HashMap;
import java.util.Map;

/**
 * Title: 请求地址与公共参数 <BR>
 * 登录不在本工程内重建: login_url 为空时, 未登录(1003)只提示"请先登录!".
 */
public class UrlManager {
	/** 登录地址 */
	public static String login_url = "";
	/** 登录参数 */
	public static Map<String, Object> login_params = new HashMap<String, Object>();
	/** 公共参数(每个请求都带上, 同名时覆盖调用者的参数) */
	private static Map<String, Object> generalParams = new HashMap<String, Object>();

	public static Map<String, Object> getGeneralParams() {
		return new HashMap<String, Object>(generalParams);
	}
}
