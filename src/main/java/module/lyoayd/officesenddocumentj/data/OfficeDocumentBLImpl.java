/*
 * Business layer that forwards each call to an OfficeDocumentDaoImpl created for the
 * "jlyoa_send_document" module. Any Exception is caught, its stack trace is printed, and the
 * method returns null, so callers must treat null as a failed request rather than as an empty
 * result.
 */
package module.lyoayd.officesenddocumentj.data;

import android.content.Context;
import android.os.Handler;

import common.core.BaseBLImpl;

import java.util.List;
import java.util.Map;

import module.lyoayd.officesenddocumentj.entity.ChangeStatusInfo;
import module.lyoayd.officesenddocumentj.entity.OfficeDocument;
import module.lyoayd.officesenddocumentj.entity.OfficeDocumentType;

public class OfficeDocumentBLImpl extends BaseBLImpl implements
		IOfficeDocumentBL {

	private OfficeDocumentDaoImpl daoImpl;

	public OfficeDocumentBLImpl(Handler handler, Context context) {
		super();
		// Arguments are passed in constructor order: the action name is "mobileapi", the base path
		// is "protect" and the module id is "jlyoa_send_document". Each DAO method overwrites the
		// action name before it issues its request.
		daoImpl = new OfficeDocumentDaoImpl(handler, context, "mobileapi",
				"protect", "jlyoa_send_document");
		// The same DAO instance is also exposed through the inherited remoteDao field, so both
		// references share its state.
		this.remoteDao = daoImpl;
	}

	@Override
	public List<OfficeDocumentType> getTypeList(Map<String, Object> params) {
		List<OfficeDocumentType> list = null;
		try {
			list = daoImpl.getTypeList(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	@Override
	public OfficeDocument getDetail(Map<String, Object> params) {
		OfficeDocument officeDocument = null;
		try {
			officeDocument = daoImpl.getDetail(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return officeDocument;
	}

	@Override
	public ChangeStatusInfo ChangeStatus(Map<String, Object> params) {
		ChangeStatusInfo changeStatus = null;
		try {
			changeStatus = daoImpl.ChangeStatus(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return changeStatus;
	}

	@Override
	public List<OfficeDocument> getListByType(Map<String, Object> params) {
		List<OfficeDocument> list = null;
		try {
			list = daoImpl.getListByType(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	@Override
	public List<OfficeDocument> getListByKey(Map<String, Object> params) {
		List<OfficeDocument> list = null;
		try {
			list = daoImpl.getListByKey(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	@Override
	public Integer getUnreadCount(Map<String, Object> params) {
		Integer count = null;
		try {
			// The result is null on failure, which differs from the DAO's 0 for an absent response
			// object.
			count = daoImpl.getUnreadCount(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}
}
