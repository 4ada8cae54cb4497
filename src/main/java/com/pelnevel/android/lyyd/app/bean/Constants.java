/*
 * Gathers the app's shared constants: integer request codes for each kind of server call, module
 * and action strings for the server interfaces, application type names, customization and
 * bottom-bar flags, settings-page module IDs and an icon table. Except isFirstLogin, isInputApp
 * and mImageIds, every member is a compile-time constant, so javac inlines it into the code that
 * reads it, and that code must be rebuilt when a value changes. Those three are public, static and
 * not final, so any code in the process can reassign them; both booleans start true. mImageIds
 * holds 16 drawable IDs, indexes 0 to 15, from app_overview_icon to app_map_icon.
 */
package com.pelnevel.android.lyyd.app.bean;

import com.pelnevel.android.lyyd.app.R;

/**
 * Request codes run from 1 to 32 with no gaps, then 120 and 1111, so all of them are distinct, and
 * a new code must avoid every value already used. Action strings are not distinct: add is the
 * value of four constants, delete and getList of two each, and getAppConfig of both
 * ACTION_GET_APP_CONFIG and ACTION_GET_APP_CONGIG, so an action names a call only together with
 * its module. Flag strings also overlap: ALLOW_CUSTOMIZATION and SHOW_BOTTOM_BAR are both 1, and
 * FORBID_CUSTOMIZATION and HIDE_BOTTOM_BAR are both 0.
 */
public class Constants {

	// 登录
	public static boolean isFirstLogin = true;
	// 访客用户名
	public static final String VISITOR_USERNAME = "anonymous";	
	/**
	 * 自定义应用或调整顺序或应用可以被放到桌面
	 */
	public static boolean isInputApp = true;
	/** 请求登录 */
	public static final int REQUEST_LOGIN_ID = 1;
	/** 访客应用 */
	public static final int REQUEST_COMMON_APP_ID = 2;
	/** 获取个人首页配置的应用 */
	public static final int REQUEST_HOME_APP_ID = 3;
	/** 所有应用 */
	public static final int REQUEST_ALL_APP_ID = 4;
	/** 应用类型获取 */
	public static final int REQUEST_APP_TYPE_ID = 5;
	/** 保存个人首页配置的应用 */
	public static final int REQUEST_SAVE_HOME_APP_ID = 6;
	/** 推荐应用 */
	public static final int REQUEST_RECOMMEND_APP_ID = 7;	
	/** 添加应用 */
	public static final int REQUEST_ADD_APP_ID = 8;
	/** 删除应用 */
	public static final int REQUEST_DETELE_APP_ID = 9;
	/** 获取关联应用地址 */
	public static final int REQUEST_GET_LIGHT_APP_URL_ID = 10;
	/** 获取关联登录应用地址 */
	public static final int REQUEST_GET_LIGHT_APP_LOGIN_URL_ID = 11;
	/** 获取独立应用信息 */
	public static final int REQUEST_GET_INDEPEND_APP_INFO_ID = 12;
	/** 获取客户端版本号 */	
	public static final int REQUEST_GET_CLIENT_VERSION_ID = 13;
	/** 退出登录 */
	public static final int REQUEST_LOGOUT_ID = 14;
	/**密码修改 */
	public static final int REQUEST_PWD_MODIFY_ID = 15;
	/** 邮箱修改 */
	public static final int REQUEST_EMAIL_MODIFY_ID = 16;
	/** 手机修改 */
	public static final int REQUEST_MOBILE_MODIFY_ID = 17;
	/** 办公电话修改 */
	public static final int REQUEST_PHONE_MODIFY_ID = 18;
	/** 邮寄地址修改 */
	public static final int REQUEST_ADDRESS_MODIFY_ID = 19;
	/** 添加反馈 */
	public static final int REQUEST_ADD_FEEDBACK_ID = 20;
	/** 接收到新消息 */
	public static final int RECEIVER_NEW_MSG = 21;
	/** 获取订阅消息列表 */
	public static final int REQUEST_GET_MSG_SUB_LIST_ID = 22;
	/** 添加订阅 */
	public static final int REQUEST_ADD_MSG_SUB_ID = 23;
	/** 删除订阅 */
	public static final int REQUEST_DEL_MSG_SUB_ID = 24;
	/** 添加登录记录 */
	public static final int REQUEST_ADD_LOGINLOG_ID = 25;
	/** 修改昵称 */
	public static final int REQUEST_ALIAS_MODIFY_ID = 26;
	/** 获取设置页 */
	public static final int REQUEST_APP_CONFIG_PAGE = 27;	
	/**获取应用的交互按钮*/
	public static final int REQUEST_INFO_CONTROL = 28;
	/**项目列表*/
	public static final int REQUEST_PROJECT_LIST = 29;
	/**应用配置*/
	public static final int REQUEST_APP_CONFIG = 30;
	/**获取发信未读数*/
	public static final int GET_Senddocument_UNREADCOUNT = 31;
	/**获取通告未读数*/
	public static final int GET_Announcement_UNREADCOUNT = 32;
	/**获取单个应用配置项*/
	public static final int REQUEST_APP_CONFIG_APP_ID = 120;
	/** 获取CCUT关联应用地址 */
	public static final int REQUEST_GET_CCUT_LIGHT_APP_URL_ID = 1111;
	/*******************************************各类接口***********************************************/	
	/**
	 * 设置页模块
	 */
	public static final String MODULE_GET_SETTINGS = "settingPage";
	/**
	 * 	请求登录
	 */
	public static final String ACTION_LOGIN = "login";
	/**
	 * 	登录校验
	 */
	public static final String ACTION_LOGINCK = "loginCk";
	/**
	 * 	退出登录
	 */
	public static final String ACTION_LOGOUT = "logout";
	/**
	 * 	密码修改
	 */
	public static final String ACTION_MODIFY_PASSWORD = "passwordModify";
	
