/*
 * Fetches the fee item list through the base class's getList and maps each returned row to a
 * PaymentQuery.
 */
package module.lyyd.paymentquery;

import android.content.Context;
import android.os.Handler;

import common.core.BaseRemoteDaoImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 迎新缴费查询 DAO
 */
public class PaymentQueryRemoteDaoImpl extends BaseRemoteDaoImpl {

	public PaymentQueryRemoteDaoImpl(Handler handler, Context context, String module, String basePath, String moduleId) {
		super(handler, context, module, basePath, moduleId);
	}

	public List<PaymentQuery> getPaymentQueryList(Map<String, Object> params) throws Exception {
		// The action is set on this object before getList runs.
		setActionName(Constants.ACTION_GET_PAYMENTQUERY_LIST);
		List<Map<String, Object>> list = getList(params);
		// A null list from getList is passed on as null, while an empty list gives an empty
		// result.
		if (list == null) {
			return null;
		}
		List<PaymentQuery> result = new ArrayList<PaymentQuery>();
		for (Map<String, Object> m : list) {
			PaymentQuery item = new PaymentQuery();
			// A missing key or null value becomes an empty string, so fields are never null; other
			// values go through toString, so a number 12.5 becomes "12.5".
			item.setXmmc(m.get("xmmc") == null ? "" : m.get("xmmc").toString());
			item.setYjje(m.get("yjje") == null ? "" : m.get("yjje").toString());
			item.setSjje(m.get("sjje") == null ? "" : m.get("sjje").toString());
			item.setQfje(m.get("qfje") == null ? "" : m.get("qfje").toString());
			result.add(item);
		}
		return result;
	}
}
