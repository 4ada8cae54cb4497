/*
 * Wraps JsetiOneCardRemoteDaoImpl so that callers get results without checked exceptions. Each
 * method forwards its parameters; on any exception it prints the stack trace and returns null. A
 * null result can therefore mean either a failed request or an empty server reply. The same DAO is
 * also stored as remoteDao in the base class.
 */
package module.lyyd.onecard_new.data;

import android.content.Context;
import android.os.Handler;

import common.core.BaseBLImpl;

import java.util.List;
import java.util.Map;

import module.lyyd.onecard_new.entity.JsetiOneCardInfo;
import module.lyyd.onecard_new.entity.TotalInfo;

public class JsetiOneCardBLImpl extends BaseBLImpl implements IChargeBL {
    private JsetiOneCardRemoteDaoImpl daoImpl;

    public JsetiOneCardBLImpl(Handler mHandler, Context mContext) {
        // The DAO is given the module name "mobileapi", the base path "protect" and the id
        // "jsetiOneCard", with the handler and context passed through.
        daoImpl = new JsetiOneCardRemoteDaoImpl(mHandler, mContext, "mobileapi", "protect", "jsetiOneCard");
        this.remoteDao = daoImpl;
    }


    public List<JsetiOneCardInfo> getChargeList(Map<String, Object> params) {
        List<JsetiOneCardInfo> list = null;
        try {
            list = daoImpl.getChargeList(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public TotalInfo getTypeCount(Map<String, Object> params) {
        TotalInfo totalInfo = null;
        try {
            totalInfo = daoImpl.getTypeCount(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalInfo;
    }

    public String getData(Map<String, Object> params) {
        String data = null;
        try {
            data = daoImpl.getData(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

}
