/*
 * Holds an attendance summary entirely as strings: overtime and leave totals and entry counts,
 * plus the leave and overtime entry lists, with plain getters and setters. Nothing here computes
 * the totals from the lists or checks that they agree, so whoever fills the object decides what
 * each value holds.
 */
package module.lyoayd.attendance.entity;

import java.util.List;

public class AttendanceDetail {
    /** 加班总时长 */
    private String overTimeCount;

    /** 请假总天数 */
    private String leaveCount;

    /** 加班总条数 */
    private String overTimeSum;

    /** 请假的总条数 */
    private String leaveSum;

    /**
     * Both lists stay null until their setters are called, so readers must null-check before
     * iterating.
     */
    private List<AttendanceDetailLeave> leaveList;
    private List<AttendanceDetailOver> overTimeList;

    /**
     * Returned exactly as stored; any number inside is never parsed here, so callers that need
     * arithmetic must convert it themselves.
     */
    public String getOverTimeCount() {
        return overTimeCount;
    }

    public void setOverTimeCount(String overTimeCount) {
        this.overTimeCount = overTimeCount;
    }

    public String getLeaveCount() {
        return leaveCount;
    }

    public void setLeaveCount(String leaveCount) {
        this.leaveCount = leaveCount;
    }

    public String getOverTimeSum() {
        return overTimeSum;
    }

    public void setOverTimeSum(String overTimeSum) {
        this.overTimeSum = overTimeSum;
    }

    public String getLeaveSum() {
        return leaveSum;
    }

    public void setLeaveSum(String leaveSum) {
        this.leaveSum = leaveSum;
    }

    public List<AttendanceDetailLeave> getLeaveList() {
        return leaveList;
    }

    public void setLeaveList(List<AttendanceDetailLeave> leaveList) {
        this.leaveList = leaveList;
    }

    public List<AttendanceDetailOver> getOverTimeList() {
        return overTimeList;
    }

    public void setOverTimeList(List<AttendanceDetailOver> overTimeList) {
        this.overTimeList = overTimeList;
    }

}
