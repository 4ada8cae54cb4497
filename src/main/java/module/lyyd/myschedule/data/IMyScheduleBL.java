/*
 * Declares the schedule operations that screens use: list, detail, add and delete, each taking a
 * parameter map. MyScheduleBLImpl returns null instead of throwing when the remote call fails.
 */
package module.lyyd.myschedule.data;

import java.util.List;
import java.util.Map;

import module.lyyd.myschedule.entity.ListInfo;
import module.lyyd.myschedule.entity.ScheduleDetail;
import module.lyyd.myschedule.entity.ScheduleResult;

public interface IMyScheduleBL {

	/**
	 * 获得日程安排集合
	 */
	public List<ListInfo> getScheduleList(Map<String, Object> params);

	/**
	 * 获取详情
	 */
	public ScheduleDetail getScheduleDetail(Map<String, Object> params);

	/**
	 * 添加日程
	 */
	public ScheduleResult getAddSchedule(Map<String, Object> params);
	
	/**
	 * 删除日程
	 */
	public ScheduleResult getDeteleSchedule(Map<String, Object> params);
}
