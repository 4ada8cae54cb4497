/*
 * Business-layer front for office documents that passes each parameter map unchanged to a single
 * OfficeDocumentDaoImpl. Every method catches any exception from the DAO, prints its stack trace
 * and returns null, so a null result can mean either a failure or a null returned by the DAO
 * itself.
 */
package module.lyoayd.workNotice.data;

import android.content.Context;
import android.os.Handler;

import common.core.BaseBLImpl;

import java.util.List;
import java.util.Map;

import module.lyoayd.workNotice.entity.OfficeDocument;
import module.lyoayd.workNotice.entity.OfficeDocumentType;

public class OfficeDocumentBLImpl extends BaseBLImpl implements IOfficeDocumentBL {
	private OfficeDocumentDaoImpl daoImpl;
	
	public OfficeDocumentBLImpl(Handler handler, Context context) {
		// The DAO is built with the mobileapi module, the protect base path and the workNotice
		// module id, then also stored as the inherited remoteDao.
		daoImpl = new OfficeDocumentDaoImpl(handler, context, "mobileapi", "protect",  "workNotice");
		remoteDao = daoImpl;
	}

	@Override
	public List<OfficeDocumentType> getTypeList(Map<String, Object> params) {
		// Starts as null, so a thrown exception leaves null as the result.
		List<OfficeDocumentType> list = null;
		try {
			list =  daoImpl.getTypeList(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	@Override
	public OfficeDocument getDetail(Map<String, Object> params) {
		OfficeDocument document = null;
		try {
			document =  daoImpl.getDetail(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return document;
	}

	@Override
	public List<OfficeDocument> getListByType(Map<String, Object> params) {
		List<OfficeDocument> list = null;
		try {
			list =  daoImpl.getListByType(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	@Override
	public List<OfficeDocument> getListByKey(Map<String, Object> params) {
		List<OfficeDocument> list = null;
		try {
			list =  daoImpl.getListByKey(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
}
