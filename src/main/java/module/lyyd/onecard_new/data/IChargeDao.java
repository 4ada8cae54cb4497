/*
 * Data-access contract that mirrors IChargeBL, except that each method may throw and so leaves
 * failure handling to the caller.
 */
package module.lyyd.onecard_new.data;

import java.util.List;
import java.util.Map;

import module.lyyd.onecard_new.entity.JsetiOneCardInfo;
import module.lyyd.onecard_new.entity.TotalInfo;

public interface IChargeDao {
    List<JsetiOneCardInfo> getChargeList(Map<String, Object> params) throws Exception;

    TotalInfo getTypeCount(Map<String, Object> params) throws Exception;

    public String getData(Map<String, Object> params) throws Exception;

}
