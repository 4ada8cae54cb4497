/*
 * Business-layer wrapper that creates the salary DAO and forwards each query to it. Any exception
 * the DAO throws is printed and turned into a null result.
 */
package module.lyoayd.salaryQuery.data;

import android.content.Context;
import android.os.Handler;

import common.core.BaseBLImpl;

import java.util.Map;

import module.lyoayd.salaryQuery.entity.SalaryDetail;
import module.lyoayd.salaryQuery.entity.SalaryQuery;

/**
 * 薪资查询BLImpl类
 */
public class SalaryQueryBLImpl extends BaseBLImpl implements ISalaryQueryBL {
	private  SalaryQueryDaoImpl daoImpl;

	public SalaryQueryBLImpl(Handler notifyHandler, Context context) {
		// Server name, base path and module id are handed to the DAO, and the same DAO is also
		// stored in the inherited remoteDao field.
		daoImpl = new SalaryQueryDaoImpl(notifyHandler, context,
				"mobileapi", "protect", "salaryQuery");
		remoteDao = daoImpl;

	}
	
	@Override
	public SalaryQuery getSalaryList(Map<String, Object> params){
		SalaryQuery ret = null;

		// A null result means either that the call threw or that the DAO got no result map, so
		// callers cannot tell the two cases apart.
		try {
			ret = daoImpl.getSalaryList(params);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ret;
		
	}
	
	@Override
	public SalaryDetail getSalaryDetail(Map<String, Object> params){
		SalaryDetail ret = null;

		try {
			ret = daoImpl.getSalaryDetail(params);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ret;
		
	}

}
