/*
 * Connects the process guide interface to a remote DAO configured from this package's Constants.
 * The constructor passes the handler and context to the DAO and also assigns it to the base
 * class's remoteDao.
 */
package module.lyyd.processguide;

import android.content.Context;
import android.os.Handler;

import common.core.BaseBLImpl;

import java.util.List;
import java.util.Map;

/**
 * 流程指南数据服务
 */
public class ProcessGuideBLImpl extends BaseBLImpl implements IProcessGuideBL {

	private ProcessGuideRemoteDaoImpl daoImpl;

	public ProcessGuideBLImpl(Handler handler, Context context) {
		daoImpl = new ProcessGuideRemoteDaoImpl(handler, context, Constants.MODULE_NORMAL, Constants.BASE_PATH, Constants.MODULE_ID);
		// Sharing the one DAO instance keeps the base class and this wrapper working on the same
		// handler and context.
		remoteDao = daoImpl;
		
	}
	
	@Override
	public Map<Integer, List<ProcessGuideInfo>> getProcessGuide(Map<String, Object> params) {
		try {
			return daoImpl.getProcessGuide(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Exceptions from the DAO are printed and turned into null, which is also what callers get
		// if the DAO itself returns null.
		return null;
	}

}
