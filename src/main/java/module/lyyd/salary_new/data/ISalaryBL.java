/*
 * Business-layer contract that returns a list of Salary records or a single SyncTime, each
 * selected by a parameter map.
 */
package module.lyyd.salary_new.data;

import java.util.List;
import java.util.Map;

import module.lyyd.salary_new.entity.Salary;
import module.lyyd.salary_new.entity.SyncTime;

public interface ISalaryBL {

	public List<Salary> getSalaryList(Map<String,Object> paramsMap)throws Exception;
	public SyncTime getSyncTime(Map<String,Object> paramsMap)throws Exception;
}
