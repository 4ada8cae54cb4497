/*
 * Base class for remote data access. It builds a request URL from the module, base path, module id
 * and action name, merges the shared parameters from UrlManager into the caller's map, and POSTs
 * them as UTF-8 form data. getObject and getList read the reply through Result.getResult, while
 * MygetObject parses it itself with fastjson. Each returns the data on code 0; otherwise it
 * returns null and reports the problem by sending a what=1000 message to the handler. On code
 * 1003, if a login URL is set, each logs in once with UrlManager's stored login request and
 * repeats the original call. setActionName must be called before any request, because getUrl
 * appends actionName.
 */
package common.core;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.pelnevel.android.lyyd.app.R;

import common.net.HttpClientManager;
import common.net.Result;
import common.net.ResultObject;
import common.net.UrlManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * Title: 远程服务的DAO层基类 <BR>
 */
public abstract class BaseRemoteDaoImpl extends BaseDaoImpl implements IBaseRemoteDao {
	//----------------------------------------------------------------------------------------------------------
	// 常量变量
	//----------------------------------------------------------------------------------------------------------
	/** 是否链接运营中心(缺省为否) */
	protected boolean isOperationCenter = false;
	
	//----------------------------------------------------------------------------------------------------------
	// 引用变量
	//----------------------------------------------------------------------------------------------------------
	/** 动作名称 */
	private String actionName;
	
	//----------------------------------------------------------------------------------------------------------
	// URL参数
	//----------------------------------------------------------------------------------------------------------
	/** 模块名称 */
	protected String module;
	/** 基础路径 */
	protected String basePath;
	/** 模块ID */
	protected String moduleId;
	
	/** Context {资源文件} */
	protected Context context;
	
	/**
	 * Message text sent with what 1000 when post returns null or a reply cannot be turned into a
	 * result object. Server-side failures use getReturnCode or the reply's msg instead.
	 */
	private String NO_RESPONSE_TIP = "网络错误，请检查网络设置或服务器正在维护";
	
	//----------------------------------------------------------------------------------------------------------
	// 自定义方法
	//----------------------------------------------------------------------------------------------------------
	/**
	 * 自定义构造方法
	 * @param handler 运行控制Handler
	 * @param context Context
	 * @param module 模块名称
	 * @param basePath 基础路径
	 * @param moduleId 模块ID
	 */
	public BaseRemoteDaoImpl(Handler handler, Context context, String module, String basePath, String moduleId){
		// 父类初始化
		super(handler, context);
		
		// 变量初始化
		this.module = module;
		this.basePath = basePath;
		this.moduleId = moduleId;
		
		// Needed here because getReturnCode reads string resources through it and the session-key
		// branches send their broadcast through it.
		this.context = context;
	}
	
	/** 获取 动作名称 */
	public String getActionName(){return this.actionName;}
	/** 变更 动作名称 */
	public void setActionName(String actionName){this.actionName = actionName;}

	/**
	 * Both of these return null whatever table name is given; remote data goes through post
	 * instead.
	 */
	protected Object query(String tableName) {
		return null;
	}

	protected Object executeSQL(String tableName) {
		return null;
	}
	
