/*
 * Data access contract mirroring IAttendanceBL, except that both methods may throw, which leaves
 * error handling to the caller.
 */
package module.lyoayd.attendance.data;

import java.util.Map;

import module.lyoayd.attendance.entity.AttendanceDetail;
import module.lyoayd.attendance.entity.AttendanceInfo;

public interface IAttendanceDao {

	public AttendanceInfo getAttendanceList(Map<String, Object> params)
			throws Exception;

	public AttendanceDetail getAttendanceDetail(Map<String, Object> params)
			throws Exception;
}
