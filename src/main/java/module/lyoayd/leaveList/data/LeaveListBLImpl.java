/*
 * Business layer that forwards a leave-list request to its remote data object and turns any
 * failure into a null result.
 */
package module.lyoayd.leaveList.data;

import android.content.Context;
import android.os.Handler;

import common.core.BaseBLImpl;

import java.util.Map;

import module.lyoayd.leaveList.entity.LeaveList;

public class LeaveListBLImpl  extends BaseBLImpl implements ILeaveListBL {

    private LeaveListDaoImpl daoImpl = null;

    public LeaveListBLImpl(Handler handler, Context context)
    {
        // The same object is kept as the typed field and also handed to the base class as
        // remoteDao.
        daoImpl = new LeaveListDaoImpl(handler, context, "mobileapi", "protect", "leaveList");
        this.remoteDao = daoImpl;
    }

    @Override
    public LeaveList getLeaveList(Map<String, Object> paramMaps) {
        LeaveList leaveList = null;
        try {
            // Exceptions are printed and swallowed, so callers get null both for a failure and for
            // an empty response.
            leaveList = daoImpl.getLeaveList(paramMaps);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return leaveList;
    }
}
