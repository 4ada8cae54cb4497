/*
 * Remote data access for duty schedules: each of the six queries names an action, fetches rows as
 * maps through the inherited getList, and copies selected keys into entity objects. The action
 * name is set on the instance just before each fetch, with the caller's params passed to getList
 * unchanged. Every copied value is the key's toString(), or an empty string when the key is absent
 * or null, so entity fields filled here are never null. A null row list from getList becomes a
 * null result, while an empty row list becomes an empty list.
 */
package module.lyyd.myduty.data;

import android.content.Context;
import android.os.Handler;

import common.core.BaseRemoteDaoImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import module.lyyd.myduty.entity.CommonDetailInfo;
import module.lyyd.myduty.entity.DutyListInfo;

public class MyDutyRemoteDaoImpl extends BaseRemoteDaoImpl implements
		IMyDutyDao {
	/**
	 * Copies of the constructor arguments, which are also passed to the superclass.
	 */
	String moduleId;
	String basePath;
	String actionName;

	public MyDutyRemoteDaoImpl(Handler handler, Context mContext,
			String moduleName, String basePath, String moduleId) {
		super(handler, mContext, moduleName, basePath, moduleId);
		this.basePath = basePath;
		this.moduleId = moduleId;
	}

	/**
	 * 根据条件获取日值班列表List实体
	 * @param params
	 * @return List
	 */
	@Override
	public List<DutyListInfo> getDailyDutyList(Map<String, Object> params)
			throws Exception {
		List<DutyListInfo> list;
		this.setActionName("getDailyDutyList");
		List<Map<String, Object>> dataList = getList(params);
		// A null row list is passed on as null rather than as an empty list; an empty row list
		// yields an empty list.
		if (dataList != null) {
			list = new ArrayList<DutyListInfo>();
			for (Map<String, Object> m : dataList) {
				DutyListInfo dutyListInfo = new DutyListInfo();
				// Example: a row {schoolYear=null, month=3} gives schoolYear "" and month "3"; a
				// row missing the key is treated like a null value because Map.get returns null.
				dutyListInfo.setSchoolYear(m.get("schoolYear") == null ? "" : m.get("schoolYear").toString());
				dutyListInfo.setJssj(m.get("jssj") == null ? "" : m.get("jssj").toString());
				dutyListInfo.setKssj(m.get("kssj") == null ? "" : m.get("kssj").toString());
				dutyListInfo.setSchoolYear2(m.get("schoolYear2") == null ? "" : m.get("schoolYear2").toString());
				dutyListInfo.setCzsj(m.get("czsj") == null ? "" : m.get("czsj").toString());
				dutyListInfo.setMonth(m.get("month") == null ? "" : m.get("month").toString());
				dutyListInfo.setSemester(m.get("semester") == null ? "" : m.get("semester").toString());
				dutyListInfo.setRealYear(m.get("realYear") == null ? "" : m.get("realYear").toString());
				list.add(dutyListInfo);
			}
			// Entries keep the order in which getList returned the rows.
			return list;
		}
		return null;
	}
	/**
	 * 根据条件获取节假日值班列表List实体
	 * @param params
	 * @return List
	 */
	@Override
	public List<DutyListInfo> getHolidayDutyList(Map<String, Object> params)
			throws Exception {
		List<DutyListInfo> list;
		this.setActionName("getHolidayDutyList");
		List<Map<String, Object>> dataList = getList(params);
		if (dataList != null) {
			list = new ArrayList<DutyListInfo>();
			for (Map<String, Object> m : dataList) {
				DutyListInfo dutyListInfo = new DutyListInfo();
				// Holiday list entries add holiday but leave month, semester and realYear unset,
				// unlike the daily list.
				dutyListInfo.setHoliday(m.get("holiday") == null ? "" : m.get("holiday").toString());
				dutyListInfo.setSchoolYear(m.get("schoolYear") == null ? "" : m.get("schoolYear").toString());
				dutyListInfo.setJssj(m.get("jssj") == null ? "" : m.get("jssj").toString());
				dutyListInfo.setKssj(m.get("kssj") == null ? "" : m.get("kssj").toString());
				dutyListInfo.setSchoolYear2(m.get("schoolYear2") == null ? "" : m.get("schoolYear2").toString());
				dutyListInfo.setCzsj(m.get("czsj") == null ? "" : m.get("czsj").toString());
				list.add(dutyListInfo);
			}
			return list;
		}
		return null;
	}

	/**
	 * 获取保安的值班
	 * @param params
	 * @return List
	 */
	@Override
	public List<CommonDetailInfo> getUserDuty(Map<String, Object> params)
			throws Exception {
		List<CommonDetailInfo> list;
		// Each action name here matches its method name.
		this.setActionName("getUserDuty");
		List<Map<String, Object>> dataList = getList(params);
		if (dataList != null) {
			list = new ArrayList<CommonDetailInfo>();
			for (Map<String, Object> m : dataList) {
				CommonDetailInfo userDutyInfo = new CommonDetailInfo();
				// Only dutyDate and dutyPersonName are copied; fl and ry are left unset on these
				// rows.
				userDutyInfo.setDutyDate(m.get("dutyDate") == null ? "" : m.get("dutyDate").toString());
				userDutyInfo.setDutyPersonName(m.get("dutyPersonName") == null ? "" : m.get("dutyPersonName").toString());
				list.add(userDutyInfo);
			}
			return list;
		}
		return null;
	}

	/**
	 * 获取某一天的值班情况
	 *
	 * @param params
	 * @return List
	 */
	@Override
	public List<CommonDetailInfo> getDutyByDay(Map<String, Object> params) throws Exception {
		List<CommonDetailInfo> list;
		this.setActionName("getDutyByDay");
		List<Map<String, Object>> dataList = getList(params);
		if (dataList != null) {
			list = new ArrayList<CommonDetailInfo>();
			for (Map<String, Object> m : dataList) {
				CommonDetailInfo detailInfo = new CommonDetailInfo();
				// By-day rows carry only fl and ry; dutyDate and dutyPersonName stay unset.
				detailInfo.setFl(m.get("fl") == null ? "" : m.get("fl").toString());
				detailInfo.setRy(m.get("ry") == null ? "" : m.get("ry").toString());
				list.add(detailInfo);
			}
			return list;
		}
		return null;
	}

	/**
	 * 获取节假日保安的值班
	 * @param params
	 * @return List
	 */
	@Override
	public List<CommonDetailInfo> getUserHolidayDuty(Map<String, Object> params) throws Exception {
		List<CommonDetailInfo> list;
		this.setActionName("getUserHolidayDuty");
		List<Map<String, Object>> dataList = getList(params);
		if (dataList != null) {
			list = new ArrayList<CommonDetailInfo>();
			for (Map<String, Object> m : dataList) {
				CommonDetailInfo userHolidayDuty = new CommonDetailInfo();
				// Same key mapping as getUserDuty; only the action name differs.
				userHolidayDuty.setDutyDate(m.get("dutyDate") == null ? "" : m.get("dutyDate").toString());
				userHolidayDuty.setDutyPersonName(m.get("dutyPersonName") == null ? "" : m.get("dutyPersonName").toString());
				list.add(userHolidayDuty);
			}
			return list;
		}
		return null;
	}

	/**
	 * 获取某一天的值节假日值班情况
	 *
	 * @param params
	 * @return List
	 */
	@Override
	public List<CommonDetailInfo> getHolidayDutyByDay(Map<String, Object> params) throws Exception {
		List<CommonDetailInfo> list;
		this.setActionName("getHolidayDutyByDay");
		List<Map<String, Object>> dataList = getList(params);
		if (dataList != null) {
			list = new ArrayList<CommonDetailInfo>();
			for (Map<String, Object> m : dataList) {
				CommonDetailInfo holidayDuty = new CommonDetailInfo();
				// Same key mapping as getDutyByDay; only the action name differs.
				holidayDuty.setFl(m.get("fl") == null ? "" : m.get("fl").toString());
				holidayDuty.setRy(m.get("ry") == null ? "" : m.get("ry").toString());
				list.add(holidayDuty);
			}
			return list;
		}
		return null;
	}
}
