/*
 * Business-layer contract that turns request parameters into one leave list.
 */
package module.lyoayd.leaveList.data;

import java.util.Map;

import module.lyoayd.leaveList.entity.LeaveList;

public interface ILeaveListBL {
    /**
     * 获取请假列表
     */
    public LeaveList getLeaveList(Map<String, Object> paramMaps);
}
