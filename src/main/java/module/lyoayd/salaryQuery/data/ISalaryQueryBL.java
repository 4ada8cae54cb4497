/*
 * Business-layer contract for the two salary queries, a month list and one detail, each driven by
 * a caller-built parameter map.
 */
package module.lyoayd.salaryQuery.data;

import java.util.Map;

import module.lyoayd.salaryQuery.entity.SalaryDetail;
import module.lyoayd.salaryQuery.entity.SalaryQuery;

/**
 * 薪资查询BL接口类
 */
public interface ISalaryQueryBL {
	public SalaryQuery getSalaryList(Map<String, Object> params);
	public SalaryDetail getSalaryDetail(Map<String, Object> params);

}
