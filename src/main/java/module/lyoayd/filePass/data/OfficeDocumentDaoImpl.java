/*
 * Fetches document lists and single documents from the remote service and maps each raw key-value
 * record into OfficeDocument objects. Each method sets the action name on this instance and then
 * calls the inherited fetch, so the two steps stay paired within one call. Missing fields become
 * empty strings rather than null.
 */
package module.lyoayd.filePass.data;

import android.content.Context;
import android.os.Handler;

import common.core.BaseRemoteDaoImpl;
import common.module.download.Attachment;
import common.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import module.lyoayd.filePass.entity.OfficeDocument;

/**
 * @ClassName: OfficeDocumentDaoImpl
 * @Description: 文档远程接口实现 
 */
public class OfficeDocumentDaoImpl extends BaseRemoteDaoImpl implements IOfficeDocumentDao {
    String actionName;
    String basePath;
    String moduleId;

    public OfficeDocumentDaoImpl(Handler handler, Context context, String moduleName, String basePath, String moduleId) {
        super(handler, context, moduleName, basePath, moduleId);
        this.basePath = basePath;
        this.moduleId = moduleId;
    }

    @Override
    public List<OfficeDocument> getListByType(Map<String, Object> queryMap) throws Exception {
        // The action name is instance state, so it is set right before each fetch rather than once
        // in the constructor; the list and detail methods use different actions.
        this.setActionName("getList");
        List<Map<String, Object>> listObj = this.getList(queryMap);
        // A null raw list gives null, while an empty raw list gives an empty result list.
        if (listObj != null) {
            List<OfficeDocument> retList = new ArrayList<OfficeDocument>();
            for (Map<String, Object> obj : listObj) {
                OfficeDocument document = new OfficeDocument();
                document.setBt(obj.get("bt") == null ? "" : obj.get("bt").toString());
                document.setFbsj(obj.get("fbsj") == null ? "" : obj.get("fbsj").toString());
                document.setXlh(obj.get("xlh") == null ? "" : obj.get("xlh").toString());
                document.setFwzh(obj.get("fwzh") == null ? "" : obj.get("fwzh").toString());

                retList.add(document);
            }
            return retList;
        }
        return null;
    }

    @Override
    public OfficeDocument getDetail(Map<String, Object> queryMap) throws Exception {
        this.setActionName("getDetail");
        Map<String, Object> obj = getObject(queryMap);
        OfficeDocument retItem;
        if (obj != null) {
            retItem = new OfficeDocument();

            retItem.setBt(obj.get("bt") == null ? "" : obj.get("bt").toString());
            retItem.setFbsj(obj.get("fbsj") == null ? "" : obj.get("fbsj").toString());
            retItem.setNr(obj.get("nr") == null ? "" : obj.get("nr").toString());
            retItem.setXlh(obj.get("xlh") == null ? "" : obj.get("xlh").toString());
            retItem.setFwzh(obj.get("fwzh") == null ? "" : obj.get("fwzh").toString());
            List<Attachment> attList = new ArrayList<Attachment>();
            // The fj field holds a JSON array of attachments. A missing or blank fj leaves the
            // attachment list empty but non-null.
            if(obj.get("fj") != null && !"".equals(obj.get("fj").toString().trim())) {
                List<Map<String, Object>> attachmentMap = JsonUtil.jsonArray2List(obj.get("fj").toString());
                for (Map<String, Object> data : attachmentMap) {
                    Attachment att = new Attachment();
                    // Each attachment takes its URL from fjdz and its name from fjmc, and starts
                    // marked as not downloading.
                    att.setDownloadUrl(data.get("fjdz") == null ? "" : data.get("fjdz").toString());
                    att.setAttachmentName(data.get("fjmc") == null ? "" : data.get("fjmc").toString());
                    att.setIsDownloading(false);
                    attList.add(att);
                }
            }
            retItem.setAttachment(attList);
        } else {
            retItem = null;
        }
        return retItem;
    }
}
