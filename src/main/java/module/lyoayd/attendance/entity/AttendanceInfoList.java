/*
 * Holds one month of attendance summary as three strings. The counts are not numbers here, so a
 * caller must parse leave and overTime before adding or comparing them.
 */
package module.lyoayd.attendance.entity;

/**
 * 一个月的考勤: the month with its leave and overtime counts.
 */
public class AttendanceInfoList {
    /** 月份 */
    private String month;
    /** 请假次数 */
    private String leave;
    /** 加班次数 */
    private String overTime;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getLeave() {
        return leave;
    }

    public void setLeave(String leave) {
        this.leave = leave;
    }

    public String getOverTime() {
        return overTime;
    }

    public void setOverTime(String overTime) {
        this.overTime = overTime;
    }
}
