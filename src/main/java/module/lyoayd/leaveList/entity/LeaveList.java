/*
 * One page of leave results, a count string and its LeaveInfo entries, written through setDataList
 * but read through getLeaveList.
 */
package module.lyoayd.leaveList.entity;

import java.util.List;

public class LeaveList {
    private String count;
    private List<LeaveInfo> leaveList;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<LeaveInfo> getLeaveList() {
        return leaveList;
    }

    public void setDataList(List<LeaveInfo> leaveList) {
        this.leaveList = leaveList;
    }
}
