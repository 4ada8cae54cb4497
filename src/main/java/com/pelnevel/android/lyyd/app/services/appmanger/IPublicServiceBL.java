/*
 * Declares a parameterless fetch of the app configuration map.
 */
package com.pelnevel.android.lyyd.app.services.appmanger;

import java.util.Map;

public interface IPublicServiceBL {

	/**
	 * 获取APP配置参数，含LUNCHER
	 * @return
	 */
	Map<String, Object> getAppConfig();
}
