/*
 * Remote data layer that fetches office-document data by naming a server action, calling the
 * inherited getList or getObject with the caller's parameter map, and copying the returned maps
 * into entity objects. Each field it sets from a response turns a missing or null value into an
 * empty string. A null response yields null, while an empty list yields an empty list.
 */
package module.lyoayd.schoolNews.data;

import android.content.Context;
import android.os.Handler;

import common.core.BaseRemoteDaoImpl;
import common.module.download.Attachment;
import common.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import module.lyoayd.schoolNews.entity.OfficeDocument;
import module.lyoayd.schoolNews.entity.OfficeDocumentType;

/**
 * 公文模块远程数据访问层实现类
 */
@SuppressWarnings("unchecked")
public class OfficeDocumentDaoImpl extends BaseRemoteDaoImpl implements IOfficeDocumentDao {

	/**
	 * Copies of the base path and module id given to the constructor; with the values
	 * OfficeDocumentBLImpl passes, these are "protect" and "schoolNews".
	 */
	String basePath;
	String moduleId;
	String actionName;

	public OfficeDocumentDaoImpl(Handler handler, Context context, String defaultModuleId, String basePath, String MODULE_ID) {
		super(handler, context, defaultModuleId, basePath, MODULE_ID);
		this.basePath = basePath;
		this.moduleId = MODULE_ID;
	}

	@Override
	public List<OfficeDocumentType> getTypeList(Map<String, Object> map) throws Exception {
		// Selects the "getTypeList" action before fetching; each of the four methods names its own
		// action this way ahead of its fetch call.
		setActionName("getTypeList");
		List<Map<String, Object>> list = getList(map);
		if (list != null) {
			List<OfficeDocumentType> newsList = new ArrayList<OfficeDocumentType>();
			for (Map<String, Object> m : list) {
				OfficeDocumentType bulletinType = new OfficeDocumentType();
				// dm and mc are copied with toString, so a numeric value arrives as its decimal
				// text.
				bulletinType.setDm(m.get("dm") == null ? "" : m.get("dm").toString());
				bulletinType.setMc(m.get("mc") == null ? "" : m.get("mc").toString());
				newsList.add(bulletinType);
			}
			return newsList;
		} else {
			return null;
		}
	}
	
	@Override
	public OfficeDocument getDetail(Map<String, Object> map) throws Exception {
		setActionName("getDetail");
		// getObject returns one map rather than a list; a null map means no document and yields
		// null.
		Map<String,Object> data = getObject(map);
		if (data != null) {
			OfficeDocument bulletin = new OfficeDocument();
			bulletin.setBt(data.get("bt") == null ? "" : data.get("bt").toString());
			bulletin.setFbsj(data.get("fbsj") == null ? "" : data.get("fbsj").toString());
			bulletin.setNr(data.get("nr") == null ? "" : data.get("nr").toString());
			bulletin.setXlh(data.get("xlh") == null ? "" : data.get("xlh").toString());
			bulletin.setFwzh(data.get("fwzh") == null ? "" : data.get("fwzh").toString());
			List<Attachment> attList = new ArrayList<Attachment>();
			// Attachments are parsed only when fj is present and not blank after trimming;
			// otherwise the document gets an empty attachment list rather than null.
			if (data.get("fj") != null&&!"".equals(data.get("fj").toString().trim())) {
				// fj holds a JSON array as text; each element supplies fjdz as the download URL
				// and fjmc as the attachment name, and every attachment starts with downloading
				// off.
				List<Map<String, Object>> att = JsonUtil.jsonArray2List((data.get("fj").toString()));
				for(Map<String,Object> j:att){
					Attachment a = new Attachment();
					a.setDownloadUrl(j.get("fjdz") == null?"":j.get("fjdz").toString());
					a.setAttachmentName(j.get("fjmc") == null?"":j.get("fjmc").toString());
					a.setIsDownloading(false);
					attList.add(a);
				}
			}
			bulletin.setAttachment(attList);
			return bulletin;
		} else {
			return null;
		}
	}

	@Override
	public List<OfficeDocument> getListByType(Map<String, Object> map) throws Exception {
		// Only bt, fbsj, xlh and fwzh are filled here. nr and lxdm stay unset, unlike in
		// getListByKey.
		setActionName("getList");
		List<Map<String, Object>> list = getList(map);
		if (list != null) {
			List<OfficeDocument> newsList = new ArrayList<OfficeDocument>();
			for (Map<String, Object> m : list) {
				OfficeDocument bulletin = new OfficeDocument();
				bulletin.setBt(m.get("bt")==null?"":m.get("bt").toString());
				bulletin.setFbsj(m.get("fbsj")==null?"":m.get("fbsj").toString());
				bulletin.setXlh(m.get("xlh")==null?"":m.get("xlh").toString());
				bulletin.setFwzh(m.get("fwzh")==null?"":m.get("fwzh").toString());
				newsList.add(bulletin);
			}
			return newsList;
		} else {
			return null;
		}
	}

	@Override
	public List<OfficeDocument> getListByKey(Map<String, Object> map) throws Exception {
		// Same mapping style as getListByType, but it calls the "getListByTitle" action and also
		// fills nr and lxdm.
		setActionName("getListByTitle");
		List<Map<String, Object>> list = getList(map);
		if (list != null) {
			List<OfficeDocument> newsList = new ArrayList<OfficeDocument>();
			for (Map<String, Object> m : list) {
				OfficeDocument bulletin = new OfficeDocument();
				bulletin.setBt(m.get("bt")==null?"":m.get("bt").toString());
				bulletin.setFbsj(m.get("fbsj")==null?"":m.get("fbsj").toString());
				bulletin.setFwzh(m.get("fwzh")==null?"":m.get("fwzh").toString());
				bulletin.setNr(m.get("nr")==null?"":m.get("nr").toString());
				bulletin.setXlh(m.get("xlh")==null?"":m.get("xlh").toString());
				bulletin.setLxdm(m.get("lxdm")==null?"":m.get("lxdm").toString());
				
				newsList.add(bulletin);
			}
			return newsList;
		} else {
			return null;
		}
	}
	
}
