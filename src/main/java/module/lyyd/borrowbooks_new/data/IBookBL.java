/*
 * Business-layer contract for the three lending queries. Only getHistoryList declares a checked
 * exception, though BookBLImpl catches everything itself.
 */
package module.lyyd.borrowbooks_new.data;

import java.util.List;
import java.util.Map;

import module.lyyd.borrowbooks_new.entity.BackBook;
import module.lyyd.borrowbooks_new.entity.BaseInfo;
import module.lyyd.borrowbooks_new.entity.BookInfo;

public interface IBookBL {
	public List<BookInfo> getBookInfoList(Map<String, Object> map);

	public BaseInfo getUserInfo(Map<String, Object> map);

	public List<BackBook> getHistoryList(Map<String, Object> map)
			throws Exception;
}
