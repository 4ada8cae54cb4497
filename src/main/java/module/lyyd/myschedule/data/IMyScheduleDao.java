/*
 * Declares the remote operations behind the schedule logic layer, one per action: list, detail,
 * add and delete. Unlike IMyScheduleBL, each method may throw, which leaves error handling to the
 * caller.
 */
package module.lyyd.myschedule.data;

import java.util.List;
import java.util.Map;

import module.lyyd.myschedule.entity.ListInfo;
import module.lyyd.myschedule.entity.ScheduleDetail;
import module.lyyd.myschedule.entity.ScheduleResult;

public interface IMyScheduleDao {

	public List<ListInfo> getScheduleList(Map<String, Object> params) throws Exception;

	public ScheduleDetail getScheduleDetail(Map<String, Object> params) throws Exception;
	
	/**
	 * In MyScheduleRemoteDaoImpl the add result carries a pkid and a result, while the delete
	 * result carries only a result.
	 */
	public ScheduleResult getAddSchedule(Map<String, Object> params) throws Exception;
	
	public ScheduleResult getDeteleSchedule(Map<String, Object> params) throws Exception;
}