	/***************************************版本与应用地址接口***********************************************/
	/**
	 * 获取服务器版本信息
	 */
	public static final String ACTION_GET_VERSION = "getVersion";
	/**
	 * 客户端下载
	 */
	public static final String ACTION_DOWNLOAD_CLIENT = "downLoadApk";
	/**
	 * 获取关联应用地址
	 */
	public static final String ACTION_GET_LIGHT_APP_URL = "getLightUrl";
	/**
	 * 获取关联登录应用地址
	 */
	public static final String ACTION_GET_LIGHT_LOGIN_APP_URL = "getLoginUrl";
	/**
	 * 获取独立应用信息
	 */
	public static final String ACTION_GET_INDEPEND_APP_INFO = "getIndependentUrl";
	/**
	 * 获取CCUT关联应用地址
	 */
	public static final String ACTION_GET_CCUT_LIGHT_APP_URL = "getCcutLightUrl";
	
	/*********************************************个性化接口***********************************************/
	/**
	 * 	邮箱修改
	 */
	public static final String ACTION_MODIFY_EMAIL = "emailModify";
	/**
	 * 	手机修改
	 */
	public static final String ACTION_MODIFY_MOBILE = "phoneModify";
	/**
	 * 	邮寄地址修改
	 */
	public static final String ACTION_MODIFY_ADDRESS = "addressModify";
	/**
	 * 	办公电话修改
	 */
	public static final String ACTION_MODIFY_PHONE = "officePhoneModify";
	/**
	 * 	昵称修改
	 */
	public static final String ACTION_MODIFY_ALIAS = "nickNameModify";
	
	/*****************************************推送消息接口***********************************************/
	/**
	 * 	获取消息
	 */
	public static final String ACTION_GET_MSG = "getDetail";
	/**
	 * 	获取消息详情
	 */
	public static final String ACTION_GET_DETAIL_MSG = "getMsgDetail";
	/**
	 * 	获取订阅消息列表
	 */
	public static final String ACTION_GET_SUB_MSG_LIST = "getList";
	/**
	 * 	添加订阅
	 */
	public static final String ACTION_ADD_SUB_MSG = "add";
	/**
	 * 	删除订阅
	 */
	public static final String ACTION_DEL_SUB_MSG = "delete";
	/**
	 * 	添加登录记录
	 */
	public static final String ACTION_ADD_LOGINLOG = "add";
	/**
	 * 获取应用配置
	 */
	public static final String ACTION_GET_APP_CONFIG = "getAppConfig";
	/*****************************************反馈接口***********************************************/
	/**
	 * 	添加反馈
	 */
	public static final String ACTION_ADD_FEEDBACK = "add";
	
	/****************************************应用相关接口*********************************************/	
	/**
	 * 	请求所有应用
	 */
	public static final String ACTION_GET_ALL_APP_LIST = "getItemList";
	/**
	 * 	请求访客应用
	 */
	public static final String ACTION_GET_COMMON_APP_LIST = "getVisitorList";
	/**
	 * 	请求个人首页应用
	 */
	public static final String ACTION_GET_HOME_APP_LIST = "getUserCustomList";
	/**
	 * 	请求推荐应用
	 */
	public static final String ACTION_GET_RECOMMEND_APP_LIST = "getRecommendList";
	/**
	 * 	请求应用类型
	 */
	public static final String ACTION_GET_APP_TYPE_LIST = "getTypeList";
	/**
	 * 	添加应用
	 */
	public static final String ACTION_ADD_APP = "add";
	/**
	 * 	删除应用
	 */
	public static final String ACTION_DELETE_APP = "delete";
	/**
	 * 	应用排序
	 */
	public static final String ACTION_SORT_APP = "sort";
	/**
	 * 	模块获取按钮接口类型
	 */
	public static final String MODULE_GET_INFOCONTROL = "infoControl";
	/**
	 * 获取应用的交互按钮
	 */
	public static final String ACTION_GET_INFO_CONTROL = "getList";
	/**
	 * 获取设置页
	 */
	public static final String ACTION_GET_APP_CONFIG_PAGE = "getPage";
	/**
	 * 获取应用配置
	 */
	public static final String ACTION_GET_APP_CONGIG = "getAppConfig";
	/**
	 * 获取信息条数未读数
	 */
	public static final String ACTION_GET_UNREADCOUNT = "getUnReadCount";
	
	
	