	//----------------------------------------------------------------------------------------------------------
	// 父类方法
	//----------------------------------------------------------------------------------------------------------  
	/** 执行URL请求 */
	protected String post(String url,
			Map<String, Object> parameterMap) {
		
		// A null or empty URL yields null, which the get methods treat as no response and report
		// with NO_RESPONSE_TIP.
		if (url == null || url.equals("")){
			return null;
		}
		
		// 1.创建HttpClient对象，相当于打开一个浏览器
		DefaultHttpClient httpClient = HttpClientManager.getHttpClient();
		// 2.创建一个POST请求
		HttpPost request = new HttpPost(url);
		
		//设置超时
		HttpConnectionParams.setConnectionTimeout(httpClient.getParams(),30000);
		// Connect timeout is 30000 ms and socket read timeout is 15000 ms. A timeout surfaces as
		// an IOException caught below.
		HttpConnectionParams.setSoTimeout(httpClient.getParams(),15000);
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// parameterMap must not be null here; the get methods replace a null map with the general
		// parameters before calling.
		Set<String> keySet = parameterMap.keySet();    
		logger.debug("url : " + url);
	    for(Iterator<String> it = keySet.iterator(); it.hasNext();) {
	      Object key = it.next();    
	      Object value = parameterMap.get(key);
	      logger.debug(" key: " + key + " ;");
	      Log.i("lzh"," key: " + key + " ;");
	      try {
	    	  // A null value makes toString throw, and the whole request is abandoned with null,
	    	  // so no partial parameter set is ever sent.
	    	  params.add(new BasicNameValuePair(key.toString(), value.toString()));
	      } catch (Exception e) {
	    	  return null;
	      }
	    }
	    
		// 3.执行POST请求，相当于在输入地址栏后敲回车
	    String result = "";
		// On a protocol or I/O failure the empty string is returned, not null, so callers take the
		// parse path rather than the NO_RESPONSE_TIP path.
		try {
			UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(params,"UTF-8");//提交请求数据的编码问题解决
			request.setEntity(uefe);

			// 登录模式为1时清除Cookie
			if(SessionManager.newInstance().getLoginMode() == 1){
				// In login mode 1 the cookie store is emptied before each request, so no earlier
				// session cookie is sent along.
				httpClient.getCookieStore().clear();
			}

			HttpResponse httpResponse = httpClient.execute(request); 
			// The body is decoded as UTF-8 to match the request encoding. The HTTP status is not
			// inspected, so any body is handed back as is.
			result = new String(EntityUtils.toByteArray(httpResponse.getEntity()),"UTF-8");
				
			
		} catch (ClientProtocolException e) {
			return result;
		} catch (IOException e) {
			return result;
		} 
		return result;
	}

