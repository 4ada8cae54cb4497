/*
 * Business-layer contract for the current-loan and loan-history queries, each taking a parameter
 * map and returning a list.
 */
package module.lyyd.borrowbooks_jseti.data;

import java.util.List;
import java.util.Map;

import module.lyyd.borrowbooks_jseti.entity.BackBook;
import module.lyyd.borrowbooks_jseti.entity.BookInfo;

public interface IBookBL {
    public List<BookInfo> getBookInfoList(
            Map<String, Object> params);
    public List<BackBook> getHistoryList(
            Map<String, Object> params) throws Exception;
}
