package module.lyyd.myduty.data;

import java.util.List;
import java.util.Map;

import module.lyyd.myduty.entity.CommonDetailInfo;
import module.lyyd.myduty.entity.DutyListInfo;

/**
 * Remote access to duty data. Every method may throw if the request fails. MyDutyRemoteDaoImpl
 * returns null when no row list comes back and an empty list when there are no rows. getUserDuty
 * and getUserHolidayDuty fill only dutyDate and dutyPersonName. The two by-day queries fill only
 * fl and ry.
 */
public interface IMyDutyDao {
    /**
     * 根据条件获取日值班列表List实体
     *
     * @param params
     * @return List
     */
    public List<DutyListInfo> getDailyDutyList(Map<String, Object> params) throws Exception;

    /**
     * 根据条件获取节假日值班列表List实体
     *
     * @param params
     * @return List
     */
    public List<DutyListInfo> getHolidayDutyList(Map<String, Object> params) throws Exception;

    /**
     * 获取保安的值班
     *
     * @param params
     * @return List
     */
    public List<CommonDetailInfo> getUserDuty(Map<String, Object> params) throws Exception;

    /**
     * 获取某一天的值班情况
     *
     * @param params
     * @return List
     */
    public List<CommonDetailInfo> getDutyByDay(Map<String, Object> params) throws Exception;

    /**
     * 获取某一天的值节假日值班情况
     *
     * @param params
     * @return List
     */
    public List<CommonDetailInfo> getHolidayDutyByDay(Map<String, Object> params) throws Exception;

    /**
     * 获取节假日保安的值班
     *
     * @param params
     * @return List
     */
    public List<CommonDetailInfo> getUserHolidayDuty(Map<String, Object> params) throws Exception;
}
