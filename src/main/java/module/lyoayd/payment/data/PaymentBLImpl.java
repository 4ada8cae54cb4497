/*
 * Business-layer wrapper that creates one remote payment DAO when it is constructed and passes
 * every payment query to it, turning any exception into a null result.
 */
package module.lyoayd.payment.data;

import android.content.Context;
import android.os.Handler;

import common.core.BaseBLImpl;

import java.util.Map;

import module.lyoayd.payment.entity.PaymentInfo;

public class PaymentBLImpl extends BaseBLImpl implements IPaymentBL {
    /**
     * 数据访问对象
     */
    private PaymentDaoImpl daoImpl = null;

    public PaymentBLImpl(Handler handler, Context context) {

        // The same DAO is stored twice: once in the typed field used by getPaymentInfo and once in
        // the inherited remoteDao.
        daoImpl = new PaymentDaoImpl(handler, context, "mobileapi", "protect", "paymentQuery");
        this.remoteDao = daoImpl;
    }

    @Override
    public PaymentInfo getPaymentInfo(Map<String, Object> params) {
        PaymentInfo paymentInfo = null;
        // Exceptions are printed and swallowed, so callers must treat null as a failed query.
        try {
            paymentInfo = daoImpl.getPaymentInfo(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return paymentInfo;
    }
}
