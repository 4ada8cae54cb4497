/*
 * Business-layer wrapper that creates one SalaryRemoteDaoImpl in its constructor, registers it as
 * the inherited remoteDao, and forwards both lookups to it. Exceptions from the data layer are
 * printed and swallowed. A failed request therefore returns null, the same value the data layer
 * gives when there is no result.
 */
package module.lyyd.salary_new.data;

import android.content.Context;
import android.os.Handler;

import common.core.BaseBLImpl;

import java.util.List;
import java.util.Map;

import module.lyyd.salary_new.entity.Salary;
import module.lyyd.salary_new.entity.SyncTime;

public class SalaryBLImpl extends BaseBLImpl implements ISalaryBL {

	private SalaryRemoteDaoImpl daoImpl;

	public SalaryBLImpl(Handler handler, Context context) {
		daoImpl = new SalaryRemoteDaoImpl(handler, context, "mobileapi",
				"protect", "jsetiSalary");
		this.remoteDao = daoImpl;
	}

	@Override
	public List<Salary> getSalaryList(Map<String, Object> paramsMap) {

		// Stays null if the call throws, so callers must null-check the result.
		List<Salary> salaryList = null;
		try {
			salaryList = daoImpl.getSalaryList(paramsMap);
		} catch (Exception e) {

			e.printStackTrace();
		}
		return salaryList;
	}

	@Override
	public SyncTime getSyncTime(Map<String, Object> paramsMap) {
		SyncTime syncTime = null;
		try {
			syncTime = daoImpl.getSyncTime(paramsMap);
		} catch (Exception e) {

			e.printStackTrace();
		}
		return syncTime;
	}

}
