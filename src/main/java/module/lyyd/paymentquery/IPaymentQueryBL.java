package module.lyyd.paymentquery;

import java.util.List;
import java.util.Map;

/**
 * 迎新缴费查询
 */
public interface IPaymentQueryBL {

	/** 新生缴费项目列表(ksh 考生号) */
	List<PaymentQuery> getPaymentQueryList(Map<String, Object> params);
}
