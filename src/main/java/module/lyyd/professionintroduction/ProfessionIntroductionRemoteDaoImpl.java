/*
 * Maps server rows to ProfessionIntroduction objects. toMajor holds the mapping of the five common
 * fields for both the list and the detail call; the detail call also fills nr.
 */
package module.lyyd.professionintroduction;

import android.content.Context;
import android.os.Handler;

import common.core.BaseRemoteDaoImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 专业介绍 DAO: 列表不带详细介绍(nr), 详情带.
 */
public class ProfessionIntroductionRemoteDaoImpl extends BaseRemoteDaoImpl {

	public ProfessionIntroductionRemoteDaoImpl(Handler handler, Context context, String module, String basePath,
			String moduleId) {
		super(handler, context, module, basePath, moduleId);
	}

	public List<ProfessionIntroduction> getProfessionIntroductionList(Map<String, Object> params) throws Exception {
		setActionName(Constants.ACTION_GET_MAJOR_LIST);
		List<Map<String, Object>> list = getList(params);
		// A null list is passed on as null, and an empty list gives an empty result.
		if (list == null) {
			return null;
		}
		List<ProfessionIntroduction> result = new ArrayList<ProfessionIntroduction>();
		for (Map<String, Object> m : list) {
			result.add(toMajor(m));
		}
		return result;
	}

	public ProfessionIntroduction getProfessionIntroductionDetail(Map<String, Object> params) throws Exception {
		setActionName(Constants.ACTION_GET_MAJOR_DETAIL);
		Map<String, Object> m = getObject(params);
		// A null object means no detail, and null is returned rather than an empty major.
		if (m == null) {
			return null;
		}
		ProfessionIntroduction major = toMajor(m);
		// nr is set only here, so the majors in the list keep nr null.
		major.setNr(m.get("nr") == null ? "" : m.get("nr").toString());
		return major;
	}

	private ProfessionIntroduction toMajor(Map<String, Object> m) {
		ProfessionIntroduction major = new ProfessionIntroduction();
		// A missing key or null value becomes an empty string; any other value goes through
		// toString.
		major.setXlh(m.get("xlh") == null ? "" : m.get("xlh").toString());
		major.setZymc(m.get("zymc") == null ? "" : m.get("zymc").toString());
		major.setXy(m.get("xy") == null ? "" : m.get("xy").toString());
		major.setXz(m.get("xz") == null ? "" : m.get("xz").toString());
		major.setJj(m.get("jj") == null ? "" : m.get("jj").toString());
		return major;
	}
}
