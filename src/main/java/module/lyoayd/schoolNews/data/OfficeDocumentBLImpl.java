/*
 * Business layer that forwards each office-document request to an OfficeDocumentDaoImpl and turns
 * any exception into a null result after printing its stack trace. Callers therefore get null both
 * when the fetch fails and when the data layer itself returns null, and must check for it.
 */
package module.lyoayd.schoolNews.data;

import android.content.Context;
import android.os.Handler;

import common.core.BaseBLImpl;

import java.util.List;
import java.util.Map;

import module.lyoayd.schoolNews.entity.OfficeDocument;
import module.lyoayd.schoolNews.entity.OfficeDocumentType;

/**
 * 公文流转业务逻辑层实现类
 *
 */
public class OfficeDocumentBLImpl extends BaseBLImpl implements IOfficeDocumentBL {

	// 数据访问层
	private OfficeDocumentDaoImpl daoImpl;

	public OfficeDocumentBLImpl(Handler handler, Context context) {
		// Builds the data layer with default module "mobileapi", base path "protect" and module id
		// "schoolNews"; the same object is also stored in the inherited remoteDao field.
		this.daoImpl = new OfficeDocumentDaoImpl(handler, context, "mobileapi", "protect", "schoolNews");
		this.remoteDao = this.daoImpl;
	}


	@Override
	public List<OfficeDocumentType> getTypeList(Map<String, Object> map) {
		List<OfficeDocumentType> list = null;
		try {
			list = daoImpl.getTypeList(map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}


	@Override
	public OfficeDocument getDetail(Map<String, Object> map) {
		OfficeDocument document = null;
		try {
			document = daoImpl.getDetail(map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return document;
	}


	@Override
	public List<OfficeDocument> getListByType(Map<String, Object> map) {
		List<OfficeDocument> list = null;
		try {
			list = daoImpl.getListByType(map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}


	@Override
	public List<OfficeDocument> getListByKey(Map<String, Object> map) {
		List<OfficeDocument> list = null;
		try {
			list= daoImpl.getListByKey(map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
}
