/*
 * Data-access contract with the same two lookups as ISalaryBL; both take a parameter map and may
 * throw on failure.
 */
package module.lyyd.salary_new.data;

import java.util.List;
import java.util.Map;

import module.lyyd.salary_new.entity.Salary;
import module.lyyd.salary_new.entity.SyncTime;

public interface ISalaryDao {

	public List<Salary> getSalaryList(Map<String,Object> paramsMap)throws Exception;
	public SyncTime getSyncTime(Map<String,Object> paramsMap)throws Exception;
}
