/*
 * Fetches meeting lists, meeting details and a flag value through the inherited remote calls and
 * copies each returned map into the module's entity classes. Every public method first sets its
 * own action name, then calls getList or getObject with the caller's params. Each field read from
 * a map becomes "" when missing or null, and a null fetch result gives null back to the caller.
 * The two detail methods also merge the BPM and OA attachment arrays into one list, BPM entries
 * first.
 */
package module.lyyd.mymeeting.data;

import android.content.Context;
import android.os.Handler;

import common.core.BaseRemoteDaoImpl;
import common.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import module.lyyd.mymeeting.entity.Attachment;
import module.lyyd.mymeeting.entity.DetailInfo;
import module.lyyd.mymeeting.entity.FlagInfo;
import module.lyyd.mymeeting.entity.ListInfo;

public class MyMeetingRemoteDaoImpl extends BaseRemoteDaoImpl implements
		IMyMeetingDao {

	String actionName;
	String basePath;
	String moduleId;

	/**
	 * module goes only to the base constructor. basePath and moduleId are also kept here.
	 */
	public MyMeetingRemoteDaoImpl(Handler handler, Context context,
			String module, String basePath, String moduleId) {
		super(handler, context, module, basePath, moduleId);
		this.basePath = basePath;
		this.moduleId = moduleId;
	}

	/**
	 * Builds one ListInfo per row, in the order getList returns them; an empty result gives an
	 * empty list and a null result gives null.
	 */
	@Override
	public List<ListInfo> getToJoinList(Map<String, Object> params)
			throws Exception {
		// The action name is set ahead of the fetch here and in every other method, each with its
		// own name.
		setActionName("getToJoinList");
		List<Map<String, Object>> dataList = getList(params);

		if (dataList != null) {
			List<ListInfo> list = new ArrayList<ListInfo>();
			for (Map<String, Object> map : dataList) {
				ListInfo info = new ListInfo();
				// Each key that is missing or mapped to null becomes "", so these string fields
				// are not left null. InfoAdapter compares week with "1" to "7" and isJoin with
				// "0", "1" and "2", and "" matches none of them.
				info.setSttm(map.get("sttm") == null ? "" : map.get("sttm")
						.toString());
				info.setMeetingTopic(map.get("meetingTopic") == null ? ""
						: map.get("meetingTopic").toString());
				info.setAddress(map.get("address") == null ? "" : map.get(
						"address").toString());
				info.setDepartment(map.get("department") == null ? "" : map
						.get("department").toString());
				info.setJoinId(map.get("joinId") == null ? "" : map.get(
						"joinId").toString());
				info.setEdtm(map.get("edtm") == null ? "" : map.get("edtm")
						.toString());
				info.setIsJoin(map.get("isJoin") == null ? "" : map.get(
						"isJoin").toString());
				info.setWeek(map.get("week") == null ? "" : map.get("week")
						.toString());


				list.add(info);
			}
			return list;
		}

		return null;
	}

	/**
	 * Uses the same row-to-ListInfo mapping and the same "" defaults as getToJoinList; only the
	 * action name differs.
	 */
	@Override
	public List<ListInfo> getJoinedList(Map<String, Object> params)
			throws Exception {
		setActionName("getJoinedList");
		List<Map<String, Object>> dataList = getList(params);

		if (dataList != null) {
			List<ListInfo> list = new ArrayList<ListInfo>();
			for (Map<String, Object> map : dataList) {
				ListInfo info = new ListInfo();
				info.setSttm(map.get("sttm") == null ? "" : map.get("sttm")
						.toString());
				info.setMeetingTopic(map.get("meetingTopic") == null ? ""
						: map.get("meetingTopic").toString());
				info.setAddress(map.get("address") == null ? "" : map.get(
						"address").toString());
				info.setDepartment(map.get("department") == null ? "" : map
						.get("department").toString());
				info.setJoinId(map.get("joinId") == null ? "" : map.get(
						"joinId").toString());
				info.setEdtm(map.get("edtm") == null ? "" : map.get("edtm")
						.toString());
				info.setIsJoin(map.get("isJoin") == null ? "" : map.get(
						"isJoin").toString());
				info.setWeek(map.get("week") == null ? "" : map.get("week")
						.toString());

				 list.add(info);
			}
			return list;
		}

		return null;
	}
	
	/**
	 * Returns one DetailInfo built from the single map that getObject yields, or null when that
	 * map is null.
	 */
	@Override
	public DetailInfo getToJoinDetail(Map<String, Object> params)
			throws Exception {
		setActionName("getToJoinDetail");
		// getObject yields a single map, where the list methods get a list of row maps from
		// getList.
		Map<String,Object> map=getObject(params);
		DetailInfo info;
		if(map!=null){			
			info = new DetailInfo();
			info.setMeetingContactsTel(map.get("meetingContactsTel") == null ? "" : map.get(
					"meetingContactsTel").toString());
			info.setBuildingName(map.get("buildingName") == null ? "" : map.get("buildingName")
					.toString());
			info.setDepartment(map.get("department") == null ? "" : map
					.get("department").toString());
			info.setOutJoinUserName(map.get("outJoinUserName") == null ? "" : map.get(
					"outJoinUserName").toString());
			info.setJoinleadername(map.get("joinleadername") == null ? "" : map.get(
					"joinleadername").toString());
			info.setSttm(map.get("sttm") == null ? "" : map.get("sttm")
					.toString());
			info.setMeetingTopic(map.get("meetingTopic") == null ? ""
					: map.get("meetingTopic").toString());
			info.setJoinUserName(map.get("joinUserName") == null ? "" : map.get(
					"joinUserName").toString());
			info.setModeratorName(map.get("moderatorName") == null ? "" : map.get(
					"moderatorName").toString());
			info.setMeetingContacts(map.get("meetingContacts") == null ? "" : map.get(
					"meetingContacts").toString());
			info.setGuuid(map.get("guuid") == null ? "" : map.get(
					"guuid").toString());
			info.setIsJoin(map.get("isJoin") == null ? "" : map.get(
					"isJoin").toString());
			// isSign is filled only in this method; getJoinedDetail leaves it unset on its
			// DetailInfo.
			info.setIsSign(map.get("isSign") == null ? "" : map.get(
					"isSign").toString());
				// Created even when neither attachment field is present, so a non-null DetailInfo
				// always carries a list, empty in that case.
				List<Attachment> attList=new ArrayList<Attachment>();
				
				// A field that is null, empty or only whitespace adds nothing. Otherwise its text
				// goes to JsonUtil.jsonArray2List, and each resulting map gives one Attachment
				// from its dz and mc keys.
				if(map.get("bpm_attachment")!=null && !"".equals(map.get("bpm_attachment").toString().trim())){//BPM附件
					List<Map<String, Object>> attachmentMap = JsonUtil.jsonArray2List(map.get("bpm_attachment").toString());
					Attachment att;
					for(Map<String, Object> data:attachmentMap){
						att=new Attachment();
						att.setDz(data.get("dz")==null ? "": data.get("dz").toString());
						att.setMc(data.get("mc")==null ? "": data.get("mc").toString());
						attList.add(att);
					}
				}
				// OA entries are appended after the BPM ones, so with 2 BPM and 1 OA attachment
				// the list holds 3, with the OA one at index 2.
				if(map.get("oa_attachment")!=null && !"".equals(map.get("oa_attachment").toString().trim())){
					List<Map<String, Object>> attachmentMap = JsonUtil.jsonArray2List(map.get("oa_attachment").toString());
					Attachment att;
					for(Map<String, Object> data:attachmentMap){ //OA附件
						att=new Attachment();
						att.setDz(data.get("dz")==null ? "": data.get("dz").toString());
						att.setMc(data.get("mc")==null ? "": data.get("mc").toString());
						attList.add(att);
					}
				}
				info.setAttachment(attList);	
		}else{
			info=null;
		}
		return info;
	}	
	
	/**
	 * Does the same mapping and attachment merge as getToJoinDetail, under the getJoinedDetail
	 * action and without isSign.
	 */
	@Override
	public DetailInfo getJoinedDetail(Map<String, Object> params)
			throws Exception {
		setActionName("getJoinedDetail");
		Map<String,Object> map=getObject(params);
		DetailInfo info;
		if(map!=null){			
			info = new DetailInfo();
			info.setMeetingContactsTel(map.get("meetingContactsTel") == null ? "" : map.get(
					"meetingContactsTel").toString());
			info.setBuildingName(map.get("buildingName") == null ? "" : map.get("buildingName")
					.toString());
			info.setDepartment(map.get("department") == null ? "" : map
					.get("department").toString());
			info.setOutJoinUserName(map.get("outJoinUserName") == null ? "" : map.get(
					"outJoinUserName").toString());
			info.setJoinleadername(map.get("joinleadername") == null ? "" : map.get(
					"joinleadername").toString());
			info.setSttm(map.get("sttm") == null ? "" : map.get("sttm")
					.toString());
			info.setMeetingTopic(map.get("meetingTopic") == null ? ""
					: map.get("meetingTopic").toString());
			info.setJoinUserName(map.get("joinUserName") == null ? "" : map.get(
					"joinUserName").toString());
			info.setModeratorName(map.get("moderatorName") == null ? "" : map.get(
					"moderatorName").toString());
			info.setMeetingContacts(map.get("meetingContacts") == null ? "" : map.get(
					"meetingContacts").toString());
			info.setGuuid(map.get("guuid") == null ? "" : map.get(
					"guuid").toString());
			info.setIsJoin(map.get("isJoin") == null ? "" : map.get(
					"isJoin").toString());
		
			// Built as in getToJoinDetail: BPM first, then OA, and empty rather than null when
			// both fields are absent.
			List<Attachment> attList=new ArrayList<Attachment>();
			
			if(map.get("bpm_attachment")!=null && !"".equals(map.get("bpm_attachment").toString().trim())){//BPM附件
				List<Map<String, Object>> attachmentMap = JsonUtil.jsonArray2List(map.get("bpm_attachment").toString());
				Attachment att;
				for(Map<String, Object> data:attachmentMap){
					att=new Attachment();
					att.setDz(data.get("dz")==null ? "": data.get("dz").toString());
					att.setMc(data.get("mc")==null ? "": data.get("mc").toString());
					attList.add(att);
				}
			}
			
			if(map.get("oa_attachment")!=null && !"".equals(map.get("oa_attachment").toString().trim())){
				List<Map<String, Object>> attachmentMap = JsonUtil.jsonArray2List(map.get("oa_attachment").toString());
				Attachment att;
				for(Map<String, Object> data:attachmentMap){ //OA附件
					att=new Attachment();
					att.setDz(data.get("dz")==null ? "": data.get("dz").toString());
					att.setMc(data.get("mc")==null ? "": data.get("mc").toString());
					attList.add(att);
				}
			}
			info.setAttachment(attList);	
			
		}else{
			info=null;
		}
		return info;
	}	
	
	/**
	 * Sends the changeFlag action and returns a FlagInfo holding the first result row's value, or
	 * null when the list result is null.
	 */
	@Override
	public FlagInfo ChangeFlag(Map<String, Object> params)
			throws Exception {
		setActionName("changeFlag");
		List<Map<String, Object>> dataList = getList(params);
		if(dataList!=null){			
			List<FlagInfo > list = new ArrayList<FlagInfo>();
			for(Map<String, Object> map : dataList){
				FlagInfo info=new FlagInfo();	
				info.setValue(map.get("value")==null ? "" :map.get("value").toString());
				list.add(info);
			}
			// Only index 0 reaches the caller; an empty result list makes get(0) throw
			// IndexOutOfBoundsException.
			return list.get(0);
		}
		return null;
	}
}
