package com.pelnevel.android.lyyd.app.services.appmanger;

import com.pelnevel.android.lyyd.app.bean.ApplicationInfo;
import com.pelnevel.android.lyyd.app.bean.IndependentInfo;
import com.pelnevel.android.lyyd.app.bean.PersonalInfoModifyResult;

import java.util.List;
import java.util.Map;

/**
 * Implementations throw on request failure. A null return means no list or object came back, and
 * missing string fields become empty strings.
 */
public interface IAppServiceDao {

	/**
	 * 根据用户身份获得对应应用列表
	 * 
	 * @param params
	 *            userName:String 用户名 identity:String 用户类型：student：学生 teacher：教师 admin：管理员
	 * @return
	 */
	List<ApplicationInfo> getItemList(Map<String, Object> params) throws Exception;

	/**
	 * 
	 * @param params
	 * @return
	 */
	List<ApplicationInfo> getUserCustomItemList(Map<String, Object> params) throws Exception;

	/**
	 * @param params
	 * @return
	 */
	PersonalInfoModifyResult addApp(Map<String, Object> params) throws Exception;

	/**
	 * @param params
	 * @return
	 */
	PersonalInfoModifyResult delApp(Map<String, Object> params) throws Exception;

	/**
	 * @param params
	 * @return
	 */
	PersonalInfoModifyResult sort(Map<String, Object> params) throws Exception;

	/**
	 * 获得常用应用列表
	 * 
	 * @param params
	 *            userName:String 用户名 List<String> identityList:List<String> 用户类型：student：学生 teacher：教师
	 *            admin：管理员
	 * @return
	 */
	List<ApplicationInfo> getCommonItemList(Map<String, Object> params) throws Exception;

	/**
	 * 根据应用程序Id查询轻应用应用url地址
	 * @param params
	 * appId 应用程序Id
	 */
	String getLightUrl(Map<String, Object> params) throws Exception;

	/**
	 * 查询轻应用验证应用url地址
	 * @param params
	 * identity：String 用户身份
	 * @return
	 */
	String getCcutLightUrl(Map<String, Object> params) throws Exception;

	/**
	 * 根据应用程序Id查询独立应用登录地址
	 * @param params
	 * appId 应用程序Id
	 * identity：String 用户身份
	 * @return
	 */
	IndependentInfo getIndependentUrl(Map<String, Object> params) throws Exception;

	/**
	 *根据应用程序ID查询登录地址
	 * @param params
	 * appId 应用程序Id
	 * identity：String 用户身份
	 * @return
	 */
	String getLoginUrl(Map<String, Object> params) throws Exception;

	/**
	 * 获取APP配置参数，含LUNCHER和local两个类型的
	 * @return
	 */
	Map<String, Object> getAppConfig() throws Exception;


}
