/*
 * Contract for obtaining a monthly attendance summary and an attendance detail record, each built
 * from a parameter map.
 */
package module.lyoayd.attendance.data;

import java.util.Map;

import module.lyoayd.attendance.entity.AttendanceDetail;
import module.lyoayd.attendance.entity.AttendanceInfo;

public interface IAttendanceBL {

	/**
	 * 获取考勤约定列表汇总信息
	 * @param params
	 * @return
	 */
	public AttendanceInfo getAttendanceList(Map<String, Object> params);
	/**
	 * 获取考勤详情信息
	 * @param params
	 * @return
	 */
	public AttendanceDetail getAttendanceDetail(Map<String, Object> params);
}
