/*
 * Wraps OverviewRemoteDaoImpl for the interest module. It turns the DAO's exceptions into printed
 * stack traces and a null result, so neither method throws despite the interface's throws clause.
 */
package module.lyyd.interest.data;

import android.content.Context;
import android.os.Handler;

import common.core.BaseBLImpl;

import java.util.List;
import java.util.Map;

import module.lyyd.interest.entity.Overview;

/**
 * 兴趣平台_兴趣学习
 *
 */
public class OverviewBLImpl extends BaseBLImpl implements IOverviewBL {
	
	private OverviewRemoteDaoImpl daoImpl;
	
	public OverviewBLImpl(Handler handler, Context context) {
		// The DAO gets module name mobileapi, base path public and module id interest, and the
		// same instance is also stored in the inherited remoteDao.
		daoImpl = new OverviewRemoteDaoImpl(handler, context, "mobileapi", "public", "interest");
		remoteDao = daoImpl;
	}
	
	/**
	 * 获取列表
	 */
	public List<Overview> getOverviewList(Map<String, Object> condition) {
		// A null result means either a failed request or a null list from the DAO, and callers
		// cannot tell which.
		List<Overview> list = null;
		try {
			list = daoImpl.getOverviewList(condition);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}
	
	/**
	 * 获取信息
	 */
	public Overview getOverviewDetail(Map<String, Object> condition) {
		Overview overview = null;
		try {
			overview = daoImpl.getDetail(condition);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return overview;
	}
}
