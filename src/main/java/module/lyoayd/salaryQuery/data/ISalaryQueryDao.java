/*
 * Data-access contract for the same two salary queries; unlike the business-layer interface, these
 * methods may pass any exception up to the caller.
 */
package module.lyoayd.salaryQuery.data;

import java.util.Map;

import module.lyoayd.salaryQuery.entity.SalaryDetail;
import module.lyoayd.salaryQuery.entity.SalaryQuery;

/**
 * 薪资查询Dao接口类
 */
public interface ISalaryQueryDao {
	public SalaryQuery getSalaryList(Map<String, Object> params) throws Exception;
	public SalaryDetail getSalaryDetail(Map<String, Object> params) throws Exception;
}
