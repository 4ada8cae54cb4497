/*
 * Issues three remote requests, each under an action name set just before it, and converts the
 * returned maps into BookInfo, BaseInfo and BackBook objects. Every field is read by key and
 * stored in its toString form, and an absent or null value becomes an empty string, so no field
 * set here is null. A null response gives a null result, while an empty response list gives an
 * empty result list.
 */
package module.lyyd.borrowbooks_new.data;

import android.content.Context;
import android.os.Handler;

import common.core.BaseRemoteDaoImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import module.lyyd.borrowbooks_new.entity.BackBook;
import module.lyyd.borrowbooks_new.entity.BaseInfo;
import module.lyyd.borrowbooks_new.entity.BookInfo;

public class BookRemoteDaoImpl extends BaseRemoteDaoImpl implements IBookDao {
	public BookRemoteDaoImpl(Handler mHandler, Context mContext,
			String addressName, String basePath, String moduleId) {
		super(mHandler, mContext, addressName, basePath, moduleId);
		this.basePath = basePath;
		this.moduleId = moduleId;
	}

	String basePath;
	String actionName;
	String moduleId;

	@Override
	public List<BookInfo> getBookInfoList(Map<String, Object> params)
			throws Exception {
		// Each query in this class first sets its action name, then calls the inherited request
		// method with the caller's params unchanged.
		setActionName("getList");
		List<Map<String, Object>> data = getList(params);
		List<BookInfo> list = null;
		if (data != null) {

			list = new ArrayList<BookInfo>();

			// One BookInfo is made per returned map, in response order, filling eight fields. A
			// numeric value such as 3 under fkje is stored as the string "3".
			for (Map<String, Object> map : data) {
				BookInfo book = new BookInfo();

				book.setBz(map.get("bz") == null ? ""
						: map.get("bz").toString());
				book.setFkje(map.get("fkje") == null ? ""
						: map.get("fkje").toString());
				book.setJsrq(map.get("jsrq") == null ? ""
						: map.get("jsrq").toString());
				book.setTxm(map.get("txm") == null ? "" : map.get("txm")
						.toString());
				book.setXlh(map.get("xlh") == null ? "" : map.get("xlh")
						.toString());
				book.setYhrq(map.get("yhrq") == null ? "" : map
						.get("yhrq").toString());
				book.setZbt(map.get("zbt") == null ? "" : map.get("zbt")
						.toString());
				book.setZh(map.get("zh") == null ? "" : map.get("zh")
						.toString());
				list.add(book);
			}

		}
		return list;
	}

	@Override
	public BaseInfo getUserInfo(Map<String, Object> params) throws Exception {
		setActionName("getUserInfo");
		BaseInfo info = null;
		// getObject yields a single map rather than a list. A null map leaves info null; otherwise
		// nine keys are copied into it.
		Map<String, Object> map = getObject(params);
		if (map != null) {
			info = new BaseInfo();
			info.setBz(map.get("bz") == null ? "" : map.get("bz").toString());
			info.setDzlx(map.get("dzlx") == null ? "" : map.get("dzlx")
					.toString());
			info.setKjsl(map.get("kjsl") == null ? "" : map.get("kjsl")
					.toString());
			info.setQfk(map.get("qfk") == null ? "" : map.get("qfk").toString());
			info.setQpk(map.get("qpk") == null ? "" : map.get("qpk").toString());
			info.setXbm(map.get("xbm") == null ? "" : map.get("xbm").toString());
			info.setXgh(map.get("xgh") == null ? "" : map.get("xgh").toString());
			info.setXlh(map.get("xlh") == null ? "" : map.get("xlh").toString());
			info.setZh(map.get("zh") == null ? "" : map.get("zh").toString());
		}
		return info;
	}

	@Override
	public List<BackBook> getHistoryList(Map<String, Object> params)
			throws Exception {
		setActionName("getHistoryList");
		List<Map<String, Object>> data = getList(params);
		List<BackBook> list = null;
		if (data != null) {

			list = new ArrayList<BackBook>();

			// The same mapping is applied over nine keys. clsj is the value HistoryAdapter shows
			// as the borrow time, and ts is the title.
			for (Map<String, Object> map : data) {
				BackBook backBook = new BackBook();

				backBook.setBfk(map.get("bfk") == null ? ""
						: map.get("bfk").toString());
				backBook.setCbz(map.get("cbz") == null ? "" : map.get("cbz")
						.toString());
				backBook.setClsj(map.get("clsj") == null ? "" : map
						.get("clsj").toString());
				backBook.setCzlx(map.get("czlx") == null ? "" : map
						.get("czlx").toString());
				backBook.setDztm(map.get("dztm") == null ? "" : map
						.get("dztm").toString());
				backBook.setJszh(map.get("jszh") == null ? "" : map
						.get("jszh").toString());
				backBook.setTs(map.get("ts") == null ? "" : map.get("ts")
						.toString());
				backBook.setXlh(map.get("xlh") == null ? "" : map.get("xlh")
						.toString());
				backBook.setZrz(map.get("zrz") == null ? "" : map.get("zrz")
						.toString());

				list.add(backBook);
			}

		}
		return list;
	}

}
