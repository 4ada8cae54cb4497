/*
 * Turns remote attendance responses into entity objects. Each method sets its action name on this
 * instance, then calls the inherited getObject with the caller's params and maps the returned map
 * field by field, and a null map produces a null result. Nested arrays arrive as values whose
 * string form is parsed with JsonUtil.jsonArray2List. Every missing scalar becomes an empty
 * string, so the string fields set here are never null.
 */
package module.lyoayd.attendance.data;

import android.content.Context;
import android.os.Handler;

import common.core.BaseRemoteDaoImpl;
import common.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import module.lyoayd.attendance.entity.AttendanceDetail;
import module.lyoayd.attendance.entity.AttendanceDetailLeave;
import module.lyoayd.attendance.entity.AttendanceDetailOver;
import module.lyoayd.attendance.entity.AttendanceInfo;
import module.lyoayd.attendance.entity.AttendanceInfoList;

public class AttendanceDaoImpl extends BaseRemoteDaoImpl implements
		IAttendanceDao {

	public AttendanceDaoImpl(Handler handler, Context context,
			String module, String basePath, String moduleId) {
		// The base constructor receives all three strings; basePath and moduleId are also kept in
		// this class's own fields.
		super(handler, context, module, basePath, moduleId);
		this.basePath = basePath;
		this.moduleId = moduleId;
	}

	String actionName;
	String basePath;
	String moduleId;

	@Override
	public AttendanceInfo getAttendanceList(Map<String, Object> params)
			throws Exception {
		// The action name is instance state set right before getObject, and getAttendanceDetail
		// overwrites it, so the two methods share that setting.
		setActionName("getList");
		Map<String, Object> map = getObject(params);
		AttendanceInfo info = null;
		// A non-null map always yields an AttendanceInfo, even one with no rows.
		if (map != null) {
			info=new AttendanceInfo();
			List<AttendanceInfoList> attendanceList = new ArrayList<AttendanceInfoList>();
			// A missing key gives "" and skips parsing, leaving an empty list. For example, a
			// response without dataList but with leaveSum 3 yields an info with no rows, leaveSum
			// "3" and overTimeSum "".
			String dataList = map.get("dataList")==null?"":map.get("dataList").toString();
			if(!"".equals(dataList)){
				List<Map<String, Object>> mapList = JsonUtil.jsonArray2List(dataList);
				for(Map<String,Object> mapinfo:mapList){
					AttendanceInfoList obj = new AttendanceInfoList();
					// Each element keeps leave, overTime and month as strings, with absent keys
					// stored as "".
					obj.setLeave(mapinfo.get("leave")==null?"":mapinfo.get("leave").toString());
					obj.setOverTime(mapinfo.get("overTime")==null?"":mapinfo.get("overTime").toString());
					obj.setMonth(mapinfo.get("month")==null?"":mapinfo.get("month").toString());
					attendanceList.add(obj);
				}
			}
			info.setDataList(attendanceList);
			info.setOverTimeSum(map.get("overTimeSum")==null?"":map.get("overTimeSum").toString());
			info.setLeaveSum(map.get("leaveSum")==null?"":map.get("leaveSum").toString());
		}
		return info;
	}

	@Override
	public AttendanceDetail getAttendanceDetail(Map<String, Object> params)
			throws Exception {
		setActionName("getDetail");
		Map<String, Object> map = getObject(params);
		AttendanceDetail info = null;
		if (map != null) {
			info=new AttendanceDetail();
			// Counts and sums are copied as strings before either list is built.
			info.setOverTimeCount(map.get("overTimeCount")==null?"":map.get("overTimeCount").toString());
			info.setLeaveCount(map.get("leaveCount")==null?"":map.get("leaveCount").toString());
			info.setOverTimeSum(map.get("overTimeSum")==null?"":map.get("overTimeSum").toString());
			info.setLeaveSum(map.get("leaveSum")==null?"":map.get("leaveSum").toString());
			List<AttendanceDetailLeave> attendanceLeaveList = new ArrayList<AttendanceDetailLeave>();
			// The leave and overtime arrays are parsed independently, so either can be empty;
			// AttendanceDetailAdapter decides its routing from which list has entries.
			String leaveList = map.get("leaveList")==null?"":map.get("leaveList").toString();
			if(!"".equals(leaveList)){
				List<Map<String, Object>> mapList = JsonUtil.jsonArray2List(leaveList);
				for(Map<String,Object> mapinfo:mapList){
					AttendanceDetailLeave obj = new AttendanceDetailLeave();
					obj.setTotalDays(mapinfo.get("totalDays")==null?"":mapinfo.get("totalDays").toString());
					obj.setSickLeaveTime(mapinfo.get("sickLeaveTime")==null?"":mapinfo.get("sickLeaveTime").toString());
					obj.setBeginTime(mapinfo.get("beginTime")==null?"":mapinfo.get("beginTime").toString());
					obj.setAttendanceItemName(mapinfo.get("attendanceItemName")==null?"":mapinfo.get("attendanceItemName").toString());
					attendanceLeaveList.add(obj);
				}
			}
			info.setLeaveList(attendanceLeaveList);
			List<AttendanceDetailOver> attendanceOverList = new ArrayList<AttendanceDetailOver>();
			String overList = map.get("overTimeList")==null?"":map.get("overTimeList").toString();
			if(!"".equals(overList)){
				List<Map<String, Object>> mapList = JsonUtil.jsonArray2List(overList);
				for(Map<String,Object> mapinfo:mapList){
					AttendanceDetailOver obj = new AttendanceDetailOver();
					// Overtime reads the same totalDays key as leave, and AttendanceDetailAdapter
					// shows it with an hours suffix instead of a days suffix.
					obj.setTotalDays(mapinfo.get("totalDays")==null?"":mapinfo.get("totalDays").toString());
					obj.setRemark(mapinfo.get("remark")==null?"":mapinfo.get("remark").toString());
					obj.setAttendanceItemName(mapinfo.get("attendanceItemName")==null?"":mapinfo.get("attendanceItemName").toString());
					attendanceOverList.add(obj);
				}
			}
			info.setOverTimeList(attendanceOverList);
		}
		return info;
	}

}
