/*
 * Business layer for document lists and details that forwards each call to an
 * OfficeDocumentDaoImpl bound to "mobileapi", "protect" and "educationalNotice". Any exception
 * becomes a printed stack trace and a null result.
 */
package module.lyoayd.educationalNotice.data;

import android.content.Context;
import android.os.Handler;

import common.core.BaseBLImpl;

import java.util.List;
import java.util.Map;

import module.lyoayd.educationalNotice.entity.OfficeDocument;

public class OfficeDocumentBLImpl extends BaseBLImpl implements
		IOfficeDocumentBL {
	private OfficeDocumentDaoImpl daoImpl;

	public OfficeDocumentBLImpl(Handler handler, Context context) {
		daoImpl = new OfficeDocumentDaoImpl(handler, context,
				"mobileapi", "protect",
				"educationalNotice");
		// Also stored in the base class's remoteDao field.
		remoteDao = daoImpl;
	}

	public List<OfficeDocument> getListByType(Map<String, Object> params) {
		try {
			return daoImpl.getListByType(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public OfficeDocument getDetail(Map<String, Object> params) {
		try {
			return daoImpl.getDetail(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
