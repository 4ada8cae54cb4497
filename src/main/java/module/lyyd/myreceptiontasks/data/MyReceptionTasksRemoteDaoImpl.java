/*
 * Fetches reception-task data through the base remote DAO and turns the returned maps into entity
 * objects. Each public method first sets an action name, then calls the base getList or getObject
 * with the caller's parameters, and copies known keys into a new entity. A null or missing key
 * becomes an empty string, so the entities built here carry no null text fields. A null result
 * from the base call is passed on as null.
 */
package module.lyyd.myreceptiontasks.data;

import android.content.Context;
import android.os.Handler;

import common.core.BaseRemoteDaoImpl;
import common.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import module.lyyd.myreceptiontasks.entity.ReceptionMattersListInfo;
import module.lyyd.myreceptiontasks.entity.TaskDetailInfo;
import module.lyyd.myreceptiontasks.entity.TaskListInfo;
import module.lyyd.myreceptiontasks.entity.VisitingStaffDetail;
import module.lyyd.myreceptiontasks.entity.VisitingStaffInfo;

public class MyReceptionTasksRemoteDaoImpl extends BaseRemoteDaoImpl implements IMyReceptionTasksDao{

	/**
	 * Copies of the base path and module id passed to the constructor, kept alongside what the
	 * superclass receives.
	 */
	String basePath;
	String moduleId;
	String actionName;


	/**
	 * All five arguments go to the superclass unchanged; only basePath and moduleId are also kept
	 * here.
	 */
	public MyReceptionTasksRemoteDaoImpl(Handler handler, Context context,
			String module, String basePath, String moduleId) {
		super(handler, context, module, basePath, moduleId);
		this.basePath = basePath;
		this.moduleId = moduleId;
	}
	
	/**
	 * 获取接待任务详情列表List
	 */
	public List<TaskListInfo> getReceptionTaskList(Map<String, Object> param)
			throws Exception {
		
		// Each method names its action before the base fetch; keep that order when adding a
		// method.
		setActionName("getReceptionTaskList");
		List<Map<String, Object>> dataList = super.getList(param);
		// A null list from the base call is returned as null rather than as an empty list, so
		// callers must tell the two apart.
		if (dataList != null) {
			List<TaskListInfo> list = new ArrayList<TaskListInfo>();
			TaskListInfo objInfo = null;
			for (Map<String, Object> map : dataList) {
				objInfo = new TaskListInfo();
				// Only this list reads countdown; with no value it becomes "", which the adapter
				// then hides in its pending mode.
				objInfo.setCountdown((map.get("countdown") == null )?"":map.get("countdown").toString());
				objInfo.setVisitmatter((map.get("visitmatter") == null )?"":map.get("visitmatter").toString());
				objInfo.setSchemeDate((map.get("schemeDate") == null )?"":map.get("schemeDate").toString());
				objInfo.setSchemeAddress((map.get("schemeAddress") == null )?"":map.get("schemeAddress").toString());
				objInfo.setSchemeTime((map.get("schemeTime") == null )?"":map.get("schemeTime").toString());
				objInfo.setPkid((map.get("pkid") == null )?"":map.get("pkid").toString());
				list.add(objInfo);
			}
			return list;
		}
		return null;
	}
	/**
	 * 接待任务详情
	 */
	public TaskDetailInfo getReceptionProgramDetail(Map<String, Object> param)
			throws Exception {
		
		setActionName("getReceptionProgramDetail");
		
		// getObject returns one record as a map; null means no detail, and the method then returns
		// null.
		Map<String, Object> jsonObject = super.getObject(param);
		TaskDetailInfo infoObj = null;
		
		if (jsonObject != null) {
			infoObj = new TaskDetailInfo();
			infoObj.setTaskremark((jsonObject.get("taskremark") == null) ? "" : jsonObject.get("taskremark").toString());
			infoObj.setReceiveTasksId((jsonObject.get("receiveTasksId") == null) ? "" : jsonObject.get("receiveTasksId").toString());
			infoObj.setForVisiting((jsonObject.get("forVisiting") == null) ? "" : jsonObject.get("forVisiting").toString());
			infoObj.setPkid((jsonObject.get("pkid") == null) ? "" : jsonObject.get("pkid").toString());
			infoObj.setCompanyName((jsonObject.get("companyName") == null) ? "" : jsonObject.get("companyName").toString());
			infoObj.setContactPersonPhone((jsonObject.get("contactPersonPhone") == null) ? "" : jsonObject.get("contactPersonPhone").toString());
			infoObj.setContactPerson((jsonObject.get("contactPerson") == null) ? "" : jsonObject.get("contactPerson").toString());
			// The matters list is always created, so a non-null detail carries a list that is at
			// worst empty.
			List<ReceptionMattersListInfo> mattersList = new ArrayList<ReceptionMattersListInfo>();
			// The nested array arrives as a value whose string form is parsed by
			// JsonUtil.jsonArray2List; a null value or one that trims to "" (for example "  ")
			// skips parsing and leaves the list empty.
			if(jsonObject.get("receptionMattersList") != null && !"".equals(jsonObject.get("receptionMattersList").toString().trim())){
				List<Map<String ,Object>> mattersMapList=JsonUtil.jsonArray2List(jsonObject.get("receptionMattersList").toString()); 
				ReceptionMattersListInfo matterObj = null;
				// Each parsed map becomes one ReceptionMattersListInfo, with every absent key
				// stored as "".
				for (Map<String, Object> map : mattersMapList) {
					matterObj  = new ReceptionMattersListInfo ();
					matterObj.setOutsideParticipantName((map.get("outsideParticipantName") == null) ? "" : map.get("outsideParticipantName").toString());
					matterObj.setRemark((map.get("remark") == null) ? "" : map.get("remark").toString());
					matterObj.setVisitmatter((map.get("visitmatter") == null) ? "" : map.get("visitmatter").toString());
					matterObj.setSchemeAddress((map.get("schemeAddress") == null) ? "" : map.get("schemeAddress").toString());
					matterObj.setSchemeDate((map.get("schemeDate") == null) ? "" : map.get("schemeDate").toString());
					matterObj.setSchemeTime((map.get("schemeTime") == null) ? "" : map.get("schemeTime").toString());
					matterObj.setRealMoney((map.get("realMoney") == null) ? "" : map.get("realMoney").toString());
					matterObj.setIsDrink((map.get("isDrink") == null) ? "" : map.get("isDrink").toString());
					matterObj.setPreMoney((map.get("preMoney") == null) ? "" : map.get("preMoney").toString());
					matterObj.setContactPersonName((map.get("contactPersonName") == null) ? "" : map.get("contactPersonName").toString());
					matterObj.setSchemeParticipantName((map.get("schemeParticipantName") == null) ? "" : map.get("schemeParticipantName").toString());
					mattersList.add(matterObj);
				}
			}
			infoObj.setReceptionMattersList(mattersList);
		}
		return infoObj;
	}
	