	/** 执行远程方法 */
	@SuppressWarnings("unchecked")
	public Map<String, Object> MygetObject(Map<String, Object> parameterMap) throws Exception{
		// Same flow as getObject, but the reply is parsed into an insertion-ordered map. Codes are
		// compared as strings, so a code sent as the number 0 or the text "0" both become "0" and
		// count as success.
		Map<String, Object> resultMap = null;
		String url = getUrl();
		String result = null;
		
		if(parameterMap == null){ 
			parameterMap = UrlManager.getGeneralParams();
		}else{
			// The caller's map is changed in place. General parameters are added and overwrite any
			// caller keys with the same name, and the merged map is reused for the retry after
			// login.
			parameterMap.putAll(UrlManager.getGeneralParams());
		}		
		
		result = post(url, parameterMap);
		
		if (result == null) {
			if(handler != null){
				Message msg = handler.obtainMessage(1000, NO_RESPONSE_TIP);
				logger.debug("msg : " + msg);
				handler.sendMessage(msg);
			}
		} else {
			// 将获取到的JSON数据转换为Map
			LinkedHashMap<String, Object> obj = JSON.parseObject(result, new TypeReference<LinkedHashMap<String, Object>>() {
			}, Feature.OrderedField );
			if (obj != null) {
				// 获取服务方法执行结果 (0表示成功)
				if (("" + obj.get("code")).equalsIgnoreCase("0")) {
					// Code 0 without data gives an empty map, so a null return from this method
					// means the call failed.
					if(obj.get("data") != null){
						resultMap = (Map<String, Object>) obj.get("data");
					}else{
						resultMap = new HashMap<String, Object>();
					}
				} else if (("" + obj.get("code")).equalsIgnoreCase("1003")) { // 表示未登录
					// Without a login URL no automatic login is possible: the user is told to log
					// in and null is returned.
					if(UrlManager.login_url == null || UrlManager.login_url.equals("")){
						if(handler != null){
							Message msg = handler.obtainMessage(1000, "请先登录!");
							logger.debug("msg : " + msg);
							handler.sendMessage(msg);
						}
						return resultMap;
					}
					
					
					// 执行登录
					String loginResult = post(UrlManager.login_url, UrlManager.login_params);
					// A null login reply falls through to the end and returns null without sending
					// any message.
					if(loginResult != null){
						// 将获取到的JSON数据转换为Map
						LinkedHashMap<String, Object> loginObj = JSON.parseObject(loginResult, new TypeReference<LinkedHashMap<String, Object>>() {
						}, Feature.OrderedField );

						// Only a successful login triggers the retry, which goes to the same URL
						// with the same merged parameters. If the retry answers 1003 again, its
						// msg is shown and no second login is attempted.
						if(loginObj != null && ("" + loginObj.get("code")).equalsIgnoreCase("0")){
							// 重新执行原来的方法
							result = post(url, parameterMap);
							// 将获取到的JSON数据转换为Map
							obj = JSON.parseObject(result, new TypeReference<LinkedHashMap<String, Object>>() {
							}, Feature.OrderedField );
							// A retry reply that cannot be parsed is reported as no response, and
							// null is returned.
							if(obj == null){
								if(handler != null){
									Message msg = handler.obtainMessage(1000, NO_RESPONSE_TIP);
									handler.sendMessage(msg);
								}
								return resultMap;
							}

							if (("" + obj.get("code")).equalsIgnoreCase("0")) {
								if(obj.get("data") != null){
									resultMap = (Map<String, Object>) obj.get("data");  
								}else{
									resultMap = new HashMap<String, Object>();
								}
							}else{
								if(handler != null){
									Message msg = handler.obtainMessage(1000, "" + obj.get("msg"));
									handler.sendMessage(msg);
								}
							}
						}else{
							if(handler != null){
								// Login code 9005 shows the fixed try-later text. Any other login
								// failure shows the msg of the first reply, not of the login
								// reply.
								if(loginObj != null && ("" + loginObj.get("code")).equalsIgnoreCase("9005")){
									Message msg = handler.obtainMessage(1000, "您的操作太过频繁，请3分钟后再试");
									handler.sendMessage(msg);
								}else{
									Message msg = handler.obtainMessage(1000, "" + obj.get("msg"));
									handler.sendMessage(msg);
								}
							}
						}
					}
					
				}else{
					if(handler != null){
						// These checks run only when a handler exists. A session-key error message
						// is answered with a broadcast instead of a handler message, and code 9005
						// gets the fixed try-later text.
						if("session_key错误".equals("" + obj.get("msg"))){
							Intent intent = new Intent("cn.lyyd.android.intent.sessionkey_update");
					    	context.sendBroadcast(intent);
						}else if (("" + obj.get("code")).equalsIgnoreCase("9005")) {
							Message msg = handler.obtainMessage(1000, "您的操作太过频繁，请3分钟后再试");
							handler.sendMessage(msg);
						}else{
							Message msg = handler.obtainMessage(1000, "" + obj.get("msg"));
							handler.sendMessage(msg);
						}
					}
				}
			}else{
				if(handler != null){
					Message msg = handler.obtainMessage(1000, NO_RESPONSE_TIP);
					handler.sendMessage(msg);
				}
			}
		}
		
		return resultMap;
	}
	
