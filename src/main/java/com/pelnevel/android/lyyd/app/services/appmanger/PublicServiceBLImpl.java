/*
 * Fetches the app configuration through a DAO built with the same fixed arguments as
 * AppServiceBLImpl's per-call public DAO. Any exception is printed and turned into null, so
 * callers receive either a map or null.
 */
package com.pelnevel.android.lyyd.app.services.appmanger;

import android.content.Context;
import android.os.Handler;

import common.core.BaseBLImpl;

import java.util.Map;

public class PublicServiceBLImpl extends BaseBLImpl implements IPublicServiceBL {

	private PublicServiceDaoImpl daoImpl;
	private Handler mHandler;
	private Context mContext;

	public PublicServiceBLImpl(final Handler appHandler, final Context appContext) {
		daoImpl = new PublicServiceDaoImpl(appHandler, appContext, "mobileapi", "public", "function");
		// remoteDao is set to the same DAO instance that getAppConfig uses.
		remoteDao = daoImpl;
		mHandler = appHandler;
		mContext = appContext;
	}

	@Override
	public Map<String, Object> getAppConfig() {
		try {
			return daoImpl.getAppConfig();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
