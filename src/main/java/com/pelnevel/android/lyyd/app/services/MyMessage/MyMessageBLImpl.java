/*
 * Wraps the remote message DAO so callers never handle a checked exception. Each method passes its
 * parameter map to the matching DAO call, prints the stack trace of any exception and returns null
 * instead.
 */
package com.pelnevel.android.lyyd.app.services.MyMessage;

import android.content.Context;
import android.os.Handler;

import com.pelnevel.android.lyyd.app.bean.MessageInfo;

import common.core.BaseBLImpl;

import java.util.List;
import java.util.Map;

public class MyMessageBLImpl extends BaseBLImpl implements IMyMessageBL {

	private MyMessageRemoteDaoImpl daoImpl;

	public MyMessageBLImpl(final Handler appHandler, final Context appContext) {
		// The same DAO instance is also stored as the inherited remoteDao, so both references
		// point to one object.
		daoImpl = new MyMessageRemoteDaoImpl(appHandler, appContext, "mobileapi", "public", "cjmessage");
		remoteDao = daoImpl;
	}

	@Override
	public List<MessageInfo> getMessageList(Map<String, Object> params) {
		try {
			return daoImpl.getMessageList(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A null result here means either that an exception was caught or that the DAO itself
		// returned null for a missing response.
		return null;
	}

	@Override
	public String delete(Map<String, Object> params) {
		try {
			return daoImpl.delete(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public String getIsRead(Map<String, Object> params) {
		try {
			return daoImpl.getIsRead(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public String updateIsRead(Map<String, Object> params) {
		try {
			return daoImpl.updateIsRead(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
