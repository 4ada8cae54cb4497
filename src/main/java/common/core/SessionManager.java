/*
 * Keeps one shared SessionManager holding the login mode, which starts at 0.
 */
package common.core;

/**
 * Title: 会话管理 <BR>
 * 登录模式: 0 保持Cookie, 1 每次请求前清除Cookie.
 */
public class SessionManager {
	private static SessionManager instance;
	private int loginMode = 0;

	/**
	 * synchronized, so concurrent first calls still create only one instance.
	 */
	public static synchronized SessionManager newInstance() {
		if (instance == null) {
			instance = new SessionManager();
		}
		return instance;
	}

	public int getLoginMode() {
		return loginMode;
	}

	public void setLoginMode(int loginMode) {
		this.loginMode = loginMode;
	}
}
