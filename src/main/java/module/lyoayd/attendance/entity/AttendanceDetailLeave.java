/*
 * One leave entry, kept as four display strings with getters and setters and no parsing or
 * validation.
 */
package module.lyoayd.attendance.entity;

/**
 * 请假的项
 */
public class AttendanceDetailLeave {


    /** 请假的时长 */
    private String totalDays;
    /** 请假的项名称 */
    private String sickLeaveTime;
    /** 请假的时间段 */
    private String beginTime;
    /** 考勤类型名称 */
    private String attendanceItemName;

    /**
     * Returned exactly as set, with no conversion to a number, so any unit or formatting comes
     * from whoever fills the entry.
     */
    public String getTotalDays() {
        return totalDays;
    }

    public void setTotalDays(String totalDays) {
        this.totalDays = totalDays;
    }

    public String getSickLeaveTime() {
        return sickLeaveTime;
    }

    public void setSickLeaveTime(String sickLeaveTime) {
        this.sickLeaveTime = sickLeaveTime;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getAttendanceItemName() {
        return attendanceItemName;
    }

    public void setAttendanceItemName(String attendanceItemName) {
        this.attendanceItemName = attendanceItemName;
    }

}
