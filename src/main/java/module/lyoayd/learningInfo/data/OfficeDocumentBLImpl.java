/*
 * Wraps OfficeDocumentDaoImpl so that each of its four queries returns null instead of throwing.
 * The constructor builds the DAO with fixed module, base path and module id strings, and also
 * stores it in the inherited remoteDao field. Each method passes its parameter map on unchanged.
 */
package module.lyoayd.learningInfo.data;

import android.content.Context;
import android.os.Handler;

import common.core.BaseBLImpl;

import java.util.List;
import java.util.Map;

import module.lyoayd.learningInfo.entity.OfficeDocument;
import module.lyoayd.learningInfo.entity.OfficeDocumentType;

public class OfficeDocumentBLImpl extends BaseBLImpl implements
		IOfficeDocumentBL {
	private OfficeDocumentDaoImpl daoImpl;

	public OfficeDocumentBLImpl(Handler handler, Context context) {
		daoImpl = new OfficeDocumentDaoImpl(handler, context,
				"mobileapi", "protect",
				"learningInfo");
		remoteDao = daoImpl;
	}

	@Override
	public List<OfficeDocumentType> getTypeList(Map<String, Object> params) {
		try {
			return daoImpl.getTypeList(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only when the DAO threw; the stack trace is printed and callers see the same
		// null as for an empty response.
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

	@Override
	public List<OfficeDocument> getListByType(Map<String, Object> params) {
		try {
			return daoImpl.getListByType(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public List<OfficeDocument> getListByKey(Map<String, Object> params) {
		try {
			return daoImpl.getListByKey(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
