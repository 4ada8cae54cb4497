/*
 * Turns server responses for the office document module into entity objects. Each method first
 * sets an action name on the inherited remote DAO, then fetches with the caller's parameters
 * through getList or getObject. It copies known keys from the returned maps into OfficeDocument or
 * OfficeDocumentType objects, turning missing keys into empty strings. The action name is state on
 * the instance, so each method sets it right before its own fetch.
 */
package module.lyoayd.learningInfo.data;

import android.content.Context;
import android.os.Handler;

import common.core.BaseRemoteDaoImpl;
import common.module.download.Attachment;
import common.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import module.lyoayd.learningInfo.entity.OfficeDocument;
import module.lyoayd.learningInfo.entity.OfficeDocumentType;

public class OfficeDocumentDaoImpl extends BaseRemoteDaoImpl implements
		IOfficeDocumentDao {
	String basePath;
	String moduleId;
	String actionName;

	public OfficeDocumentDaoImpl(Handler handler, Context context,
			String module, String basePath, String moduleId) {
		// The base class gets all three strings; basePath and moduleId are also kept in this
		// class's own fields.
		super(handler, context, module, basePath, moduleId);
		this.basePath = basePath;
		this.moduleId = moduleId;
	}

	@Override
	public List<OfficeDocument> getListByType(Map<String, Object> params)
			throws Exception {
		setActionName("getList");

		List<Map<String, Object>> dataList = this.getList(params);
		// A null response yields null, while an empty response yields an empty list.
		if (null != dataList) {
			List<OfficeDocument> list = new ArrayList<OfficeDocument>();

			// List entries fill only bt, fbsj, xlh and fwzh. nr and lxdm stay unset here.
			for (Map<String, Object> map : dataList) {
				OfficeDocument news = new OfficeDocument();
				// Values are converted with toString and null becomes an empty string; for
				// example, a row with bt absent and xlh 42 gives bt "" and xlh "42".
				news.setBt(map.get("bt") == null ? "" : map.get("bt").toString());
				news.setFbsj(map.get("fbsj") == null ? "" : map.get("fbsj")
						.toString());
				news.setXlh(map.get("xlh") == null ? "" : map.get("xlh")
						.toString());
				news.setFwzh(map.get("fwzh") == null ? "" : map.get("fwzh").toString());
				list.add(news);
			}
			return list;
		}

		return null;
	}

	@Override
	public List<OfficeDocumentType> getTypeList(Map<String, Object> params)
			throws Exception {
		setActionName("getTypeList");

		List<Map<String, Object>> dataList = this.getList(params);
		if (null != dataList) {
			List<OfficeDocumentType> list = new ArrayList<OfficeDocumentType>();

			for (Map<String, Object> map : dataList) {
				// Each type keeps only its dm and mc; other keys in the row are ignored.
				OfficeDocumentType newsType = new OfficeDocumentType();
				newsType.setDm(map.get("dm") == null ? "" : map.get("dm")
						.toString());
				newsType.setMc(map.get("mc") == null ? "" : map.get("mc")
						.toString());
				list.add(newsType);
			}

			return list;
		}
		return null;
	}

	@Override
	public OfficeDocument getDetail(Map<String, Object> params)
			throws Exception {
		setActionName("getDetail");

		// Detail comes back as one map rather than a list; a null map is returned as a null
		// document.
		Map<String, Object> map = this.getObject(params);
		if (null != map) {
			OfficeDocument document = new OfficeDocument();
			document.setBt(map.get("bt") == null ? "" : map.get("bt")
					.toString());
			document.setFbsj(map.get("fbsj") == null ? "" : map.get("fbsj")
					.toString());
			document.setNr(map.get("nr") == null ? "" : map.get("nr")
					.toString());
			document.setXlh(map.get("xlh") == null ? "" : map.get("xlh")
					.toString());
			document.setFwzh(map.get("fwzh") == null ? "" : map.get("fwzh").toString());

			// The attachment list is always set, and is empty when fj is missing or blank, so a
			// non-null document never carries a null attachment list.
			List<Attachment> attList = new ArrayList<Attachment>();
			// fj holds a JSON array as a string, which is parsed only when it is non-null and not
			// whitespace; for example, "  " is skipped.
			if (null != map.get("fj")
					&& !"".equals(map.get("fj").toString().trim())) {
				List<Map<String, Object>> attachmentMap = JsonUtil
						.jsonArray2List(map.get("fj").toString());
				for (Map<String, Object> data : attachmentMap) {
					Attachment att = new Attachment();
					// Each array element supplies fjdz as the download URL and fjmc as the display
					// name, with "" for either when it is absent.
					att.setDownloadUrl(data.get("fjdz") == null ? "" : data
							.get("fjdz").toString());
					att.setAttachmentName(data.get("fjmc") == null ? "" : data
							.get("fjmc").toString());
					// New attachments start in the not-downloading state.
					att.setIsDownloading(false);
					attList.add(att);
				}
			}
			document.setAttachment(attList);

			return document;
		}
		return null;
	}

	@Override
	public List<OfficeDocument> getListByKey(Map<String, Object> params)
			throws Exception {
		// Keyword search uses action getListByTitle. It reads more fields than getListByType:
		// nr and lxdm as well.
		setActionName("getListByTitle");

		List<Map<String, Object>> dataList = this.getList(params);
		// The null-versus-empty rule is the same as in getListByType.
		if (null != dataList) {
			List<OfficeDocument> list = new ArrayList<OfficeDocument>();

			for (Map<String, Object> map : dataList) {
				OfficeDocument news = new OfficeDocument();
				news.setBt(map.get("bt") == null ? "" : map.get("bt").toString());
				news.setFbsj(map.get("fbsj") == null ? "" : map.get("fbsj")
						.toString());
				news.setFwzh(map.get("fwzh") == null ? "" : map.get("fwzh")
						.toString());
				news.setNr(map.get("nr") == null ? "" : map.get("nr").toString());
				news.setXlh(map.get("xlh") == null ? "" : map.get("xlh")
						.toString());
				news.setLxdm(map.get("lxdm") == null ? "" : map.get("lxdm")
						.toString());
				list.add(news);
			}
			return list;
		}

		return null;
	}

}
