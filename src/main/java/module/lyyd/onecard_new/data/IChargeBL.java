/*
 * Business-layer contract for fetching the transaction list, a balance summary and one string,
 * each driven by request parameters.
 */
package module.lyyd.onecard_new.data;

import java.util.List;
import java.util.Map;

import module.lyyd.onecard_new.entity.JsetiOneCardInfo;
import module.lyyd.onecard_new.entity.TotalInfo;

public interface IChargeBL {
    List<JsetiOneCardInfo> getChargeList(Map<String, Object> params);

    TotalInfo getTypeCount(Map<String, Object> params);

    String getData(Map<String, Object> params);
}
