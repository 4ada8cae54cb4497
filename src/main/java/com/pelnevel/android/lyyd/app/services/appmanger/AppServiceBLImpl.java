/*
 * Exposes the application-management DAO to callers without checked exceptions. Each method
 * delegates to a DAO, prints any exception's stack trace and returns null instead, so null can
 * mean either a failure or an absent response. All calls but one go through the DAO built in the
 * constructor with the protect base path. getCcutLightUrl builds its own DAO with the public base
 * path on every call.
 */
package com.pelnevel.android.lyyd.app.services.appmanger;

import android.content.Context;
import android.os.Handler;

import com.pelnevel.android.lyyd.app.bean.ApplicationInfo;
import com.pelnevel.android.lyyd.app.bean.IndependentInfo;
import com.pelnevel.android.lyyd.app.bean.PersonalInfoModifyResult;

import common.core.BaseBLImpl;

import java.util.List;
import java.util.Map;

public class AppServiceBLImpl extends BaseBLImpl implements IAppServiceBL {

	private AppServiceDaoImpl daoImpl;
	/**
	 * The handler and context are kept only so that getCcutLightUrl can build its separate DAO
	 * later.
	 */
	private Handler mHandler;
	private Context mContext;

	public AppServiceBLImpl(final Handler appHandler, final Context appContext) {
		daoImpl = new AppServiceDaoImpl(appHandler, appContext, "mobileapi", "protect", "function");
		// remoteDao and daoImpl refer to the same instance.
		remoteDao = daoImpl;
		mHandler = appHandler;
		mContext = appContext;
	}

	@Override
	public List<ApplicationInfo> getItemList(Map<String, Object> params) {
		try {
			return daoImpl.getItemList(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public List<ApplicationInfo> getUserCustomItemList(Map<String, Object> params) {
		try {
			return daoImpl.getUserCustomItemList(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public PersonalInfoModifyResult addApp(Map<String, Object> params) {
		try {
			return daoImpl.addApp(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public PersonalInfoModifyResult delApp(Map<String, Object> params) {
		try {
			return daoImpl.delApp(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public List<ApplicationInfo> getCommonItemList(Map<String, Object> params) {
		try {
			return daoImpl.getCommonItemList(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public String getLightUrl(Map<String, Object> params) {
		try {
			return daoImpl.getLightUrl(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public String getCcutLightUrl(Map<String, Object> params) {
		try {
			// A fresh DAO for each call leaves the shared protect-path DAO untouched. It differs
			// from that DAO only in its base path argument, and an exception during its
			// construction is caught just like one from the request.
			AppServiceDaoImpl publicDaoImpl = new AppServiceDaoImpl(mHandler, mContext, "mobileapi", "public", "function");
			return publicDaoImpl.getCcutLightUrl(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	@Override
	public String getLoginUrl(Map<String, Object> params){
		try {
			return daoImpl.getLoginUrl(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public IndependentInfo getIndependentUrl(Map<String, Object> params){
		try {
			return daoImpl.getIndependentUrl(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public PersonalInfoModifyResult sort(Map<String, Object> params) {
		try {
			return daoImpl.sort(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public Map<String, Object> getAppConfig() {
		try {
			// This method takes no parameters, because the DAO passes a null parameter map to
			// getObject.
			return daoImpl.getAppConfig();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
