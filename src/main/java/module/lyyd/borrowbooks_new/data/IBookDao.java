/*
 * Data-access contract behind IBookBL: the same three queries, each taking request parameters and
 * allowed to throw any exception, which BookBLImpl catches.
 */
package module.lyyd.borrowbooks_new.data;

import java.util.List;
import java.util.Map;

import module.lyyd.borrowbooks_new.entity.BackBook;
import module.lyyd.borrowbooks_new.entity.BaseInfo;
import module.lyyd.borrowbooks_new.entity.BookInfo;

public interface IBookDao {
	public List<BookInfo> getBookInfoList(Map<String, Object> map)
			throws Exception;

	public BaseInfo getUserInfo(Map<String, Object> map) throws Exception;

	public List<BackBook> getHistoryList(Map<String, Object> map)
			throws Exception;
}
