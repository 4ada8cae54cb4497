/*
 * Business-layer wrapper over DormitoryDaoImpl. The constructor builds the DAO with fixed module,
 * base path and module id strings and also stores it as the inherited remoteDao. Each method
 * forwards its params unchanged.
 */
package module.lyoayd.dormitory.data;

import android.content.Context;
import android.os.Handler;

import common.core.BaseBLImpl;

import java.util.List;
import java.util.Map;

import module.lyoayd.dormitory.entity.ClassMateInfo;
import module.lyoayd.dormitory.entity.DormitoryDetail;
import module.lyoayd.dormitory.entity.DormitoryInfo;

public class DormitoryBLImpl extends BaseBLImpl implements IDormitoryBL{
	private DormitoryDaoImpl daoImpl;
	public DormitoryBLImpl(Handler handler,Context context ){
		daoImpl = new DormitoryDaoImpl(handler,context,"mobileapi","protect","dormitoryV2");
		remoteDao = daoImpl;
	}
	@Override
	public List<String> getFilterOption(Map<String, Object> params) {
		// Any DAO exception is printed and swallowed, so null means either a failed request or the
		// DAO's own null for no data. Callers cannot tell the two apart.
		List<String> list = null;
		try {
			list = daoImpl.getFilterOption(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	@Override
	public List<DormitoryInfo> getSearchList(Map<String, Object> params) {
		List<DormitoryInfo> list = null;
		try {
			list = daoImpl.getSearchList(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	@Override
	public DormitoryDetail getSearchDetail(Map<String, Object> params) {
		DormitoryDetail obj = null;
		try {
			obj = daoImpl.getSearchDetail(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}
	@Override
	public List<ClassMateInfo> getClassMateInfo(Map<String, Object> params) {
		List<ClassMateInfo> list = null;
		try {
			list = daoImpl.getClassMateInfo(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

}
