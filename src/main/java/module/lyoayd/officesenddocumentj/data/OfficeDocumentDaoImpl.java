/*
 * Remote access for sent official documents. Each method first sets the server action name,
 * fetches data through the inherited getList or getObject, and copies the returned maps into
 * entity objects. Any missing field becomes an empty string. Attachments arrive as a JSON array
 * string and are parsed with JsonUtil into name (mc) and address (dz) pairs. A null fetch result
 * makes a method return null, except getUnreadCount, which returns 0.
 */
package module.lyoayd.officesenddocumentj.data;

import android.content.Context;
import android.os.Handler;

import common.util.JsonUtil;

import common.core.BaseRemoteDaoImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import module.lyoayd.officesenddocumentj.entity.Attachment;
import module.lyoayd.officesenddocumentj.entity.ChangeStatusInfo;
import module.lyoayd.officesenddocumentj.entity.OfficeDocument;
import module.lyoayd.officesenddocumentj.entity.OfficeDocumentType;

/**
 * 公文远程访问控制类
 * 
 */

public class OfficeDocumentDaoImpl extends BaseRemoteDaoImpl implements IOfficeDocumentDao {

	/**
	 * basePath and moduleId hold copies of the constructor arguments that are also handed to the
	 * superclass.
	 */
	String basePath;
	String moduleId;
	String actionName;

