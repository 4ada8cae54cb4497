/*
 * Data-access contract that returns Overview items for a list query, or one Overview for a detail
 * query, from condition maps.
 */
package module.lyyd.interest.data;

import java.util.List;
import java.util.Map;

import module.lyyd.interest.entity.Overview;

public interface IOverviewDao {

	public List<Overview> getOverviewList(Map<String, Object> condition) throws Exception;
	
	public Overview getDetail(Map<String, Object> condition) throws Exception;
}
