/*
 * Fetches card data from a remote service through BaseRemoteDaoImpl and turns the returned maps
 * into entities. Each of the three methods first sets the base class's moduleId and action name,
 * then calls getList or getObject. These per-call settings are shared state that picks the request
 * target, so every method must set them again. Transaction rows and the summary copy each known
 * key as a string, with absent values becoming "". getData uses a different module id and reads
 * only tbsj.
 */
package module.lyyd.onecard_new.data;

import android.content.Context;
import android.os.Handler;

import common.core.BaseRemoteDaoImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import module.lyyd.onecard_new.entity.JsetiOneCardInfo;
import module.lyyd.onecard_new.entity.TotalInfo;

public class JsetiOneCardRemoteDaoImpl extends BaseRemoteDaoImpl implements IChargeDao {

    /**
     * These shadow fields of the same name; the methods below set super.moduleId, so this moduleId
     * keeps only the constructor's value.
     */
    String actionName, basePath, moduleId;

    public JsetiOneCardRemoteDaoImpl(Handler mHandler, Context mContext,
                                     String moduleName, String basePath, String moduleId) {
        super(mHandler, mContext, moduleName, basePath, moduleId);
        this.basePath = basePath;
        this.moduleId = moduleId;
    }

    @Override
    public List<JsetiOneCardInfo> getChargeList(
            Map<String, Object> params) throws Exception {
        // Reset on every call because getData switches the shared id to jsetiSynTime.
        super.moduleId = "jsetiOneCard";
        setActionName("getList");
        List<Map<String, Object>> list = getList(params);
        // A null from getList is passed up as null, while an empty list yields an empty result.
        if (null == list) {
            return null;
        }

        List<JsetiOneCardInfo> chargeList = new ArrayList<JsetiOneCardInfo>();
        for (Map<String, Object> map : list) {
            JsetiOneCardInfo newChargeInfo = new JsetiOneCardInfo();

            // No field is left null, which the adapter relies on when it calls
            // getJylx().equals("0").
            newChargeInfo.setBzjyje((map.get("bzjyje")==null? "" : map.get("bzjyje").toString()));

            newChargeInfo.setBzye((map.get("bzye")==null? "" : map.get("bzye").toString()));

            newChargeInfo.setJydd((map.get("jydd")==null? "" : map.get("jydd").toString()));

            newChargeInfo.setJylx((map.get("jylx")==null? "" : map.get("jylx").toString()));

            newChargeInfo.setJyrid((map.get("jyrid")==null? "" : map.get("jyrid").toString()));

            newChargeInfo.setJysj((map.get("jysj")==null? "" : map.get("jysj").toString()));

            newChargeInfo.setJyzdmc((map.get("jyzdmc")==null? "" : map.get("jyzdmc").toString()));

            newChargeInfo.setXlh((map.get("xlh")==null? "" : map.get("xlh").toString()));

            newChargeInfo.setKmms((map.get("kmms")==null? "" : map.get("kmms").toString()));

            newChargeInfo.setZqbjyje((map.get("zqbjyje")==null? "" : map.get("zqbjyje").toString()));

            newChargeInfo.setZqbye((map.get("zqbye")==null? "" : map.get("zqbye").toString()));


            newChargeInfo.setZye((map.get("zye")==null? "" : map.get("zye").toString()));


            chargeList.add(newChargeInfo);

        }
        return chargeList;
    }

    @Override
    public TotalInfo getTypeCount(Map<String, Object> params) throws Exception {
        // Set again for the same reason as in getChargeList.
        super.moduleId = "jsetiOneCard";
        setActionName("getSummary");
        // As in getChargeList, a missing or null key becomes "", so one absent field does not
        // lose the whole summary.
        Map<String, Object> map = getObject(params);
        TotalInfo totalInfo;
        if (null != map) {
            totalInfo = new TotalInfo();
            totalInfo.setBzye(map.get("bzye") == null ? "" : map.get("bzye").toString());
            totalInfo.setJyrid(map.get("jyrid") == null ? "" : map.get("jyrid").toString());
            totalInfo.setKzt(map.get("kzt") == null ? "" : map.get("kzt").toString());
            totalInfo.setXlh(map.get("xlh") == null ? "" : map.get("xlh").toString());
            totalInfo.setZqbye(map.get("zqbye") == null ? "" : map.get("zqbye").toString());
            totalInfo.setZye(map.get("zye") == null ? "" : map.get("zye").toString());

        } else {
            // Without a response map, the summary is null rather than an empty TotalInfo.
            totalInfo = null;
        }

        return totalInfo;

    }

    @Override
    public String getData(Map<String, Object> params) throws Exception {
        // The other two methods restore jsetiOneCard before their own requests.
        super.moduleId = "jsetiSynTime";
        setActionName("getSynTime");
        Map<String, Object> map = getObject(params);
        if (null != map) {
            // If tbsj is absent, calling toString on null throws NullPointerException, which
            // JsetiOneCardBLImpl catches and turns into null.
            return map.get("tbsj").toString();
        } else {
            return null;
        }
    }


}