	/** 执行远程方法 */
	@Override
	@SuppressWarnings("unchecked")
	public Map<String, Object> getObject(Map<String, Object> parameterMap) throws Exception{
		// Result.getResult yields a ResultObject with an int code. Failures other than session-key
		// errors are turned into display text by getReturnCode.
		Map<String, Object> resultMap = null;
		String url = getUrl();
		String result = null;
		String loginResult = null;
		
		if(parameterMap == null){ 
			parameterMap = UrlManager.getGeneralParams();
		}else{
			parameterMap.putAll(UrlManager.getGeneralParams());
		}		
		
		result = post(url, parameterMap);
		
		if (result == null) {
			if(handler != null){
				Message msg = handler.obtainMessage(1000, NO_RESPONSE_TIP);
				logger.debug("msg : " + msg);
				handler.sendMessage(msg);
			}
		} else {
			ResultObject obj = Result.getResult(result);
			if (obj != null) {
				// 获取服务方法执行结果 (0表示成功)
				if (obj.getCode() == 0) {
					if(obj.getData() != null){
						resultMap = (Map<String, Object>) obj.getData();
					}else{
						resultMap = new HashMap<String, Object>();
					}
				} else if (obj.getCode() == 1003) { // 表示未登录
					if(UrlManager.login_url == null || UrlManager.login_url.equals("")){
						if(handler != null){
							Message msg = handler.obtainMessage(1000, "请先登录!");
							logger.debug("msg : " + msg);
							handler.sendMessage(msg);
						}
						return resultMap;
					}
					
					
					// 执行登录
					loginResult = post(UrlManager.login_url, UrlManager.login_params);
					if(loginResult != null){
						// 将获取到的JSON数据转换为Map
						ResultObject loginObj = Result.getResult(loginResult);

						// This branch expects a non-null ResultObject for the login reply.
						if(loginObj.getCode() == 0){
							// 重新执行原来的方法
							result = post(url, parameterMap);
							obj = Result.getResult(result);
							if(obj == null){
								if(handler != null){
									Message msg = handler.obtainMessage(1000, NO_RESPONSE_TIP);
									handler.sendMessage(msg);
								}
								return resultMap;
							}

							if (obj.getCode() == 0) {
								if(obj.getData() != null){
									resultMap = (Map<String, Object>) obj.getData();
								}else{
									resultMap = new HashMap<String, Object>();
								}
							}else{
								if(handler != null){
									Message msg = handler.obtainMessage(1000, getReturnCode(obj));
									handler.sendMessage(msg);
								}
							}
						}else{
							if(handler != null){
								// After a failed login, obj is still the first reply with code
								// 1003, so getReturnCode returns that reply's msg.
								Message msg = handler.obtainMessage(1000, getReturnCode(obj));
								handler.sendMessage(msg);
							}
						}
					}
					
				} else {
					if(handler != null){
						if("session_key错误".equals(obj.getMsg())){
							Intent intent = new Intent("cn.lyyd.android.intent.sessionkey_update");
					    	context.sendBroadcast(intent);
						}else{
							Message msg = handler.obtainMessage(1000, getReturnCode(obj));
							handler.sendMessage(msg);
						}
					}
				}
			}else{
				if(handler != null){
					Message msg = handler.obtainMessage(1000, NO_RESPONSE_TIP);
					handler.sendMessage(msg);
				}
			}
		}
		
		return resultMap;
	}
	
