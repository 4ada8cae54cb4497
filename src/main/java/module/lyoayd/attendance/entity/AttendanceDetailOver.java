/*
 * Bean for one overtime entry with three text fields and plain getters and setters; nothing is
 * parsed or checked here.
 */
package module.lyoayd.attendance.entity;

/**
 * 加班的项
 */
public class AttendanceDetailOver {

    /** 加班的时长(小时) */
    private String totalDays;
    /** 加班事由 */
    private String remark;
    /** 考勤类型名称 */
    private String attendanceItemName;

    /**
     * The duration stays a String, so summing entries means parsing each one first; a null or
     * non-numeric value is handed back as is.
     */
    public String getTotalDays() {
        return totalDays;
    }

    public void setTotalDays(String totalDays) {
        this.totalDays = totalDays;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAttendanceItemName() {
        return attendanceItemName;
    }

    public void setAttendanceItemName(String attendanceItemName) {
        this.attendanceItemName = attendanceItemName;
    }
}
