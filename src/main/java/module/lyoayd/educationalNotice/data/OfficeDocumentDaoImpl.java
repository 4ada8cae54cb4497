/*
 * Fetches document lists and details through BaseRemoteDaoImpl and maps each returned map onto an
 * OfficeDocument, replacing any missing field with an empty string. Each method first sets the
 * action name, getList or getDetail, and then calls the base request. The detail call also parses
 * the fj field, a JSON array in text form, into Attachment objects that carry the fjdz URL and the
 * fjmc name, each marked as not downloading.
 */
package module.lyoayd.educationalNotice.data;

import android.content.Context;
import android.os.Handler;

import common.core.BaseRemoteDaoImpl;
import common.module.download.Attachment;
import common.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import module.lyoayd.educationalNotice.entity.OfficeDocument;

public class OfficeDocumentDaoImpl extends BaseRemoteDaoImpl implements
		IOfficeDocumentDao {

	String basePath, actionName, moduleId;

	public OfficeDocumentDaoImpl(Handler handler, Context context,
			String module, String basePath, String moduleId) {
		super(handler, context, module, basePath, moduleId);
		this.basePath = basePath;
		this.moduleId = moduleId;
	}

	public List<OfficeDocument> getListByType(Map<String, Object> params)
			throws Exception {
		// The action is set on this instance right before the request, so it decides which server
		// action getList calls.
		setActionName("getList");
		List<Map<String, Object>> dataList = getList(params);
		if (dataList != null) {
			List<OfficeDocument> list = new ArrayList<OfficeDocument>();
			for (Map<String, Object> map : dataList) {
				OfficeDocument news = new OfficeDocument();
				news.setBt(map.get("bt") == null ? "" : map.get("bt").toString());
				news.setFbsj(map.get("fbsj") == null ? "" : map.get("fbsj").toString());
				news.setXlh(map.get("xlh") == null ? "" : map.get("xlh").toString());
				news.setFwzh(map.get("fwzh") == null ? "" : map.get("fwzh").toString());
				list.add(news);
			}
			return list;
		}
		// A null from the base call is passed on as null, unlike an empty response, which gives an
		// empty list.
		return null;
	}

	public OfficeDocument getDetail(Map<String, Object> params)
			throws Exception {
		setActionName("getDetail");
		Map<String, Object> map = getObject(params);
		if (map != null) {
			OfficeDocument document = new OfficeDocument();
			document.setBt(map.get("bt") == null ? "" : map.get("bt").toString());
			document.setFbsj(map.get("fbsj") == null ? "" : map.get("fbsj").toString());
			document.setNr(map.get("nr") == null ? "" : map.get("nr").toString());
			document.setXlh(map.get("xlh") == null ? "" : map.get("xlh").toString());
			document.setFwzh(map.get("fwzh") == null ? "" : map.get("fwzh").toString());
			List<Attachment> attList = new ArrayList<Attachment>();
			// A missing or blank fj, for example "  ", leaves the attachment list empty.
			if (map.get("fj") != null && !"".equals(map.get("fj").toString().trim())) {
				List<Map<String, Object>> attachmentMap = JsonUtil
						.jsonArray2List(map.get("fj").toString());
				for (Map<String, Object> data : attachmentMap) {
					Attachment att = new Attachment();
					att.setDownloadUrl(data.get("fjdz") == null ? ""
							: data.get("fjdz").toString());
					att.setAttachmentName(data.get("fjmc") == null ? "" : data
							.get("fjmc").toString());
					att.setIsDownloading(false);
					attList.add(att);
				}
			}
			// Set even when empty, so a returned document always has a non-null attachment list.
			document.setAttachment(attList);
			return document;
		}
		return null;
	}

}
