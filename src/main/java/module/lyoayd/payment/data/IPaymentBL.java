/*
 * Business-layer contract returning payment information for a map of query parameters.
 */
package module.lyoayd.payment.data;

import java.util.Map;

import module.lyoayd.payment.entity.PaymentInfo;

public interface IPaymentBL {
    PaymentInfo getPaymentInfo(Map<String, Object> params);
}
