/*
 * Gives the public configuration call: the constructor passes all five arguments unchanged to the
 * remote base class, and getAppConfig sets the action name, then calls getObject with no parameter
 * map, returning its map result and passing on any exception.
 */
package com.pelnevel.android.lyyd.app.services.appmanger;

import android.content.Context;
import android.os.Handler;

import common.core.BaseRemoteDaoImpl;

import java.util.Map;

/**
 * 公共服务DAO(public路径, 无需登录)
 */
public class PublicServiceDaoImpl extends BaseRemoteDaoImpl implements IPublicServiceDao {

	public PublicServiceDaoImpl(final Handler appHandler, final Context appContext, final String module,
			final String basePath, String moduleId) {
		super(appHandler, appContext, module, basePath, moduleId);
	}

	@Override
	public Map<String, Object> getAppConfig() throws Exception {
		setActionName("getAppConfig");
		return getObject(null);
	}
}
