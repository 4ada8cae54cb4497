/*
 * Business layer that forwards each duty query to a remote DAO and turns any failure into a null
 * result. The constructor builds one MyDutyRemoteDaoImpl and stores it both in its own field and
 * in the inherited remoteDao, so every call on this object goes through that single DAO instance
 * with the handler and context given at construction.
 */
package module.lyyd.myduty.data;

import android.content.Context;
import android.os.Handler;

import common.core.BaseBLImpl;

import java.util.List;
import java.util.Map;

import module.lyyd.myduty.entity.CommonDetailInfo;
import module.lyyd.myduty.entity.DutyListInfo;

public class MyDutyBLImpl extends BaseBLImpl implements IMyDutyBL {

	/**
	 * Same object as remoteDao; all six query methods call through this field.
	 */
	private MyDutyRemoteDaoImpl daoImpl;
	public MyDutyBLImpl(Handler handler, Context mContext) {
		// 从网络加载数据
		daoImpl = new MyDutyRemoteDaoImpl(handler, mContext, "mobileapi", "protect", "duty");
		remoteDao = daoImpl;// 网络接口实现
	}

	/**
	 * 根据条件获取日值班列表List实体
	 *
	 * @param params
	 * @return List
	 */
	@Override
	public List<DutyListInfo> getDailyDutyList(Map<String, Object> params) {
		// Any exception from the DAO is printed and swallowed, so a null return can mean either a
		// failed request or a DAO that itself returned null, and callers must null-check.
		try {
			return daoImpl.getDailyDutyList(params);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	/**
	 * 根据条件获取节假日值班列表List实体
	 *
	 * @param params
	 * @return List
	 */
	@Override
	public List<DutyListInfo> getHolidayDutyList(Map<String, Object> params) {
		try {
			return daoImpl.getHolidayDutyList(params);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 获取保安的值班
	 *
	 * @param params
	 * @return List
	 */
	@Override
	public List<CommonDetailInfo> getUserDuty(Map<String, Object> params) {
		try {
			return daoImpl.getUserDuty(params);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 获取某一天的值班情况
	 *
	 * @param params
	 * @return List
	 */
	@Override
	public List<CommonDetailInfo> getDutyByDay(Map<String, Object> params) {
		try {
			return daoImpl.getDutyByDay(params);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 获取某一天的值节假日值班情况
	 *
	 * @param params
	 * @return List
	 */
	@Override
	public List<CommonDetailInfo> getHolidayDutyByDay(Map<String, Object> params) {
		try {
			return daoImpl.getHolidayDutyByDay(params);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 获取节假日保安的值班
	 *
	 * @param params
	 * @return List
	 */
	@Override
	public List<CommonDetailInfo> getUserHolidayDuty(Map<String, Object> params) {
		try {
			return daoImpl.getUserHolidayDuty(params);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
