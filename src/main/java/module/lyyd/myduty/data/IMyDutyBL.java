/*
 * Business-layer contract for duty schedule queries: two methods return duty list entries, daily
 * or holiday, and four return per-day or per-person detail rows, each driven by a caller-supplied
 * parameter map.
 */
package module.lyyd.myduty.data;

import java.util.List;
import java.util.Map;

import module.lyyd.myduty.entity.CommonDetailInfo;
import module.lyyd.myduty.entity.DutyListInfo;

/**
* <p>类功能描述: 我的值班业务层接口 </p>
*/
public interface IMyDutyBL {

	public List<DutyListInfo> getDailyDutyList(Map<String, Object> params);

	public List<DutyListInfo> getHolidayDutyList(Map<String, Object> params);

	public List<CommonDetailInfo> getUserDuty(Map<String, Object> params);

	public List<CommonDetailInfo> getDutyByDay(Map<String, Object> params);

	public List<CommonDetailInfo> getHolidayDutyByDay(Map<String, Object> params);

	public List<CommonDetailInfo> getUserHolidayDuty(Map<String, Object> params);
}
