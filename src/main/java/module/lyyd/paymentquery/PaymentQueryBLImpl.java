/*
 * Connects the payment query interface to a remote DAO built from this package's Constants. The
 * handler and context are passed to the DAO, which is also stored as the base class's remoteDao.
 */
package module.lyyd.paymentquery;

import android.content.Context;
import android.os.Handler;

import common.core.BaseBLImpl;

import java.util.List;
import java.util.Map;

/**
 * 缴费查询数据服务
 */
public class PaymentQueryBLImpl extends BaseBLImpl implements IPaymentQueryBL {

	private PaymentQueryRemoteDaoImpl daoImpl;

	public PaymentQueryBLImpl(Handler handler, Context context) {
		daoImpl = new PaymentQueryRemoteDaoImpl(handler, context, Constants.MODULE_NORMAL, Constants.BASE_PATH, Constants.MODULE_ID);
		// remoteDao is set to the same instance, so the base class and this class share one DAO.
		remoteDao = daoImpl;
		
	}
	
	@Override
	public List<PaymentQuery> getPaymentQueryList(Map<String, Object> params) {
		try {
			return daoImpl.getPaymentQueryList(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any exception is printed and null is returned, so callers cannot tell a failure from a
		// null DAO result.
		return null;
	}

}
