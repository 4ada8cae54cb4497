/*
 * Data-access contract behind IBookBL, where both queries may throw and leave handling the failure
 * to the caller.
 */
package module.lyyd.borrowbooks_jseti.data;

import java.util.List;
import java.util.Map;

import module.lyyd.borrowbooks_jseti.entity.BackBook;
import module.lyyd.borrowbooks_jseti.entity.BookInfo;

public interface IBookDao {
    public List<BookInfo> getBookInfoList(
            Map<String, Object> params) throws Exception;
    public List<BackBook> getHistoryList(
            Map<String, Object> params) throws Exception;
}
