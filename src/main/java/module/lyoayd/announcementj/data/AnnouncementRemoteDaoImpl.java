/*
 * Fetches announcement data through the inherited remote calls and turns the returned maps into
 * entity objects. Each method first sets an action name, then calls getList or getObject with the
 * caller's filter. The action name is instance state, so it must be set immediately before each
 * fetch. Any missing string field becomes an empty string. A null reply gives a null result for
 * list and detail lookups and 0 for counts. Parse failures are thrown to the caller.
 */
package module.lyoayd.announcementj.data;

import android.content.Context;
import android.os.Handler;

import common.core.BaseRemoteDaoImpl;
import common.module.download.Attachment;
import common.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import module.lyoayd.announcementj.entity.Announcement;
import module.lyoayd.announcementj.entity.AnnouncementType;

public class AnnouncementRemoteDaoImpl extends BaseRemoteDaoImpl implements  IAnnouncementDao{
	
	String basePath;
	String moduleId;
	String actionName;

	public AnnouncementRemoteDaoImpl(Handler handler,Context context,String moduleName,String basePath,String moduleId) {
		super(handler,context,moduleName,basePath,moduleId);
		this.basePath = basePath;
		this.moduleId = moduleId;
	}

	@Override
	public List<AnnouncementType> getAnnType(Map<String, Object> filter) throws Exception {
		// Sets the action before getList, because the inherited fetch uses the action set most
		// recently on this instance.
		setActionName("getTypeList");
		List<Map<String,Object>> list = getList(filter);
		if(list != null){
			List<AnnouncementType> dataList = new ArrayList<AnnouncementType>();
			for (Map<String, Object> map : list) {
				AnnouncementType ann = new AnnouncementType();
				// Each of dm, mc and ms falls back to an empty string when the key is absent or
				// null.
				ann.setDm((map.get("dm") == null ? "" : map.get("dm").toString()));
				ann.setMc((map.get("mc") == null ? "" : map.get("mc").toString()));
				ann.setMs((map.get("ms") == null ? "" : map.get("ms").toString()));
				dataList.add(ann);
			}
			return dataList;
		}
		return null;
	}

	@Override
	public List<Announcement> getAnnListByType(Map<String, Object> filter)
			throws Exception {
		setActionName("getListByType");
		List<Map<String,Object>> list = getList(filter);
		if(list != null){
			List<Announcement> dataList = new ArrayList<Announcement>();
			for (Map<String, Object> map : list) {
				// The same nine fields are mapped here and in getListByTitle. A field added to one
				// mapping must also be added to the other.
				Announcement ann = new Announcement();
				ann.setBmdm((map.get("bmdm") == null ? "" : map.get("bmdm").toString()));
				ann.setBmmc((map.get("bmmc") == null ? "" : map.get("bmmc").toString()));
				ann.setBt((map.get("bt") == null ? "" : map.get("bt").toString()));
				ann.setCjsj((map.get("cjsj") == null ? "" : map.get("cjsj").toString()));
				ann.setFbsj((map.get("fbsj") == null ? "" : map.get("fbsj").toString()));
				ann.setIsreaded((map.get("isreaded") == null ? "" : map.get("isreaded").toString()));
				ann.setLxdm((map.get("lxdm") == null ? "" : map.get("lxdm").toString()));
				ann.setSfzd((map.get("sfzd") == null ? "" : map.get("sfzd").toString()));
				ann.setXlh((map.get("xlh") == null ? "" : map.get("xlh").toString()));
				dataList.add(ann);
			}
			return dataList;
		}
		return null;
	}

	@Override
	public List<Announcement> getListByTitle(Map<String, Object> filter)
			throws Exception {
		setActionName("getListByTitle");
		List<Map<String,Object>> list = getList(filter);
		if(list != null){
			List<Announcement> dataList = new ArrayList<Announcement>();
			for (Map<String, Object> map : list) {
				Announcement ann = new Announcement();
				ann.setBmdm((map.get("bmdm") == null ? "" : map.get("bmdm").toString()));
				ann.setBmmc((map.get("bmmc") == null ? "" : map.get("bmmc").toString()));
				ann.setBt((map.get("bt") == null ? "" : map.get("bt").toString()));
				ann.setCjsj((map.get("cjsj") == null ? "" : map.get("cjsj").toString()));
				ann.setFbsj((map.get("fbsj") == null ? "" : map.get("fbsj").toString()));
				ann.setIsreaded((map.get("isreaded") == null ? "" : map.get("isreaded").toString()));
				ann.setLxdm((map.get("lxdm") == null ? "" : map.get("lxdm").toString()));
				ann.setSfzd((map.get("sfzd") == null ? "" : map.get("sfzd").toString()));
				ann.setXlh((map.get("xlh") == null ? "" : map.get("xlh").toString()));
				dataList.add(ann);
			}
			return dataList;
		}
		return null;
	}

