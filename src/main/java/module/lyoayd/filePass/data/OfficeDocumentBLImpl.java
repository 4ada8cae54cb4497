/*
 * Wraps the remote document DAO for the filePass module. It builds the DAO with a fixed module
 * name, base path and module id, and registers it as the base class's remote DAO. Each query goes
 * straight to the DAO. Any exception is printed and turned into a null result, so callers see a
 * failure as null.
 */
package module.lyoayd.filePass.data;

import android.content.Context;
import android.os.Handler;

import common.core.BaseBLImpl;

import java.util.List;
import java.util.Map;

import module.lyoayd.filePass.entity.OfficeDocument;

/**
 * 文档业务逻辑实现
 * @ClassName: OfficeDocumentBLImpl.java
 * @Description: 文档业务逻辑实现 
 */
public class OfficeDocumentBLImpl extends BaseBLImpl implements IOfficeDocumentBL {

	private OfficeDocumentDaoImpl daoImpl;
	public OfficeDocumentBLImpl(Handler handler,Context context) {
		daoImpl=new OfficeDocumentDaoImpl(handler,context,"mobileapi","protect","filePass");
		remoteDao=daoImpl;
	}
	
	@Override
	public OfficeDocument getDetail(Map<String, Object> queryMap) {
		try {
			return daoImpl.getDetail(queryMap);
		} catch (Exception e) {
            e.printStackTrace();
		}
		return null;
	}
	
	@Override
	public List<OfficeDocument> getListByType(Map<String,Object> queryMap) {
		try {
			return daoImpl.getListByType(queryMap);
		} catch (Exception e) {
            e.printStackTrace();
		}
		return null;
	}
}
