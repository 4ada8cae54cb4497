/*
 * Fetches payment data through the inherited remote access and maps the returned map into a
 * PaymentInfo with two detail lists. getPaymentInfo sets the action name, then passes the caller's
 * params to getObject; a null response gives a null result. Each total and each detail field is
 * copied as a string, and a missing or null value becomes an empty string, so every field of a
 * built object is non-null. The arrearage and payment entries arrive as text, are turned into maps
 * by JsonUtil, and go through the same eight-field mapping.
 */
package module.lyoayd.payment.data;

import android.content.Context;
import android.os.Handler;

import common.core.BaseRemoteDaoImpl;
import common.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import module.lyoayd.payment.entity.PaymentDetail;
import module.lyoayd.payment.entity.PaymentInfo;

public class PaymentDaoImpl extends BaseRemoteDaoImpl implements IPaymentDao {
    String actionName;
    String basePath;
    String moduleId;

    /**
     * 构造函数
     *
     * @param handler  用于主线程和子线程通信
     * @param context  模块上下文
     * @param module   模块名称
     * @param basePath 基础路径
     * @param moduleId 模块ID
     */
    public PaymentDaoImpl(Handler handler, Context context, String module, String basePath, String moduleId) {
        super(handler, context, module, basePath, moduleId);
        this.basePath = basePath;
        this.moduleId = moduleId;
    }

    @SuppressWarnings("unchecked")
    @Override
    public PaymentInfo getPaymentInfo(Map<String, Object> params) throws Exception {
        PaymentInfo paymentInfo = null;
        // Set on every call before getObject; this DAO only ever uses the getList action.
        setActionName("getList");
        Map<String, Object> returnData = getObject(params);
        // A null response yields no PaymentInfo at all, as opposed to one with empty lists.
        if (returnData != null) {
            paymentInfo = new PaymentInfo();
            // Missing or null totals become empty strings; for example, a response with paySum
            // 1200 and no arrearageSum gives paySum "1200" and arrearageSum "".
            paymentInfo.setArrearageSum(returnData.get("arrearageSum") == null ? "" : returnData.get("arrearageSum").toString());
            paymentInfo.setPaySum(returnData.get("paySum") == null ? "" : returnData.get("paySum").toString());

            // The list is created even when no entries arrive, so a built PaymentInfo never has
            // null lists, only possibly empty ones.
            List<PaymentDetail> arrearageList = new ArrayList<PaymentDetail>();
            String arrearage = returnData.get("arrearage") == null ? "" : returnData.get("arrearage").toString();
            // An absent or empty value skips parsing; otherwise the text goes to
            // JsonUtil.jsonArray2List, and each resulting map becomes one PaymentDetail, added in
            // the same order.
            if (!"".equals(arrearage)) {
                List<Map<String, Object>> mapList = JsonUtil.jsonArray2List(arrearage);
                for (Map<String, Object> mapinfo : mapList) {
                    PaymentDetail arrearageObj = new PaymentDetail();
                    arrearageObj.setSfxq(mapinfo.get("sfxq") == null ? "" : mapinfo.get("sfxq").toString());
                    arrearageObj.setSfxmmc(mapinfo.get("sfxmmc") == null ? "" : mapinfo.get("sfxmmc").toString());
                    arrearageObj.setYsje(mapinfo.get("ysje") == null ? "" : mapinfo.get("ysje").toString());
                    arrearageObj.setXn(mapinfo.get("xn") == null ? "" : mapinfo.get("xn").toString());
                    arrearageObj.setTfje(mapinfo.get("tfje") == null ? "" : mapinfo.get("tfje").toString());
                    arrearageObj.setSsje(mapinfo.get("ssje") == null ? "" : mapinfo.get("ssje").toString());
                    arrearageObj.setJmje(mapinfo.get("jmje") == null ? "" : mapinfo.get("jmje").toString());
                    arrearageObj.setQfje(mapinfo.get("qfje") == null ? "" : mapinfo.get("qfje").toString());

                    arrearageList.add(arrearageObj);
                }
            }
            paymentInfo.setArrearage(arrearageList);

            // Paid entries follow the same parse-and-map steps as the arrearage entries, with the
            // same eight keys.
            List<PaymentDetail> paymentList = new ArrayList<PaymentDetail>();
            String payment = returnData.get("payment") == null ? "" : returnData.get("payment").toString();
            if (!"".equals(payment)) {
                List<Map<String, Object>> mapList = JsonUtil.jsonArray2List(payment);
                for (Map<String, Object> mapinfo : mapList) {
                    PaymentDetail paymentObj = new PaymentDetail();
                    paymentObj.setSfxq(mapinfo.get("sfxq") == null ? "" : mapinfo.get("sfxq").toString());
                    paymentObj.setSfxmmc(mapinfo.get("sfxmmc") == null ? "" : mapinfo.get("sfxmmc").toString());
                    paymentObj.setYsje(mapinfo.get("ysje") == null ? "" : mapinfo.get("ysje").toString());
                    paymentObj.setXn(mapinfo.get("xn") == null ? "" : mapinfo.get("xn").toString());
                    paymentObj.setTfje(mapinfo.get("tfje") == null ? "" : mapinfo.get("tfje").toString());
                    paymentObj.setSsje(mapinfo.get("ssje") == null ? "" : mapinfo.get("ssje").toString());
                    paymentObj.setJmje(mapinfo.get("jmje") == null ? "" : mapinfo.get("jmje").toString());
                    paymentObj.setQfje(mapinfo.get("qfje") == null ? "" : mapinfo.get("qfje").toString());

                    paymentList.add(paymentObj);
                }
            }
            paymentInfo.setPayment(paymentList);
        }

        return paymentInfo;
    }
}
