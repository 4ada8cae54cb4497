/*
 * Pairs a list of attendance rows with overtime and leave counts stored as strings; nothing ties
 * the counts to the list's size.
 */
package module.lyoayd.attendance.entity;

import java.util.List;

public class AttendanceInfo {
    /**
     * Null until setDataList is called, so readers must check before iterating.
     */
    private List<AttendanceInfoList> dataList;
    /** 加班总次数 */
    private String overTimeSum;

    /** 请假总次数 */
    private String leaveSum;

    public String getLeaveSum() {
        return leaveSum;
    }

    public void setLeaveSum(String leaveSum) {
        this.leaveSum = leaveSum;
    }

    public String getOverTimeSum() {
        return overTimeSum;
    }

    public void setOverTimeSum(String overTimeSum) {
        this.overTimeSum = overTimeSum;
    }

    public List<AttendanceInfoList> getDataList() {
        return dataList;
    }

    public void setDataList(List<AttendanceInfoList> dataList) {
        this.dataList = dataList;
    }
}
