/*
 * Forwards each params map unchanged to OfficeDocumentDaoImpl and turns any exception into a
 * printed stack trace and a null result.
 */
package module.lyoayd.newOffical.data;

import android.content.Context;
import android.os.Handler;

import common.core.BaseBLImpl;

import java.util.List;
import java.util.Map;

import module.lyoayd.newOffical.Constants;
import module.lyoayd.newOffical.entity.OfficeDocument;

/**
 * 公文档案业务逻辑层实现类: 数据访问层的异常打印后返回 null.
 */
public class OfficeDocumentBLImpl extends BaseBLImpl implements IOfficeDocumentBL {
	private OfficeDocumentDaoImpl daoImpl;

	public OfficeDocumentBLImpl(Handler handler, Context context) {
		daoImpl = new OfficeDocumentDaoImpl(handler, context, Constants.MODULE_NORMAL, Constants.BASE_PATH,
				Constants.MODULE_ID);
		// The inherited remoteDao field is pointed at the same DAO instance that daoImpl holds.
		remoteDao = daoImpl;
	}

	@Override
	public List<OfficeDocument> getListByType(Map<String, Object> params) {
		try {
			return daoImpl.getListByType(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A null from the DAO for missing data also passes through, so null here does not tell
		// failure from no data.
		return null;
	}

	@Override
	public OfficeDocument getDetail(Map<String, Object> params) {
		try {
			return daoImpl.getDetail(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
