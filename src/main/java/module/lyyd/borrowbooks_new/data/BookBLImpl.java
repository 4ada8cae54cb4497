/*
 * Business-layer wrapper that builds the lending-information remote DAO and forwards each of the
 * three queries to it. Any exception is turned into a printed stack trace and a null result.
 */
package module.lyyd.borrowbooks_new.data;

import android.content.Context;
import android.os.Handler;

import common.core.BaseBLImpl;

import java.util.List;
import java.util.Map;

import module.lyyd.borrowbooks_new.entity.BackBook;
import module.lyyd.borrowbooks_new.entity.BaseInfo;
import module.lyyd.borrowbooks_new.entity.BookInfo;

public class BookBLImpl extends BaseBLImpl implements IBookBL {
	private BookRemoteDaoImpl daoImpl;
	
	public BookBLImpl(Handler mHandler, Context mContext) {
		super();
		// Kept typed here for the query methods, and also assigned to the inherited remoteDao
		// field.
		daoImpl = new BookRemoteDaoImpl(mHandler, mContext,
				"mobileapi", "protect",
				"nbchsLendingInformation");
		this.remoteDao = daoImpl;
	}

	@Override
	public List<BookInfo> getBookInfoList(Map<String, Object> params) {
		// Null is returned both when the DAO yields no data and when it throws, so callers cannot
		// tell the two cases apart.
		List<BookInfo> list = null;
		try {
			list = daoImpl.getBookInfoList(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	@Override
	public BaseInfo getUserInfo(Map<String, Object> params) {
		BaseInfo info = null;
		try {
			info = daoImpl.getUserInfo(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}

	@Override
	public List<BackBook> getHistoryList(Map<String, Object> params) {
		List<BackBook> list = null;
		try {
			list = daoImpl.getHistoryList(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

}
