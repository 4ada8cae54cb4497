/*
 * Fetches club activity data through the inherited remote calls and maps each returned key-value
 * map onto ClubInfo or ClubDetail. Each query first sets its action name, "getList" or
 * "getDetail", and then issues the request, so the action is set before getList or getObject is
 * called. Every mapped field becomes the value's toString, or an empty string when the key is
 * missing or null.
 */
package module.lyoayd.club.data;

import android.content.Context;
import android.os.Handler;

import common.core.BaseRemoteDaoImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import module.lyoayd.club.entity.ClubDetail;
import module.lyoayd.club.entity.ClubInfo;

public class ClubDaoImpl extends BaseRemoteDaoImpl implements IClubDao {

	String basePath;
	String actionName;
	String moduleId;

	public ClubDaoImpl(Handler handler, Context context, String module,
			String basePath, String moduleId) {
		super(handler, context, module, basePath, moduleId);
		this.basePath = basePath;
		// Each request below sets its own action.
		this.moduleId = moduleId;
	}

	@Override
	public List<ClubInfo> getClubInfoList(Map<String, Object> param)
			throws Exception {
		setActionName("getList");
		List<Map<String, Object>> datas = getList(param);
		List<ClubInfo> resultList = null;
		// A null or empty response yields null rather than an empty list, which callers must
		// handle.
		if (datas != null && datas.size() > 0) {
			resultList = new ArrayList<ClubInfo>();
			for (Map<String, Object> mapinfo : datas) {
				ClubInfo obj = new ClubInfo();
				obj.setZbdw((mapinfo.get("zbdw")==null)?"":mapinfo.get("zbdw").toString()); // 主办单位
				obj.setHdmc((mapinfo.get("hdmc")==null)?"":mapinfo.get("hdmc").toString()); // 活动名称
				// For example, a numeric value 42 under "pkid" becomes "42", and a record with no
				// "zbdw" entry gets "".
				obj.setPkid((mapinfo.get("pkid")==null)?"":mapinfo.get("pkid").toString()); // 活动编号
				obj.setSj((mapinfo.get("sj")==null)?"":mapinfo.get("sj").toString());      // 活动时间
				resultList.add(obj);
			}
		}
		return resultList;
	}
	
	@Override
	public ClubDetail getClubDetail(Map<String, Object> param)
			throws Exception {
		setActionName("getDetail");
		Map<String, Object> mapinfo = getObject(param);
		ClubDetail obj = null;
		
		// A null detail map gives a null ClubDetail, which the BL layer passes on unchanged.
		if(mapinfo != null){
			obj = new ClubDetail();
			obj.setZbdw((mapinfo.get("zbdw")==null)?"":mapinfo.get("zbdw").toString()); // 主办单位
			obj.setHdfzr((mapinfo.get("hdfzr")==null)?"":mapinfo.get("hdfzr").toString()); // 活动负责人
			obj.setDd((mapinfo.get("dd")==null)?"":mapinfo.get("dd").toString()); // 地点
			obj.setHdnr((mapinfo.get("hdnr")==null)?"":mapinfo.get("hdnr").toString()); // 活动内容
			obj.setHdmc((mapinfo.get("hdmc")==null)?"":mapinfo.get("hdmc").toString()); // 活动名称
			obj.setFzrlxfs((mapinfo.get("fzrlxfs")==null)?"":mapinfo.get("fzrlxfs").toString()); // 联系方式
			obj.setSj((mapinfo.get("sj")==null)?"":mapinfo.get("sj").toString()); // 活动时间
		}

		return obj;
	}

}
