/*
 * Business layer for attendance that passes both queries to an AttendanceDaoImpl and turns any
 * exception into a null result after printing its stack trace.
 */
package module.lyoayd.attendance.data;

import android.content.Context;
import android.os.Handler;

import common.core.BaseBLImpl;

import java.util.Map;

import module.lyoayd.attendance.entity.AttendanceDetail;
import module.lyoayd.attendance.entity.AttendanceInfo;

public class AttendanceBLImpl extends BaseBLImpl implements IAttendanceBL {

	private AttendanceDaoImpl daoImpl;

	public AttendanceBLImpl(Handler handler, Context context) {
		super();
		// The DAO gets module "mobileapi", base path "protect" and module id "attendance", and is
		// also kept in the inherited remoteDao field.
		daoImpl = new AttendanceDaoImpl(handler, context, "mobileapi",
				"protect", "attendance");
		remoteDao = daoImpl;
	}

	@Override
	public AttendanceInfo getAttendanceList(Map<String, Object> params) {
		AttendanceInfo mobj = null;
		// A null return means either a failure here or a null response map in the DAO; callers
		// cannot tell the two apart.
		try {
			mobj = daoImpl.getAttendanceList(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mobj;
	}

	@Override
	public AttendanceDetail getAttendanceDetail(Map<String, Object> params) {
		AttendanceDetail mobj = null;
		try {
			mobj = daoImpl.getAttendanceDetail(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mobj;
	}

}
