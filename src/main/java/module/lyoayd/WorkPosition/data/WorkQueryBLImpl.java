/*
 * Business layer that forwards list and detail queries to a WorkQueryDaoImpl and turns any
 * exception into a printed stack trace and a null result, so callers must check for null.
 */
package module.lyoayd.WorkPosition.data;

import android.content.Context;
import android.os.Handler;

import common.core.BaseBLImpl;

import java.util.List;
import java.util.Map;

import module.lyoayd.WorkPosition.entity.WordDetail;
import module.lyoayd.WorkPosition.entity.WordInfo;

/**
 * 勤工助学岗位
 */
public class WorkQueryBLImpl extends BaseBLImpl implements IWorkQueryBL {

	private WorkQueryDaoImpl daoImpl;

	/**
	 * Builds the DAO with module "mobileapi", base path "protect" and module id "postQuery", and
	 * also stores it in the inherited remoteDao field.
	 */
	public WorkQueryBLImpl(Handler uiHandler, Context context) {
		daoImpl = new WorkQueryDaoImpl(uiHandler, context, "mobileapi",
				"protect", "postQuery");
		remoteDao = daoImpl;
	}

	@Override
	public List<WordInfo> getWordInfoList(Map<String, Object> queryCondition) {
		List<WordInfo> obj = null;
		try {
			obj = daoImpl.getWordInfoList(queryCondition);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}

	@Override
	public WordDetail getWordDetail(Map<String, Object> queryCondition) {
		WordDetail obj = null;
		try {
			obj = daoImpl.getWordDetail(queryCondition);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}

}