	/************************************应用类型，接口***************************************/
	/**
	 *  轻应用
	 */
	public static final String APP_TYPE_LIGHT = "lightApp";
	/**
	 * 内置应用
	 */
	public static final String APP_TYPE_NATIVE = "inside";
	
	/**
	 * 独立应用
	 */
	public static final String APP_TYPE_DEPEDENT = "independentApp";
	/**
	 * 动态应用
	 */
	public static final String APP_TYPE_DYNAMIC = "dynamicApp";
	/**
	 * insideApp is a separate value from the inside held by APP_TYPE_NATIVE, and String.equals is
	 * exact, so neither value matches the other constant. The type names from lightApp to
	 * HCModuleApp are all distinct; JSCODE sits among them but is not an app type.
	 */
	public static final String APP_TYPE_INNER = "insideApp";
	/**
	 * 其他
	 */
	public static final String APP_TYPE_OTHER = "other";
	/**
	 *  网页应用
	 */
	public static final String APP_TYPE_WEB = "web";
	
	
	
	
	/**
	 * JS调用前缀
	 */
	public static final String JSCODE = "ybgLightApp";
	
	/**
	 * CCUT关联应用
	 */
	public static final String APP_TYPE_CCUTAPP = "ccutLightApp";
	
	/**
	 * CMS模块应用
	 */
	public static final String APP_TYPE_CMSAPP = "CMSModuleApp";
	/**
	 * CMSYK模块应用
	 */
	public static final String APP_TYPE_CMSYKApp = "CMSYKModuleApp";
	
	/**
	 * HC模块应用
	 */
	public static final String APP_TYPE_HCAPP = "HCModuleApp";
	/**
	 * 允许自定义
	 */
	public static final String ALLOW_CUSTOMIZATION = "1";
	/**
	 * 禁止自定义
	 */
	public static final String FORBID_CUSTOMIZATION = "0";
	
	
	
	
	/***************************************相关配置*********************************************/
	/**
	 * 应用图标
	 */
	public static int[] mImageIds = new int[] { 
		R.drawable.app_overview_icon,
		R.drawable.app_news_icon, R.drawable.app_image_icon,
		R.drawable.app_riqi_icon, R.drawable.app_do_icon,
		R.drawable.app_gonggao_icon,
		R.drawable.app_sport_icon,
		R.drawable.app_tel_icon,
		R.drawable.app_contact_icon, R.drawable.app_week_icon,
		R.drawable.app_examinations_icon, R.drawable.app_results_icon,
		R.drawable.app_file_icon,
		R.drawable.app_notepad_icon,
		R.drawable.app_lost_icon, R.drawable.app_map_icon};
	// 设置页模块
	public static final String MODULE_ID_SECURITY = "security";
	/**
	 * The settings-page module IDs are all distinct strings, so each can key one module without a
	 * clash, and a new ID must also differ from every one of them.
	 */
	public static final String MODULE_ID_FEEDBACK = "feedback";
	public static final String MODULE_ID_CLIENTVERSION = "clientversion";
	/**
	 * This module ID is a separate value from the PUBLIC and PROTECT message scope strings below.
	 */
	public static final String MODULE_ID_MESSAGE = "message";
	public static final String MODULE_ID_SUBSCRIPTION = "subscription";
	/**
	 * loginLog is mixed case while the other IDs are lower case; String.equals is case sensitive,
	 * so a match needs this exact spelling.
	 */
	public static final String MODULE_ID_LOGINLOG = "loginLog";
	/**
	 * The value is function, so a module ID is matched against MODULE_ID_APP by the text function,
	 * not by anything in the constant's name.
	 */
	public static final String MODULE_ID_APP= "function";
	public static final String MODULE_ID_PERSONAL= "personal";
	/**
	 * 公有消息
	 */
	public static final String PUBLIC = "public";
	/**
	 * 私有消息
	 */
	public static final String PROTECT = "protect";
	/** 标准类型 */
	public static final String MODULE_NORMAL = "mobileapi";

	// 隐藏底部导航栏
	public static final String HIDE_BOTTOM_BAR = "0";
	// 显示底部导航栏
	public static final String SHOW_BOTTOM_BAR = "1";
	
	
	
}
