/*
 * Runs the lending queries through the inherited getList and turns each returned row map into a
 * BookInfo or BackBook. Both query methods set the inherited module id and action name on this
 * shared instance before calling getList. So each call has to set them again. Every string field
 * is copied from the row key of the same name.
 */
package module.lyyd.borrowbooks_jseti.data;

import android.content.Context;
import android.os.Handler;

import common.core.BaseRemoteDaoImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import module.lyyd.borrowbooks_jseti.entity.BackBook;
import module.lyyd.borrowbooks_jseti.entity.BookInfo;

public class BookRemoteDaoImpl extends BaseRemoteDaoImpl implements
        IBookDao {
    /**
     * Copies of constructor arguments kept in this class; the query methods shown never read them.
     */
    String basePath;
    String moduleId;
    String actionName;
    public BookRemoteDaoImpl(Handler uiHandler, Context context,
                             String serverName, String basePath,String moduleId) {
        super(uiHandler, context, serverName, basePath, moduleId);
        // basePath is "protect" when built by BookBLImpl.
        this.basePath = basePath;
        // This field hides the inherited moduleId of the same name, which is why the query methods
        // write super.moduleId explicitly.
        this.moduleId = moduleId;
    }
    @Override
    public List<BookInfo> getBookInfoList(Map<String, Object> params)
            throws Exception {
        // Set on every call rather than once, because getHistoryList switches the action name on
        // the same object; skipping this would let a previous history call's action leak into this
        // query.
        super.moduleId="jsetiLendingInfo";
        setActionName("getCurrentList");
        List<Map<String, Object>> results = getList(params);
        // A null result from getList gives null here, while an empty result list gives an empty
        // ArrayList, so callers must tell these two cases apart.
        if (results != null) {
            List<BookInfo> bookList = new ArrayList<BookInfo>();
            for (Map<String, Object> result : results) {
                BookInfo book = new BookInfo();
                // A missing key or null value becomes "", and any other value goes through
                // toString, so a numeric 5 in the row becomes "5"; no BookInfo field set here is
                // ever null.
                book.setCbrq(result.get("cbrq") == null ? "" : result.get("cbrq").toString());
                book.setCgd(result.get("cgd") == null ? "" : result.get("cgd").toString());
                book.setTmh(result.get("tmh") == null ? "" : result.get("tmh").toString());
                book.setJyrq(result.get("jyrq") == null ? "" : result.get("jyrq").toString());
                book.setCbs(result.get("cbs") == null ? "" : result.get("cbs").toString());
                book.setRn(result.get("rn") == null ? "" : result.get("rn").toString());
                book.setSjmc(result.get("sjmc") == null ? "" : result.get("sjmc").toString());
                book.setYhrq(result.get("yhrq") == null ? "" : result.get("yhrq").toString());
                book.setXlh(result.get("xlh") == null ? "" : result.get("xlh").toString());
                book.setZrz(result.get("zrz") == null ? "" : result.get("zrz").toString());
                book.setCbz(result.get("cbz") == null ? "" : result.get("cbz").toString());
                book.setJyrid(result.get("jyrid") == null ? "" : result.get("jyrid").toString());
                bookList.add(book);
            }
            return bookList;
        }
        return null;
    }

    @Override
    public List<BackBook> getHistoryList(Map<String, Object> params) throws Exception {
        // Same module id as the current-loan query; only the action name differs, so it must be
        // set before getList.
        super.moduleId="jsetiLendingInfo";
        setActionName("getHistoryList");
        List<Map<String, Object>> results = getList(params);
        if (results != null) {
            List<BackBook> backBookList = new ArrayList<BackBook>();
            for (Map<String, Object> result : results) {
                BackBook backBook = new BackBook();
                backBook.setTmh(result.get("tmh") == null ? "" : result.get("tmh").toString());
                backBook.setCbrq(result.get("cbrq") == null ? "" : result.get("cbrq").toString());
                backBook.setCbs(result.get("cbs") == null ? "" : result.get("cbs").toString());
                backBook.setJyrq(result.get("jyrq") == null ? "" : result.get("jyrq").toString());
                backBook.setRn(result.get("rn") == null ? "" : result.get("rn").toString());
                backBook.setSjmc(result.get("sjmc") == null ? "" : result.get("sjmc").toString());
                backBook.setYhrq(result.get("yhrq") == null ? "" : result.get("yhrq").toString());
                backBook.setXlh(result.get("xlh") == null ? "" : result.get("xlh").toString());
                backBook.setZrz(result.get("zrz") == null ? "" : result.get("zrz").toString());
                backBook.setCbz(result.get("cbz") == null ? "" : result.get("cbz").toString());
                backBook.setJyrid(result.get("jyrid") == null ? "" : result.get("jyrid").toString());
                backBook.setCgd(result.get("cgd") == null ? "" : result.get("cgd").toString());
                // ghrq is the only key read here that the current-loan query does not read.
                backBook.setGhrq(result.get("ghrq") == null ? "" : result.get("ghrq").toString());
                backBookList.add(backBook);
            }
            return backBookList;
        }
        return null;
    }
}
