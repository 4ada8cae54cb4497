/*
 * Data-access contract for payment information; unlike the business layer, its method may throw.
 */
package module.lyoayd.payment.data;

import java.util.Map;

import module.lyoayd.payment.entity.PaymentInfo;

public interface IPaymentDao {
    PaymentInfo getPaymentInfo(Map<String, Object> params) throws Exception;
}
