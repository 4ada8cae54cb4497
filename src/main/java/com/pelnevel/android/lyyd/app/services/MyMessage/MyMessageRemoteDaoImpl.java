/*
 * Turns remote message responses into typed results for the business layer. Each method first sets
 * its action name on this instance and then calls the inherited getList or getObject with the
 * caller's parameter map, so that order must be kept in every method. The returned maps are then
 * copied key by key into beans or strings. A null response gives null, while each absent or null
 * key becomes an empty string.
 */
package com.pelnevel.android.lyyd.app.services.MyMessage;

import android.content.Context;
import android.os.Handler;

import com.pelnevel.android.lyyd.app.bean.MessageInfo;

import common.core.BaseRemoteDaoImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyMessageRemoteDaoImpl extends BaseRemoteDaoImpl implements IMyMessageDao {
	String moduleId;
	String basePath;
	String actionName;

	public MyMessageRemoteDaoImpl(final Handler appHandler, final Context appContext, final String module,
			final String basePath, String moduleId) {
		super(appHandler, appContext, module, basePath, moduleId);
		// The base path and module id are kept in this class's own fields as well as being passed
		// on to the superclass.
		this.basePath = basePath;
		this.moduleId = moduleId;
	}


	@Override
	public List<MessageInfo> getMessageList(Map<String, Object> params) throws Exception {
		setActionName("getList");

		// Stays null when getList returns null, so an absent response can be told apart from an
		// empty response list, which gives an empty ArrayList.
		List<MessageInfo> messageList = null;
		List<Map<String, Object>> list = getList(params);
		if (list != null) {
			messageList = new ArrayList<MessageInfo>();
			for (Map<String, Object> map : list) {
				MessageInfo messageInfo = new MessageInfo();// 实例化一个对象

				// Every field falls back to an empty string when its key is missing or mapped to
				// null, and present values of any type are stored through toString(). Short
				// response keys such as sid, mc or in_mid are mapped onto the longer setter names
				// as they stand.
				messageInfo.setMsgId(map.get("msgId") == null ? "" : map.get("msgId").toString());
				messageInfo.setTitle(map.get("title") == null ? "" : map.get("title").toString());
				messageInfo.setContent(map.get("content") == null ? "" : map.get("content").toString());
				messageInfo.setSend_identity(map.get("sid") == null ? "" : map.get("sid").toString());
				messageInfo.setSend_time(map.get("send_time") == null ? "" : map.get("send_time").toString());
				messageInfo.setReceiver(map.get("rev_name") == null ? "" : map.get("rev_name").toString());
				messageInfo.setModule_code(map.get("mc") == null ? "" : map.get("mc").toString());
				messageInfo.setMessage_type(map.get("mt") == null ? "" : map.get("mt").toString());
				messageInfo.setInside_moduleid(map.get("in_mid") == null ? "" : map.get("in_mid").toString());
				messageInfo.setInside_dataid(map.get("in_did") == null ? "" : map.get("in_did").toString());
				messageInfo.setLight_url(map.get("li_url") == null ? "" : map.get("li_url").toString());
				messageInfo.setLight_isauthenticate(map.get("li_is_au") == null ? "" : map.get("li_is_au").toString());
				messageInfo.setLight_authenticatetype(map.get("li_au_t") == null ? "" : map.get("li_au_t").toString());
				messageInfo.setInterface_messageid(map.get("if_mid") == null ? "" : map.get("if_mid").toString());
				messageInfo.setRecommend_moduleid(map.get("re_mid") == null ? "" : map.get("re_mid").toString());
				messageInfo.setRecommend_apptype(map.get("re_at") == null ? "" : map.get("re_at").toString());
				messageInfo.setIsRead(map.get("isRead") == null ? "" : map.get("isRead").toString());
				messageInfo.setExtra(map.get("extra") == null ? "" : map.get("extra").toString());

				messageInfo.setRe_an(map.get("re_an") == null ? "" : map.get("re_an").toString());
				messageInfo.setAppid(map.get("appid") == null ? "" : map.get("appid").toString());

				// Items are added in the iteration order of the returned list, so the result keeps
				// the response's order.
				messageList.add(messageInfo);
			}
		}
		return messageList;
	}


	@Override
	public String delete(Map<String, Object> params) throws Exception {
		setActionName("delete");

		String result = null;
		Map<String, Object> map = getObject(params);
		if (map != null) {
			// A response without a result key gives an empty string, which differs from the null
			// returned when getObject returns null.
			result = map.get("result") == null ? "" : map.get("result").toString();
		}
		return result;
	}


	@Override
	public String getIsRead(Map<String, Object> params) throws Exception {
		setActionName("getIsRead");

		String count = null;
		Map<String, Object> map = getObject(params);
		if (map != null) {
			// The count is returned in the string form of whatever object the response holds. It
			// is not parsed to a number here.
			count = map.get("count") == null ? "" : map.get("count").toString();
		}
		return count;
	}


	@Override
	public String updateIsRead(Map<String, Object> params) throws Exception {
		setActionName("updateIsRead");

		String result = null;
		Map<String, Object> map = getObject(params);
		if (map != null) {
			result = map.get("result") == null ? "" : map.get("result").toString();
		}
		return result;
	}



}
