/*
 * Turns remote replies for the workNotice module into OfficeDocument and OfficeDocumentType
 * objects. Each method first sets the action name on this instance, then fetches through the
 * inherited getList or getObject, and copies chosen keys out of each returned map. Because the
 * action name is stored on the instance right before each fetch, the set and the fetch must stay
 * together and in that order. A null reply yields a null result, and a missing or null key becomes
 * an empty string.
 */
package module.lyoayd.workNotice.data;

import android.content.Context;
import android.os.Handler;

import common.core.BaseRemoteDaoImpl;
import common.module.download.Attachment;
import common.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import module.lyoayd.workNotice.entity.OfficeDocument;
import module.lyoayd.workNotice.entity.OfficeDocumentType;

public class OfficeDocumentDaoImpl extends BaseRemoteDaoImpl implements IOfficeDocumentDao {
	String actionName;
	String basePath;
	String moduleId;
	
	/**
	 * The module, base path and module id go to the base constructor; basePath and moduleId are
	 * also kept in this class's own fields.
	 */
	public OfficeDocumentDaoImpl(Handler handler, Context context, String module, String basePath, String moduleId) {
		super(handler, context, module, basePath, moduleId);
		this.basePath = basePath;
		this.moduleId = moduleId;
	}

	@Override
	public List<OfficeDocument> getListByType(Map<String, Object> params)
			throws Exception {
		// Uses the getList action, and one OfficeDocument is built for each map in the reply.
		setActionName("getList");
		List<Map<String, Object>> list = getList(params);
		if (list != null) {
			List<OfficeDocument> returnList = new ArrayList<OfficeDocument>();
			OfficeDocument item = null;
			// List-by-type rows fill only bt, fbsj, xlh and fwzh. The nr and lxdm fields stay
			// unset.
			for (Map<String, Object> map : list) {
				item = new OfficeDocument();
				// Each field falls back to an empty string when its key is missing or null, so
				// these four values are never null on the built items.
				item.setBt(map.get("bt") == null ? "" : map.get("bt").toString());
				item.setFbsj(map.get("fbsj") == null? "" : map.get("fbsj").toString());
				item.setXlh(map.get("xlh") == null? "" : map.get("xlh").toString());
				item.setFwzh(map.get("fwzh") == null? "" : map.get("fwzh").toString());
				returnList.add(item);
			}
			return returnList;
		}
		return null;
	}

	@Override
	public List<OfficeDocumentType> getTypeList(Map<String, Object> params)
			throws Exception {
		// Copies each row's dm and mc, with empty strings for absent keys; an empty reply list
		// gives an empty result rather than null.
		setActionName("getTypeList");
		List<Map<String, Object>> list = getList(params);
		if (list != null) {
			List<OfficeDocumentType> returnList = new ArrayList<OfficeDocumentType>();
			OfficeDocumentType item = null;
			for (Map<String, Object> map : list) {
				item = new OfficeDocumentType();
				item.setDm(map.get("dm") == null ? "" : map.get("dm").toString());
				item.setMc(map.get("mc") == null ? "" : map.get("mc").toString());
				returnList.add(item);
			}
			return returnList;
		}
		return null;
	}

	@Override
	public OfficeDocument getDetail(Map<String, Object> params)
			throws Exception {
		setActionName("getDetail");
		// Fetches a single map rather than a list; a null map makes the method return null, with
		// no attachment list built.
		Map<String, Object> map = getObject(params);
		OfficeDocument document = null;
		if (map != null) {
			document = new OfficeDocument();
			document.setBt(map.get("bt") == null ? "" : map.get("bt").toString());
			document.setFbsj(map.get("fbsj") == null? "" : map.get("fbsj").toString());
			document.setNr(map.get("nr") == null ? "" : map.get("nr").toString());
			document.setXlh(map.get("xlh") == null? "" : map.get("xlh").toString());
			document.setFwzh(map.get("fwzh") == null? "" : map.get("fwzh").toString());
			
			//文件
			Attachment attachment;
			List<Attachment> attList = new ArrayList<Attachment>();
			// The fj value is parsed as a JSON array only when it is present and not blank after
			// trimming; each element's fjdz becomes the download URL and fjmc the name, with
			// isDownloading cleared. For example, an fj of two elements gives two attachments,
			// while an fj of only spaces gives none.
			if (map.get("fj") != null && !"".equals(map.get("fj").toString().trim())) {
				List<Map<String, Object>> listdata = JsonUtil.jsonArray2List(map.get("fj").toString());
				for (Map<String, Object> data : listdata) {
					attachment = new Attachment();
					attachment.setDownloadUrl(data.get("fjdz") == null ? "" : data.get("fjdz").toString());
					attachment.setAttachmentName(data.get("fjmc") == null ? "" : data.get("fjmc").toString());
					attachment.setIsDownloading(false);
					attList.add(attachment);
				}
			}
			// Set even when empty, so a document returned from here never has a null attachment
			// list.
			document.setAttachment(attList);
		}
		return document;
	}

	@Override
	public List<OfficeDocument> getListByKey(Map<String, Object> params)
			throws Exception {
		// Keyword search calls the getListByTitle action. Unlike getListByType, it also maps nr
		// and lxdm.
		setActionName("getListByTitle");
		List<Map<String, Object>> list = getList(params);
		if (list != null) {
			List<OfficeDocument> returnList = new ArrayList<OfficeDocument>();
			OfficeDocument item = null;
			for (Map<String, Object> map : list) {
				item = new OfficeDocument();
				item.setBt(map.get("bt") == null ? "" : map.get("bt")
						.toString());
				item.setFbsj(map.get("fbsj") == null ? "" : map.get("fbsj")
						.toString());
				item.setFwzh(map.get("fwzh") == null ? "" : map.get("fwzh")
						.toString());
				item.setNr(map.get("nr") == null ? "" : map.get("nr").toString());
				item.setXlh(map.get("xlh") == null ? "" : map.get("xlh")
						.toString());
				item.setLxdm(map.get("lxdm") == null ? "" : map.get("lxdm")
						.toString());
				returnList.add(item);
			}
			return returnList;
		}
		return null;
	}
}
