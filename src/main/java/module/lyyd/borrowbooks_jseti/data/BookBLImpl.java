/*
 * Fetches a reader's current loans and loan history by delegating to one BookRemoteDaoImpl, built
 * with fixed server, path and module arguments and also stored as the inherited remoteDao. Each
 * query catches any exception, prints its stack trace and returns null.
 */
package module.lyyd.borrowbooks_jseti.data;

import android.content.Context;
import android.os.Handler;

import common.core.BaseBLImpl;

import java.util.List;
import java.util.Map;

import module.lyyd.borrowbooks_jseti.entity.BackBook;
import module.lyyd.borrowbooks_jseti.entity.BookInfo;

public class BookBLImpl extends BaseBLImpl implements IBookBL {
    private BookRemoteDaoImpl daoImpl;

    public BookBLImpl(Handler uihandler, Context context) {
        daoImpl = new BookRemoteDaoImpl(uihandler, context,
                "mobileapi", "protect","jsetiLendingInfo");
        remoteDao = daoImpl;
    }

    @Override
    public List<BookInfo> getBookInfoList(
            Map<String, Object> params) {
        // Stays null if the DAO throws, so callers get null both for a failed request and for a
        // DAO that found no results.
        List<BookInfo> bookInfoList = null;
        try {
            bookInfoList = daoImpl.getBookInfoList(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bookInfoList;
    }

    @Override
    public List<BackBook> getHistoryList(Map<String, Object> params) {
        List<BackBook> backBookList = null;
        try {
            backBookList = daoImpl.getHistoryList(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return backBookList;
    }

}