	public OfficeDocumentDaoImpl(Handler handler, Context context,
			String actionName, String basePath, String moduleId) {
		super(handler, context, actionName, basePath, moduleId);
		this.basePath = basePath;
		this.moduleId = moduleId;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<OfficeDocument> getListByType(Map<String, Object> params) throws Exception {
		// The action must be set before getList, because the inherited fetch runs against whatever
		// action name is current.
		this.setActionName("getListByType");
		List<Map<String, Object>> list = getList(params);
		if (list != null) {
			List<OfficeDocument> documentList = new ArrayList<OfficeDocument>();
			for (Map<String, Object> map : list) {
				OfficeDocument document = new OfficeDocument();
				// Server keys map to fields as follows: hgsj is the check time, nr the content, wh
				// the document number, fbsj the draft time and bt the title.
				document.setIsread(
						map.get("isread") == null ? "" : map.get("isread").toString());
				document.setXlh(
						map.get("xlh") == null ? "" : map.get("xlh").toString());
				document.setCheckTime(
						map.get("hgsj") == null ? "" : map.get("hgsj").toString());
				document.setContent(
						map.get("nr") == null ? "" : map.get("nr").toString());
				document.setDocumentNum(
						map.get("wh") == null ? "" : map.get("wh").toString());
				document.setDraftTime(
						map.get("fbsj") == null ? "" : map.get("fbsj").toString());
				// xlh fills both xlh and serialNum, so the two always hold the same value here.
				document.setSerialNum(
						map.get("xlh") == null ? "" : map.get("xlh").toString());
				document.setTitle(
						map.get("bt") == null ? "" : map.get("bt").toString());
				document.setFjmc(
						map.get("fjmc") == null ? "" : map.get("fjmc").toString());
				List<Attachment> attList = new ArrayList<Attachment>();
				// 遍历附件信息	
				if (map.get("bpm_attachment") != null && !"".equals(map.get("bpm_attachment").toString().trim())) {
					List<Map<String, Object>> attachmentMap = JsonUtil.jsonArray2List(map.get("bpm_attachment").toString());
					for (Map<String, Object> data : attachmentMap) {
						Attachment att = new Attachment();
						att.setDz(data.get("dz") == null ? "" : data.get("dz").toString());
						att.setMc(data.get("mc") == null ? "" : data.get("mc").toString());
						attList.add(att);
					}
				}
				// Every document built here carries a non-null attachment list, even when it is
				// empty.
				document.setBpm_attachment(attList);
				documentList.add(document);
			}
			return documentList;
		}
		return null;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<OfficeDocumentType> getTypeList(Map<String, Object> params)	throws Exception {
		this.setActionName("getTypeList");
		List<Map<String, Object>> list = getList(params);
		if (list != null) {
			List<OfficeDocumentType> documentList = new ArrayList<OfficeDocumentType>();
			for (Map<String, Object> map : list) {
				OfficeDocumentType documentType = new OfficeDocumentType();
				
				// dm is the type code and mc is its display name.
				documentType.setDm(
						map.get("dm") == null ? "" : map.get("dm").toString());
				documentType.setMc(
						map.get("mc") == null ? "" : map.get("mc").toString());				
				documentList.add(documentType);
			}
			return documentList;
		}
		return null;
		
	}

	@SuppressWarnings("unchecked")
	@Override
	public OfficeDocument getDetail(Map<String, Object> params) throws Exception {
		this.setActionName("getDetail");
		// getObject returns a single map for the one requested document.
		Map<String, Object> map = getObject(params);
		if (map != null) {
			OfficeDocument document = new OfficeDocument();
			// Only content, fjmc and wh are copied from the detail response; the title, times, xlh
			// and read flag are not set here.
			document.setContent(
					map.get("nr") == null ? "" : map.get("nr").toString());
			document.setFjmc(
					map.get("fjmc") == null ? "" : map.get("fjmc").toString());
			document.setDocumentNum(
					map.get("wh") == null ? "" : map.get("wh").toString());
			List<Attachment> attList = new ArrayList<Attachment>();
			if (map.get("bpm_attachment") != null && !"".equals(map.get("bpm_attachment").toString().trim())) {
				List<Map<String, Object>> attachmentMap = JsonUtil.jsonArray2List(map.get("bpm_attachment").toString());
				for (Map<String, Object> data : attachmentMap) {
					Attachment att = new Attachment();
					att.setDz(data.get("dz") == null ? "" : data.get("dz").toString());
					att.setMc(data.get("mc") == null ? "" : data.get("mc").toString());
					attList.add(att);
				}
			}
			// oa_attachment entries are appended after the bpm_attachment entries in the same
			// list. For example, two bpm entries and one oa entry give three attachments, with the
			// bpm ones first.
			if (map.get("oa_attachment") != null && !"".equals(map.get("oa_attachment").toString().trim())) {
				List<Map<String, Object>> attachmentMap = JsonUtil.jsonArray2List(map.get("oa_attachment").toString());
				for (Map<String, Object> data : attachmentMap) {
					Attachment att = new Attachment();
					att.setDz(data.get("dz") == null ? "" : data.get("dz").toString());
					att.setMc(data.get("mc") == null ? "" : data.get("mc").toString());
					attList.add(att);
				}
			}			
			document.setBpm_attachment(attList);
			return document;
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<OfficeDocument> getListByKey(Map<String, Object> params) throws Exception {
		// The server action for search by key is "getListByTitle". Unlike getListByType, this
		// method sets neither fjmc nor attachments on the documents it builds.
		this.setActionName("getListByTitle");
		List<Map<String, Object>> list = getList(params);
		if (list != null) {
			List<OfficeDocument> documentList = new ArrayList<OfficeDocument>();
			for (Map<String, Object> map : list) {
				OfficeDocument documentInfo = new OfficeDocument();
				documentInfo.setIsread(map.get("isread") == null ? "" : map.get("isread").toString());
				documentInfo.setXlh(map.get("xlh") == null ? "" : map.get("xlh").toString());
				documentInfo.setCheckTime(map.get("hgsj") == null ? "" : map.get("hgsj").toString());
				documentInfo.setContent(map.get("nr") == null ? "" : map.get("nr").toString());
				documentInfo.setDocumentNum(map.get("wh") == null ? "" : map.get("wh").toString());
				documentInfo.setDraftTime(map.get("fbsj") == null ? "" : map.get("fbsj").toString());
				documentInfo.setSerialNum(map.get("xlh") == null ? "" : map.get("xlh").toString());
				documentInfo.setTitle(map.get("bt") == null ? "" : map.get("bt").toString());
				documentList.add(documentInfo);
			}
			return documentList;
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	@Override
	public ChangeStatusInfo ChangeStatus(Map<String, Object> params)
			throws Exception {
		// The "setRead" action returns status and msg, which are copied as strings; a missing
		// value becomes "".
		this.setActionName("setRead");
		Map<String, Object> map = getObject(params);
		if (map != null) {
			ChangeStatusInfo changeStatusInfo = new ChangeStatusInfo();
			changeStatusInfo.setStatus(map.get("status") == null ? "" : map
					.get("status").toString());
			changeStatusInfo.setMsg(map.get("msg") == null ? "" : map
					.get("msg").toString());
			return changeStatusInfo;
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Integer getUnreadCount(Map<String, Object> params) throws Exception {
		this.setActionName("getUnReadCount");
		Map<String, Object> map = getObject(params);

		// "count" must be present and numeric, so a value of "5" gives 5. A missing count raises
		// NullPointerException and a non-numeric one raises NumberFormatException, and
		// OfficeDocumentBLImpl turns either into null.
		return map != null ? Integer.parseInt(map.get("count").toString())
				: 0;
	}

}
