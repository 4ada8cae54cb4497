/*
 * Business layer for profession introductions that hands list and detail lookups to a remote DAO
 * built from the module constants. Each lookup catches any Exception, prints its stack trace and
 * returns null, so callers must treat null as a failed request.
 */
package module.lyyd.professionintroduction;

import android.content.Context;
import android.os.Handler;

import common.core.BaseBLImpl;

import java.util.List;
import java.util.Map;

public class ProfessionIntroductionBLImpl extends BaseBLImpl implements
		IProfessionIntroductionBL {
	private ProfessionIntroductionRemoteDaoImpl daoImpl;

	public ProfessionIntroductionBLImpl(Handler handler, Context context) {
		daoImpl = new ProfessionIntroductionRemoteDaoImpl(handler, context,
				Constants.MODULE_NORMAL, Constants.BASE_PATH,
				Constants.MODULE_ID);
		// The same DAO is also stored in the inherited remoteDao field, while the typed daoImpl
		// reference is kept for the module-specific calls below.
		remoteDao = daoImpl;
	}

	/* 
	 * 专业介绍列表
	 */
	@Override
	public List<ProfessionIntroduction> getProfessionIntroductionList(Map<String, Object> params) {
		List<ProfessionIntroduction> professionIntroductionList = null;
		try {
			professionIntroductionList = daoImpl.getProfessionIntroductionList(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return professionIntroductionList;
	}

	/* 
	 * 专业介绍详情
	 */
	@Override
	public ProfessionIntroduction getProfessionIntroductionDetail(Map<String, Object> params) {
		ProfessionIntroduction professionIntroductionDetail = null;
		try {
			professionIntroductionDetail = daoImpl.getProfessionIntroductionDetail(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return professionIntroductionDetail;
	}

}