	@Override
	public Announcement getAnnDetail(Map<String, Object> filter)
			throws Exception {
		// Maps the list fields plus lxmc, rn and nr, then builds attachments. The reply map comes
		// from getObject, which returns a single object rather than a list.
		setActionName("getDetail");
		Map<String,Object> map = getObject(filter);
		if(map != null){
			Announcement ann = new Announcement();
			ann.setBmdm((map.get("bmdm") == null ? "" : map.get("bmdm").toString()));
			ann.setBmmc((map.get("bmmc") == null ? "" : map.get("bmmc").toString()));
			ann.setBt((map.get("bt") == null ? "" : map.get("bt").toString()));
			ann.setCjsj((map.get("cjsj") == null ? "" : map.get("cjsj").toString()));
			ann.setFbsj((map.get("fbsj") == null ? "" : map.get("fbsj").toString()));
			ann.setIsreaded((map.get("isreaded") == null ? "" : map.get("isreaded").toString()));
			ann.setLxdm((map.get("lxdm") == null ? "" : map.get("lxdm").toString()));
			ann.setLxmc((map.get("lxmc") == null ? "" : map.get("lxmc").toString()));
			ann.setSfzd((map.get("sfzd") == null ? "" : map.get("sfzd").toString()));
			ann.setXlh((map.get("xlh") == null ? "" : map.get("xlh").toString()));
			ann.setRn((map.get("rn") == null ? "" : map.get("rn").toString()));
			ann.setNr((map.get("nr") == null ? "" : map.get("nr").toString()));
			List<Attachment> attList = new ArrayList<Attachment>();
			// Skips the field when it is absent or only whitespace. Otherwise it is parsed as a
			// JSON array of attachment maps.
			if(map.get("bpm_attachment") != null && !"".equals(map.get("bpm_attachment").toString().trim())){
				List<Map<String, Object>> attachmentMap = JsonUtil.jsonArray2List(map.get("bpm_attachment").toString());
				for (Map<String, Object> data : attachmentMap) {
					Attachment att = new Attachment();
					// The name prefers mc, then fileName, then an empty string. The download URL
					// prefers dz, then downloadUrl, then an empty string. For example, an entry
					// with only fileName and downloadUrl still gets both values.
					att.setAttachmentName((data.get("mc") == null ? data.get("fileName") == null ? "" : data.get("fileName").toString() : data.get("mc").toString()));
					att.setDownloadUrl((data.get("dz") == null ? data.get("downloadUrl") == null ? "" : data.get("downloadUrl").toString() : data.get("dz").toString()));
					att.setIsDownloading(false);
					attList.add(att);
				}
			}
			
			// oa_attachment entries are appended after any bpm_attachment entries, so the combined
			// list keeps that order.
			if(map.get("oa_attachment") != null && !"".equals(map.get("oa_attachment").toString().trim())){
				List<Map<String, Object>> attachmentMap = JsonUtil.jsonArray2List(map.get("oa_attachment").toString());
				for (Map<String, Object> data : attachmentMap) {
					Attachment att = new Attachment();
					att.setAttachmentName((data.get("mc") == null ? data.get("fileName") == null ? "" : data.get("fileName").toString() : data.get("mc").toString()));
					att.setDownloadUrl((data.get("dz") == null ? data.get("downloadUrl") == null ? "" : data.get("downloadUrl").toString() : data.get("dz").toString()));
					att.setIsDownloading(false);
					attList.add(att);
				}
			}
			// Always sets a list, which is empty when neither attachment field held data, so
			// readers of this entity do not get null here.
			ann.setAttachment(attList);
			return ann;
		}
		return null;
	}

	@Override
	public int getCount(Map<String, Object> filter) throws Exception {
		setActionName("getCount");
		Map<String,Object> map = getObject(filter);
		int count = 0;
		if(map != null){
			// Reads "count" from the reply, for example {"count":"12"} gives 12. A missing key
			// throws NullPointerException and a non-numeric value throws NumberFormatException;
			// both propagate to the caller.
			count = Integer.parseInt(map.get("count").toString());
		}
		return count;
	}

	@Override
	public int getUnreadCount(Map<String, Object> filter) throws Exception {
		setActionName("getUnReadCount");
		Map<String,Object> map = getObject(filter);
		int count = 0;
		if(map != null){
			count = Integer.parseInt(map.get("count").toString());
		}
		return count;
	}

	@Override
	public int getTitleCount(Map<String, Object> filter) throws Exception {
		// Same parsing as getCount, but under the title-search action, so the count matches
		// getListByTitle results for the same filter.
		setActionName("getTitleCount");
		Map<String,Object> map = getObject(filter);
		int count = 0 ;
		if(map != null){
			count = Integer.parseInt(map.get("count").toString());
		}
		return count;
	}

	
}