	/** 执行远程方法 */
	@Override
	@SuppressWarnings("unchecked")
	public List<Map<String, Object>> getList(Map<String, Object> parameterMap) throws Exception{
		// Unlike getObject, a null login reply is reported with NO_RESPONSE_TIP, and a failed
		// login checks the first reply for the session-key error before reporting it.
		List<Map<String, Object>> resultList = null;
		String url = getUrl();
		String result = null;
		String loginResult = null;
		
		if(parameterMap == null){
			parameterMap = UrlManager.getGeneralParams();
		}else{
			parameterMap.putAll(UrlManager.getGeneralParams());
		}
		
		result = post(url, parameterMap);
		
		if (result == null) {
			if(handler != null){
				Message msg = handler.obtainMessage(1000, NO_RESPONSE_TIP);
				logger.debug("msg : " + msg);
				handler.sendMessage(msg); 
			}
		} else {
			// 将获取到的JSON数据转换为结果对象
			ResultObject obj = Result.getResult(result);
			if (obj != null) {
				// 获取服务方法执行结果 (0表示成功)
				if (obj.getCode() == 0) {
					// Code 0 gives a new list, empty when data is absent. The parsed elements are
					// copied into it, so callers can tell success (non-null list) from failure
					// (null).
					resultList = new ArrayList<Map<String, Object>>();
					if (obj.getData() != null) {
						resultList.addAll((List<Map<String, Object>>)obj.getData());
					}
				} else if (obj.getCode() == 1003) { // 表示未登录
					if(UrlManager.login_url == null || UrlManager.login_url.equals("")){
						if(handler != null){
							Message msg = handler.obtainMessage(1000, "请先登录!");
							logger.debug("msg : " + msg);
							handler.sendMessage(msg);
						}
						return resultList;
					}
					
					// 执行登录
					loginResult = post(UrlManager.login_url, UrlManager.login_params);
					if(loginResult == null){
						if(handler != null){
							Message msg = handler.obtainMessage(1000, NO_RESPONSE_TIP);
							handler.sendMessage(msg); 
						}
						return resultList;
					}
					// 将获取到的JSON数据转换为结果对象
					ResultObject loginObj = Result.getResult(loginResult);

					if(loginObj.getCode() == 0){
						// 重新执行原来的方法
						result = post(url, parameterMap);
						// The retry reply is read without a null check on the parsed result.
						obj = Result.getResult(result);
						if (obj.getCode() == 0) {
							resultList = new ArrayList<Map<String, Object>>();
							if (obj.getData() != null) {
								resultList.addAll((List<Map<String, Object>>)obj.getData());
							}
						}else{
							if(handler != null){
								Message msg = handler.obtainMessage(1000, getReturnCode(obj));
								handler.sendMessage(msg); 
							}
						}
					}else{
						if(handler != null){
							if("session_key错误".equals(obj.getMsg())){
								Intent intent = new Intent("cn.lyyd.android.intent.sessionkey_update");
						    	context.sendBroadcast(intent);
							}else{
								Message msg = handler.obtainMessage(1000, getReturnCode(obj));
								handler.sendMessage(msg); 
							}
						}
					}
				} else {
					if(handler != null){
						if("session_key错误".equals(obj.getMsg())){
							Intent intent = new Intent("cn.lyyd.android.intent.sessionkey_update");
					    	context.sendBroadcast(intent);
						}else{
							Message msg = handler.obtainMessage(1000, getReturnCode(obj));
							handler.sendMessage(msg); 
						}
					}
				}
			}else{
				if(handler != null){
					Message msg = handler.obtainMessage(1000, NO_RESPONSE_TIP);
					handler.sendMessage(msg); 
				}
			}
		}
			
		return resultList;
	}
	
	/** 获取网址信息 */
	public String getUrl(){
		// The operation-center base replaces the default base only when isOperationCenter is set,
		// for example by a subclass.
		String base_url = Constants.BASE_URL;
		if(isOperationCenter){
			base_url = Constants.OPERATIONCENTER_BASE_URL;
		}
		// For example, module "m", basePath "b", moduleId "7" and actionName "list" give base +
		// "/m/b/7/list.do". An unset actionName puts "null" before ".do".
		String url = base_url + "/" + module + "/" + basePath + "/" + moduleId + "/" + actionName + ".do";		
		System.out.println("--------"+url);
		return url;
	}
	
	/**
	 * Starts from the load_error resource text. Codes 1001 to 1003, 1005 to 1009 and 2006 use the
	 * server msg. Codes 1004, 1010, 2001 to 2004 and 9004 keep the resource text. Any other code
	 * gives an empty string, so for example code 500 shows nothing while code 1004 shows
	 * load_error.
	 */
	public String getReturnCode(ResultObject result){
		String message = context.getResources().getString(R.string.load_error);
		logger.debug("msg : " + result.getMsg());
		switch (result.getCode()) {
		case 1001:
			message = result.getMsg();
			break;
		case 1002:
			message = result.getMsg();
			break;
		case 1003:
			message = result.getMsg();
			break;
		case 1004:
			
			break;
		case 1005:
			message = result.getMsg();
			break;
		case 1006:
			message = result.getMsg();
			break;
		case 1007:
			message = result.getMsg();
			break;
		case 1008:
			message = result.getMsg();
			break;
		case 1009:
			message = result.getMsg();
			break;
		case 1010:
			
			break;	
		case 2001:
			
			break;
		case 2002:
			
			break;
		case 2003:
			
			break;
		case 2004:
			
			break;
		case 2006:
			message = result.getMsg();
			break;
		case 9004:
			
			break;
		default:
			message = "";
			break;
		}
		
		return message;
	}
}
