/*
 * Wraps MyScheduleRemoteDaoImpl as the schedule logic layer and passes each parameter map straight
 * through. Any exception from the DAO is printed and becomes a null return. Callers therefore see
 * null both for a failed call and for an empty response.
 */
package module.lyyd.myschedule.data;

import android.content.Context;
import android.os.Handler;

import common.core.BaseBLImpl;

import java.util.List;
import java.util.Map;

import module.lyyd.myschedule.entity.ListInfo;
import module.lyyd.myschedule.entity.ScheduleDetail;
import module.lyyd.myschedule.entity.ScheduleResult;

public class MyScheduleBLImpl extends BaseBLImpl implements IMyScheduleBL {

	private MyScheduleRemoteDaoImpl daoImpl;

	public MyScheduleBLImpl(Handler myHandler, Context ctx) {
		// The same DAO instance is kept in the typed field and in the inherited remoteDao, built
		// with fixed module, base path and module id strings.
		daoImpl = new MyScheduleRemoteDaoImpl(myHandler, ctx, "mobileapi", "protect", "schedule");
		remoteDao = daoImpl;
	}

	public List<ListInfo> getScheduleList(Map<String, Object> params) {
		List<ListInfo> result = null;
		try {
			result = daoImpl.getScheduleList(params);
		} catch (Exception e) {
			// The exception is not rethrown, so result stays null.
			e.printStackTrace();
		}
		return result;
	}

	public ScheduleDetail getScheduleDetail(Map<String, Object> params) {
		ScheduleDetail result = null;
		try {
			result = daoImpl.getScheduleDetail(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public ScheduleResult getAddSchedule(Map<String, Object> params) {
		ScheduleResult result = null;
		try {
			result = daoImpl.getAddSchedule(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public ScheduleResult getDeteleSchedule(Map<String, Object> params) {
		ScheduleResult result = null;
		try {
			result = daoImpl.getDeteleSchedule(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
