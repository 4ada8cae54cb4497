/*
 * Builds OfficeDocument beans from server replies. Each method selects its action with
 * setActionName, fetches through the inherited getList or getObject, and copies chosen keys into a
 * new bean. A null reply gives a null result, and text turns absent or null keys into empty
 * strings. Only getDetail fills nr and the attachments.
 */
package module.lyoayd.newOffical.data;

import android.content.Context;
import android.os.Handler;

import common.core.BaseRemoteDaoImpl;
import common.module.download.Attachment;
import common.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import module.lyoayd.newOffical.Constants;
import module.lyoayd.newOffical.entity.OfficeDocument;

/**
 * 公文档案远程数据访问层实现类: 缺少的字段记为 "".
 */
public class OfficeDocumentDaoImpl extends BaseRemoteDaoImpl implements IOfficeDocumentDao {

	public OfficeDocumentDaoImpl(Handler handler, Context context, String module, String basePath, String moduleId) {
		super(handler, context, module, basePath, moduleId);
	}

	/**
	 * Any non-null value goes through toString, so a numeric value comes back as its text; a
	 * missing or null key gives "".
	 */
	private static String text(Map<String, Object> map, String key) {
		return map.get(key) == null ? "" : map.get(key).toString();
	}

	@Override
	public List<OfficeDocument> getListByType(Map<String, Object> params) throws Exception {
		setActionName(Constants.ACTION_GET_DOC_LIST_BY_TYPE);
		List<Map<String, Object>> dataList = getList(params);
		if (dataList == null) {
			return null;
		}
		List<OfficeDocument> list = new ArrayList<OfficeDocument>();
		// List rows leave nr and attachment unset, so they stay null in beans from this method.
		for (Map<String, Object> map : dataList) {
			OfficeDocument doc = new OfficeDocument();
			doc.setBt(text(map, "bt"));
			doc.setFbsj(text(map, "fbsj"));
			doc.setXlh(text(map, "xlh"));
			doc.setFwzh(text(map, "fwzh"));
			list.add(doc);
		}
		return list;
	}

	@Override
	public OfficeDocument getDetail(Map<String, Object> params) throws Exception {
		setActionName(Constants.ACTION_GET_DOC_DETAIL);
		Map<String, Object> map = getObject(params);
		if (map == null) {
			return null;
		}
		OfficeDocument doc = new OfficeDocument();
		doc.setBt(text(map, "bt"));
		doc.setFbsj(text(map, "fbsj"));
		doc.setNr(text(map, "nr"));
		doc.setXlh(text(map, "xlh"));
		doc.setFwzh(text(map, "fwzh"));
		// fj: 附件数组 (fjdz 下载地址, fjmc 名称); 没有时为空列表
		List<Attachment> attList = new ArrayList<Attachment>();
		// fj is parsed only when present and not blank, so a value of only spaces gives an empty
		// list rather than a parse attempt.
		if (map.get("fj") != null && !"".equals(map.get("fj").toString().trim())) {
			for (Map<String, Object> data : JsonUtil.jsonArray2List(map.get("fj").toString())) {
				Attachment att = new Attachment();
				att.setDownloadUrl(text(data, "fjdz"));
				att.setAttachmentName(text(data, "fjmc"));
				att.setIsDownloading(false);
				attList.add(att);
			}
		}
		// getDetail therefore always returns a non-null attachment list when it returns a bean.
		doc.setAttachment(attList);
		return doc;
	}
}
