/*
 * Fetches schedule data from the remote service and turns the returned maps into entity objects.
 * Each method first sets its action name and then calls the inherited getList or getObject with
 * the caller's parameters. Fields are then copied by key, and each missing or null value becomes
 * an empty string, so the entities built here hold no null text. A null response from the base
 * class gives a null result rather than an empty entity.
 */
package module.lyyd.myschedule.data;

import android.content.Context;
import android.os.Handler;

import common.core.BaseRemoteDaoImpl;
import common.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import module.lyyd.myschedule.entity.DetailInfo;
import module.lyyd.myschedule.entity.ListInfo;
import module.lyyd.myschedule.entity.ScheduleDetail;
import module.lyyd.myschedule.entity.ScheduleResult;

public class MyScheduleRemoteDaoImpl extends BaseRemoteDaoImpl implements IMyScheduleDao {
	String basePath;
	String moduleId;
	String actionName;

	/**
	 * basePath and moduleId are kept on this class as well as being passed to the base
	 * constructor.
	 */
	public MyScheduleRemoteDaoImpl(Handler myHandler, Context ctx, String module, String basePath, String moduleId) {
		super(myHandler, ctx, module, basePath, moduleId);
		this.basePath = basePath;
		this.moduleId = moduleId;
	}

	@Override
	public List<ListInfo> getScheduleList(Map<String, Object> params) throws Exception {
		// Each method sets its own action name before fetching, because the name is stored on this
		// instance and would otherwise remain from the previous call.
		this.setActionName("getScheduleList");
		List<Map<String, Object>> list = this.getList(params);
		if (list != null) {
			List<ListInfo> lst = new ArrayList<ListInfo>();
			// Each top-level entry becomes one ListInfo holding its rq value and its parsed detail
			// entries.
			for (Map<String, Object> data : list) {

				ListInfo listInfo = new ListInfo();
				listInfo.setRq(data.get("rq") == null ? "" : data.get("rq").toString());

				List<DetailInfo> DetailInfoList = new ArrayList<DetailInfo>();
				// detail arrives as a JSON array string. A null or blank value leaves the group
				// with an empty list rather than null, so every ListInfo carries a non-null list.
				if (!(data.get("detail") == null || "".equals(data.get("detail").toString().trim()))) {
					// JsonUtil parses the array into one map per element, and the loop keeps the
					// order of the array.
					List<Map<String, Object>> DetailMap = JsonUtil.jsonArray2List(data.get("detail").toString());
					for (Map<String, Object> detail : DetailMap) {
						DetailInfo detailInfo = new DetailInfo();
						detailInfo.setTimeflag(detail.get("timeflag") == null ? "" : detail.get("timeflag").toString());
						detailInfo.setTaskId(detail.get("taskId") == null ? "" : detail.get("taskId").toString());
						detailInfo.setStartTime(detail.get("startTime") == null ? "" : detail.get("startTime").toString());
						detailInfo.setScheduleColor(detail.get("scheduleColor") == null ? "" : detail.get("scheduleColor")
								.toString());
						detailInfo.setTitle(detail.get("title") == null ? "" : detail.get("title").toString());
						detailInfo.setTaskType(detail.get("taskType") == null ? "" : detail.get("taskType").toString());
						detailInfo.setEndTime(detail.get("endTime") == null ? "" : detail.get("endTime").toString());
						detailInfo.setLocate(detail.get("locate") == null ? "" : detail.get("locate").toString());
						detailInfo.setStartTimeReal(detail.get("startTimeReal") == null ? "" : detail.get("startTimeReal")
								.toString());
						detailInfo.setEndTimeReal(detail.get("endTimeReal") == null ? "" : detail.get("endTimeReal")
								.toString());
						detailInfo.setScheduleId(detail.get("scheduleId") == null ? "" : detail.get("scheduleId")
								.toString());
						DetailInfoList.add(detailInfo);
					}
				}
				listInfo.setDetail(DetailInfoList);
				lst.add(listInfo);
			}
			return lst;
		}
		// Null here means getList gave no list. An empty response list instead yields an empty
		// result list.
		return null;
	}

	@Override
	public ScheduleDetail getScheduleDetail(Map<String, Object> params) throws Exception {
		// The detail action returns a single object, not a list, so getObject is used.
		this.setActionName("getCustomScheduleDetail");
		Map<String, Object> m = this.getObject(params);
		if (m != null) {
			ScheduleDetail detailinfo = new ScheduleDetail();
			detailinfo.setStartTime(m.get("startTime") == null ? "" : m.get("startTime").toString());
			detailinfo.setScheduleColor(m.get("scheduleColor") == null ? "" : m.get("scheduleColor").toString());
			detailinfo.setTitle(m.get("title") == null ? "" : m.get("title").toString());
			detailinfo.setScheduleId(m.get("scheduleId") == null ? "" : m.get("scheduleId").toString());
			detailinfo.setScheduleContent(m.get("scheduleContent") == null ? "" : m.get("scheduleContent").toString());
			// The remindTime key is stored through setRemindTiem.
			detailinfo.setRemindTiem(m.get("remindTime") == null ? "" : m.get("remindTime").toString());
			detailinfo.setEndTime(m.get("endTime") == null ? "" : m.get("endTime").toString());
			detailinfo.setScheduleRemind(m.get("scheduleRemind") == null ? "" : m.get("scheduleRemind").toString());
			detailinfo.setLocate(m.get("locate") == null ? "" : m.get("locate").toString());
			detailinfo.setRemind(m.get("remind") == null ? "" : m.get("remind").toString());
			return detailinfo;
		}
		// Null when getObject returns no object.
		return null;
	}

	@Override
	public ScheduleResult getAddSchedule(Map<String, Object> params) throws Exception {
		// The add result copies both pkid and result from the response.
		this.setActionName("handleCustomSchedule");
		Map<String, Object> m = this.getObject(params);
		if (m != null) {
			ScheduleResult result = new ScheduleResult();
			result.setPkid(m.get("pkid") == null ? "" : m.get("pkid").toString());
			result.setResult(m.get("result") == null ? "" : m.get("result").toString());
			return result;
		}
		return null;
	}
	
	/**
	 * Only result is read for a delete, so pkid stays unset on this ScheduleResult.
	 */
	public ScheduleResult getDeteleSchedule(Map<String, Object> params) throws Exception{
		this.setActionName("deleteCustomSchedule");
		Map<String, Object> m = this.getObject(params);
		if (m != null) {
			ScheduleResult result = new ScheduleResult();
			result.setResult(m.get("result") == null ? "" : m.get("result").toString());
			return result;
		}
		// Null when the delete response has no object.
		return null;
	}
}
