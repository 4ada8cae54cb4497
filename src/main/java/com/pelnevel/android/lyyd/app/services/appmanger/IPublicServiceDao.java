/*
 * Declares the DAO-level app configuration fetch, which may throw.
 */
package com.pelnevel.android.lyyd.app.services.appmanger;

import java.util.Map;

public interface IPublicServiceDao {

	/**
	 * 获取APP配置参数，含LUNCHER
	 * @return
	 */
	Map<String, Object> getAppConfig() throws Exception;


}
