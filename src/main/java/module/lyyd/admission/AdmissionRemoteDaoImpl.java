/*
 * Turns remote list and detail responses into AdmissionInfo objects: each public method first sets
 * its action name on the base class, then calls getList or getObject with the caller's map and
 * converts each returned map through toInfo. A null from the base call passes through as null,
 * while an empty list gives an empty result.
 */
package module.lyyd.admission;

import android.content.Context;
import android.os.Handler;

import common.core.BaseRemoteDaoImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 迎新活动_新生录取信息 DAO
 */
public class AdmissionRemoteDaoImpl extends BaseRemoteDaoImpl {

	public AdmissionRemoteDaoImpl(Handler handler, Context context, String module, String basePath, String moduleId) {
		super(handler, context, module, basePath, moduleId);
	}

	public List<AdmissionInfo> getAdmissionList(Map<String, Object> map) throws Exception {
		setActionName(Constants.ACTION_GET_ADMISSION_LIST);
		List<Map<String, Object>> list = getList(map);
		if (list == null) {
			return null;
		}
		List<AdmissionInfo> result = new ArrayList<AdmissionInfo>();
		for (Map<String, Object> m : list) {
			result.add(toInfo(m));
		}
		return result;
	}

	public AdmissionInfo getAdmissionDetail(Map<String, Object> map) throws Exception {
		setActionName(Constants.ACTION_GET_ADMISSION_DETAIL);
		Map<String, Object> m = getObject(map);
		return m == null ? null : toInfo(m);
	}

	/**
	 * Reads seven keys; a null or missing value becomes "", any other is stored through
	 * toString(), so a number 3 becomes "3".
	 */
	private AdmissionInfo toInfo(Map<String, Object> m) {
		AdmissionInfo info = new AdmissionInfo();
		info.setKsh(m.get("ksh") == null ? "" : m.get("ksh").toString());
		info.setXm(m.get("xm") == null ? "" : m.get("xm").toString());
		info.setXb(m.get("xb") == null ? "" : m.get("xb").toString());
		info.setXy(m.get("xy") == null ? "" : m.get("xy").toString());
		info.setZy(m.get("zy") == null ? "" : m.get("zy").toString());
		info.setBj(m.get("bj") == null ? "" : m.get("bj").toString());
		info.setBdsj(m.get("bdsj") == null ? "" : m.get("bdsj").toString());
		return info;
	}
}
