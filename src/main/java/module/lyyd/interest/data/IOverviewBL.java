/*
 * Business-layer contract for fetching a list of Overview items, or one item's detail, from a
 * condition map.
 */
package module.lyyd.interest.data;

import java.util.List;
import java.util.Map;

import module.lyyd.interest.entity.Overview;

public interface IOverviewBL {

	public List<Overview> getOverviewList(Map<String, Object> condition)throws Exception;
	
	public Overview getOverviewDetail(Map<String, Object> condition)throws Exception;
}