	/**
	 * 获取已接待列表List
	 */
	public List<TaskListInfo> getReceptionOverList(Map<String, Object> param)
			throws Exception {
		// Same mapping as the pending list but without countdown, which stays unset on these
		// items; the adapter only reads it when its module name is "待接待".
		setActionName("getReceptionOverList");
		List<Map<String, Object>> dataList = super.getList(param);
		if (dataList != null) {
			List<TaskListInfo> list = new ArrayList<TaskListInfo>();
			TaskListInfo objInfo = null;
			for (Map<String, Object> map : dataList) {
				objInfo = new TaskListInfo();
				objInfo.setVisitmatter((map.get("visitmatter") == null )?"":map.get("visitmatter").toString());
				objInfo.setSchemeDate((map.get("schemeDate") == null )?"":map.get("schemeDate").toString());
				objInfo.setSchemeAddress((map.get("schemeAddress") == null )?"":map.get("schemeAddress").toString());
				objInfo.setSchemeTime((map.get("schemeTime") == null )?"":map.get("schemeTime").toString());
				objInfo.setPkid((map.get("pkid") == null )?"":map.get("pkid").toString());
				list.add(objInfo);
			}
			return list;
		}
		return null;
	}
	
	/**
	 * 来访人员信息列表List
	 */
	public List<VisitingStaffInfo> getVisitingStaffList(Map<String, Object> param)
			throws Exception {
		setActionName("getVisitingStaffList");
		// Visitor rows are mapped the same way: name, phone, company, position and pkid, each
		// defaulting to "".
		List<Map<String, Object>> dataList = super.getList(param);
		if (dataList != null) {
			List<VisitingStaffInfo> list = new ArrayList<VisitingStaffInfo>();
			VisitingStaffInfo objInfo = null;
			for (Map<String, Object> map : dataList) {
				objInfo = new VisitingStaffInfo();
				objInfo.setVisitorName((map.get("visitorName") == null )?"":map.get("visitorName").toString());
				objInfo.setVisitorPhone((map.get("visitorPhone") == null )?"":map.get("visitorPhone").toString());
				objInfo.setVisitorCompanyName((map.get("visitorCompanyName") == null )?"":map.get("visitorCompanyName").toString());
				objInfo.setVisitorPosition((map.get("visitorPosition") == null )?"":map.get("visitorPosition").toString());
				objInfo.setPkid((map.get("pkid") == null )?"":map.get("pkid").toString());
				list.add(objInfo);
			}
			return list;
		}
		return null;
	}
	
	/**
	 * 来访人员详情
	 */
	public VisitingStaffDetail getVisitingStaffDetail(Map<String, Object> param)
			throws Exception {
		
		setActionName("getVisitingStaffDetail");
		
		// A null map from getObject yields a null VisitingStaffDetail; otherwise all ten fields
		// are filled, with "" for absent keys.
		Map<String, Object> jsonObject = super.getObject(param);
		VisitingStaffDetail infoObj = null;
		
		if (jsonObject != null) {
			infoObj = new VisitingStaffDetail();
			infoObj.setVisitorHabit((jsonObject.get("visitorHabit") == null) ? "" : jsonObject.get("visitorHabit").toString());
			infoObj.setVisitorName((jsonObject.get("visitorName") == null) ? "" : jsonObject.get("visitorName").toString());
			infoObj.setVisitorPhone((jsonObject.get("visitorPhone") == null) ? "" : jsonObject.get("visitorPhone").toString());
			infoObj.setVisitorSex((jsonObject.get("visitorSex") == null) ? "" : jsonObject.get("visitorSex").toString());
			infoObj.setVisitorAge((jsonObject.get("visitorAge") == null) ? "" : jsonObject.get("visitorAge").toString());
			infoObj.setVisitorNation((jsonObject.get("visitorNation") == null) ? "" : jsonObject.get("visitorNation").toString());
			infoObj.setVisitorRoom((jsonObject.get("visitorRoom") == null) ? "" : jsonObject.get("visitorRoom").toString());
			infoObj.setVisitorPosition((jsonObject.get("visitorPosition") == null) ? "" : jsonObject.get("visitorPosition").toString());
			infoObj.setVisitorRemark((jsonObject.get("visitorRemark") == null) ? "" : jsonObject.get("visitorRemark").toString());
			infoObj.setHotelname((jsonObject.get("hotelname") == null) ? "" : jsonObject.get("hotelname").toString());
		}
		return infoObj;
	}
}
