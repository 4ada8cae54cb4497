/*
 * Fetches application lists, per-app URLs and the app configuration, and reports the results of
 * adding, deleting and sorting apps, mapping each remote response onto beans. Every public method
 * first sets an action name and then calls the inherited getList or getObject with the caller's
 * parameters. The three list methods share one mapper, getApplication, and the three modify
 * methods read the same subCode and subString pair. getCommonItemList temporarily overwrites the
 * inherited basePath field for a single request. Missing keys become empty strings, and a null
 * response becomes null.
 */
package com.pelnevel.android.lyyd.app.services.appmanger;

import android.content.Context;
import android.os.Handler;

import com.pelnevel.android.lyyd.app.bean.ApplicationInfo;
import com.pelnevel.android.lyyd.app.bean.IndependentInfo;
import com.pelnevel.android.lyyd.app.bean.PersonalInfoModifyResult;

import common.core.BaseRemoteDaoImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppServiceDaoImpl extends BaseRemoteDaoImpl implements IAppServiceDao {

	/**
	 * All five arguments go straight to the superclass, and this class declares no fields of its
	 * own.
	 */
	public AppServiceDaoImpl(final Handler appHandler, final Context appContext, final String module,
			final String basePath, String moduleId) {
		super(appHandler, appContext, module, basePath, moduleId);
	}

	@Override
	public List<ApplicationInfo> getItemList(Map<String, Object> params) throws Exception {
		setActionName("getItemList");

		// Null when getList returns null, while an empty response list produces an empty
		// ArrayList.
		List<ApplicationInfo> applicationList = null;
		List<Map<String, Object>> list = getList(params);
		if (list != null) {
			applicationList = new ArrayList<ApplicationInfo>();
			for (Map<String, Object> map : list) {
				// Each element is converted independently, so the result keeps the response's
				// order.
				applicationList.add(getApplication(map));
			}
		}
		return applicationList;
	}

	@Override
	public List<ApplicationInfo> getUserCustomItemList(Map<String, Object> params) throws Exception {
		setActionName("getUserCustomList");

		// Built exactly as in getItemList; only the action name differs.
		List<ApplicationInfo> applicationList = null;
		List<Map<String, Object>> list = getList(params);
		if (list != null) {
			applicationList = new ArrayList<ApplicationInfo>();
			for (Map<String, Object> map : list) {
				applicationList.add(getApplication(map));
			}
		}
		return applicationList;
	}

	@Override
	public PersonalInfoModifyResult addApp(Map<String, Object> params) throws Exception {
		// Add, delete and sort all read subCode and subString into a PersonalInfoModifyResult. A
		// null response yields null rather than a result with empty fields.
		setActionName("add");
		PersonalInfoModifyResult personalInfoModifyResult = null;
		Map<String, Object> map = getObject(params);
		if (map != null) {
			personalInfoModifyResult = new PersonalInfoModifyResult();
			personalInfoModifyResult.setSubCode(map.get("subCode") == null ? "" : map.get("subCode").toString());
			personalInfoModifyResult.setSubString(map.get("subString") == null ? "" : map.get("subString").toString());
		}
		return personalInfoModifyResult;
	}

	@Override
	public PersonalInfoModifyResult delApp(Map<String, Object> params) throws Exception {
		// The response is handled exactly as in addApp; only the action name differs.
		setActionName("delete");
		PersonalInfoModifyResult personalInfoModifyResult = null;
		Map<String, Object> map = getObject(params);
		if (map != null) {
			personalInfoModifyResult = new PersonalInfoModifyResult();
			personalInfoModifyResult.setSubCode(map.get("subCode") == null ? "" : map.get("subCode").toString());
			personalInfoModifyResult.setSubString(map.get("subString") == null ? "" : map.get("subString").toString());
		}
		return personalInfoModifyResult;
	}

	@Override
	public List<ApplicationInfo> getCommonItemList(Map<String, Object> params) throws Exception {
		setActionName("getVisitorList");
		// The visitor list is public: the base path is switched for this request only and restored,
		// so later calls on the same instance stay on protect.
		String protectPath = basePath;
		// Saving the current value in a local first means that whatever path the instance was
		// built with is put back, rather than a fixed value.
		basePath = "public";

		List<ApplicationInfo> applicationList = null;
		List<Map<String, Object>> list = getList(params);
		basePath = protectPath;
		// Conversion runs after the path is restored, so it proceeds exactly as in getItemList.
		if (list != null) {
			applicationList = new ArrayList<ApplicationInfo>();
			for (Map<String, Object> map : list) {
				applicationList.add(getApplication(map));
			}
		}
		return applicationList;
	}

	/**
	 * Shared by the three list methods. Every ApplicationInfo field is read from a key of a
	 * similar name, so a response map with none of these keys still yields an object whose fields
	 * are all empty strings.
	 */
	private ApplicationInfo getApplication(Map<String, Object> map) {
		ApplicationInfo applicationInfo = new ApplicationInfo();// 实例化一个对象
		applicationInfo.setXlh(map.get("xlh") == null ? "" : map.get("xlh").toString());
		applicationInfo.setAndroidWjm(map.get("androidWjm") == null ? "" : map.get("androidWjm").toString());
		applicationInfo.setGndm(map.get("gndm") == null ? "" : map.get("gndm").toString());
		applicationInfo.setIndependentIpadAppkey(map.get("independentIpadAppkey") == null ? "" : map
				.get("independentIpadAppkey").toString());
		applicationInfo.setIndependentIphoneAppkey(map.get("independentIphoneAppkey") == null ? "" : map
				.get("independentIphoneAppkey").toString());
		applicationInfo.setIndependentPackage(map.get("independentPackage") == null ? "" : map
				.get("independentPackage").toString());

		applicationInfo.setIpadUrl(map.get("ipadUrl") == null ? "" : map.get("ipadUrl").toString());
		applicationInfo.setIphoneUrl(map.get("iphoneUrl") == null ? "" : map.get("iphoneUrl").toString());
		applicationInfo.setLightUrl(map.get("lightUrl") == null ? "" : map.get("lightUrl").toString());

		applicationInfo.setMc(map.get("mc") == null ? "" : map.get("mc").toString());
		applicationInfo.setSfrm(map.get("sfrm") == null ? "" : map.get("sfrm").toString());
		applicationInfo.setSftj(map.get("sftj") == null ? "" : map.get("sftj").toString());
		applicationInfo.setSfzcAndroid(map.get("sfzcAndroid") == null ? "" : map.get("sfzcAndroid").toString());

		applicationInfo.setSfzcdddl(map.get("sfzcdddl") == null ? "" : map.get("sfzcdddl").toString());
		applicationInfo.setSfzcIpad(map.get("sfzcIpad") == null ? "" : map.get("sfzcIpad").toString());
		applicationInfo.setSfzcIphone(map.get("sfzcIphone") == null ? "" : map.get("sfzcIphone").toString());

		applicationInfo.setSfzx(map.get("sfzx") == null ? "" : map.get("sfzx").toString());
		applicationInfo.setTb(map.get("tb") == null ? "" : map.get("tb").toString());
		applicationInfo.setUrl(map.get("url") == null ? "" : map.get("url").toString());
		applicationInfo.setXlh(map.get("xlh") == null ? "" : map.get("xlh").toString());

		applicationInfo.setYhm(map.get("yhm") == null ? "" : map.get("yhm").toString());
		applicationInfo.setYxj(map.get("yxj") == null ? "" : map.get("yxj").toString());
		applicationInfo.setYylx(map.get("yylx") == null ? "" : map.get("yylx").toString());
		applicationInfo.setYyms(map.get("yyms") == null ? "" : map.get("yyms").toString());

		applicationInfo.setYzfs(map.get("yzfs") == null ? "" : map.get("yzfs").toString());
		applicationInfo.setZt(map.get("zt") == null ? "" : map.get("zt").toString());
		
		applicationInfo.setBb(map.get("bb") == null ? "" : map.get("bb").toString());
		applicationInfo.setCs(map.get("cs") == null ? "" : map.get("cs").toString());
		return applicationInfo;
	}

	@Override
	public String getLightUrl(Map<String, Object> params) throws Exception {
		setActionName("getLightUrl");

		String url = null;
		Map<String, Object> map = getObject(params);
		if (map != null) {
			// The three URL lookups read the same url key and differ only in action name. Null
			// means no response object came back, and an empty string means the response lacked a
			// url.
			url = map.get("url") == null ? "" : map.get("url").toString();
		}
		return url;
	}

	@Override
	public String getCcutLightUrl(Map<String, Object> params) throws Exception {
		setActionName("getCcutLightUrl");

		String url = null;
		Map<String, Object> map = getObject(params);
		// The business layer calls this on a separately built public-path instance, not on its
		// shared protect-path DAO.
		if (map != null) {
			url = map.get("url") == null ? "" : map.get("url").toString();
		}
		return url;
	}

	@Override
	public String getLoginUrl(Map<String, Object> params) throws Exception {
		setActionName("getLoginUrl");

		String url = null;
		Map<String, Object> map = getObject(params);
		if (map != null) {
			url = map.get("url") == null ? "" : map.get("url").toString();
		}
		return url;
	}

	@Override
	public IndependentInfo getIndependentUrl(Map<String, Object> params) throws Exception {
		setActionName("getIndependentUrl");

		IndependentInfo independentInfo = null;
		Map<String, Object> map = getObject(params);
		if (map != null) {
			// Eleven keys are copied here, each of them also read by getApplication. As there, an
			// absent or null value becomes an empty string.
			independentInfo = new IndependentInfo();// 实例化一个对象

			independentInfo.setAndroidWjm(map.get("androidWjm") == null ? "" : map.get("androidWjm").toString());
			independentInfo.setGndm(map.get("gndm") == null ? "" : map.get("gndm").toString());
			independentInfo.setIndependentIpadAppkey(map.get("independentIpadAppkey") == null ? "" : map
					.get("independentIpadAppkey").toString());
			independentInfo.setIndependentPackage(map.get("independentPackage") == null ? "" : map
					.get("independentPackage").toString());


			independentInfo.setIpadUrl(map.get("ipadUrl") == null ? "" : map.get("ipadUrl").toString());
			independentInfo.setIphoneUrl(map.get("iphoneUrl") == null ? "" : map.get("iphoneUrl").toString());



			independentInfo.setMc(map.get("mc") == null ? "" : map.get("mc").toString()); 
			independentInfo.setSfzcAndroid(map.get("sfzcAndroid") == null ? "" : map.get("sfzcAndroid").toString());
			independentInfo.setSfzcIpad(map.get("sfzcIpad") == null ? "" : map.get("sfzcIpad").toString());
			independentInfo.setSfzcIphone(map.get("sfzcIphone") == null ? "" : map.get("sfzcIphone").toString());


			independentInfo.setBb(map.get("bb") == null ? "" : map.get("bb").toString());
		}
		return independentInfo;
	}

	@Override
	public PersonalInfoModifyResult sort(Map<String, Object> params) throws Exception {
		setActionName("sort");
		PersonalInfoModifyResult personalInfoModifyResult = null;
		// Returns the same subCode and subString pair as addApp and delApp, or null when no
		// response object comes back.
		Map<String, Object> map = getObject(params);
		if (map != null) {
			personalInfoModifyResult = new PersonalInfoModifyResult();
			personalInfoModifyResult.setSubCode(map.get("subCode") == null ? "" : map.get("subCode").toString());
			personalInfoModifyResult.setSubString(map.get("subString") == null ? "" : map.get("subString").toString());
		}
		return personalInfoModifyResult;
	}

	@Override
	public Map<String, Object> getAppConfig() throws Exception {
		setActionName("getAppConfig");
		// The response map is returned as it is, with no key conversion, and may be null.
		Map<String, Object> map = getObject(null);
		return map;
	}

}
