/*
 * Wraps AdmissionRemoteDaoImpl for the admission list and detail calls, building it from the
 * Constants module, base path and module id and storing it as the inherited remoteDao. Each method
 * forwards its map to the matching DAO method; any exception is printed and turned into null, so a
 * null result can come from a failure or from the DAO itself.
 */
package module.lyyd.admission;

import android.content.Context;
import android.os.Handler;

import common.core.BaseBLImpl;

import java.util.List;
import java.util.Map;

public class AdmissionBLImpl extends BaseBLImpl implements IAdmissionBL {

    private AdmissionRemoteDaoImpl daoImpl;
    public AdmissionBLImpl(Handler handler, Context context) {
        daoImpl = new AdmissionRemoteDaoImpl(
                handler, context, Constants.MODULE_NORMAL, Constants.BASE_PATH, Constants.MODULE_ID);
        remoteDao = daoImpl;
    }

    @Override
    public List<AdmissionInfo> getAdmissionList(Map<String, Object> map) {
        List<AdmissionInfo> list = null;
        try {
            list = daoImpl.getAdmissionList(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public AdmissionInfo getAdmissionDetail(Map<String, Object> map) {
        AdmissionInfo detailInfo = null;
        try {
            detailInfo = daoImpl.getAdmissionDetail(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detailInfo;
    }
}
