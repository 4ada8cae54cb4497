/*
 * Fetches interest Overview records through the inherited remote calls and copies each returned
 * map into an Overview. Each method sets its action name, getList or getDetail, before it makes
 * its request. Every copied field falls back to an empty string when the map value is null, so the
 * fields set here are never null.
 */
package module.lyyd.interest.data;

import android.content.Context;
import android.os.Handler;

import common.core.BaseRemoteDaoImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import module.lyyd.interest.entity.Overview;

/**
 * 兴趣平台_兴趣学习
 *
 */
public class OverviewRemoteDaoImpl extends BaseRemoteDaoImpl implements IOverviewDao{
	String basePath, moduleId;
    String actionName;

    public OverviewRemoteDaoImpl(Handler uiHandler, Context context, String moduleName, String basePath, String moduleId) {
        super(uiHandler, context, moduleName, basePath, moduleId);
        
        this.basePath = basePath;
        this.moduleId = moduleId;
    }
    
    /**
     * 获取列表
     */
    public List<Overview> getOverviewList(Map<String, Object> condition)
			throws Exception {

    	setActionName("getList");
		// A null result gives back null, while an empty result gives an empty list.
		List<Map<String, Object>> rows = getList(condition);

		if (rows != null) {
			List<Overview> list = new ArrayList<Overview>();
			for (Map<String, Object> row : rows) {
				Overview overview = new Overview();
				
				// Values go through toString, so a numeric yxj of 3 becomes "3", and a missing key
				// becomes "".
				overview.setBt(row.get("bt")==null?"":row.get("bt").toString());
				overview.setGxsj(row.get("gxsj")==null?"":row.get("gxsj").toString());
				overview.setGxr(row.get("gxr")==null?"":row.get("gxr").toString());
				overview.setJj(row.get("jj")==null?"":row.get("jj").toString());
				overview.setXlh(row.get("xlh")==null?"":row.get("xlh").toString());
				overview.setTp(row.get("tp")==null?"":row.get("tp").toString());
				overview.setYxj(row.get("yxj")==null?"":row.get("yxj").toString());
				
				list.add(overview);
			}
			return list;
		}else{
			return null;
		}
	}

	/**
	 * 获取数据信息
	 */
    public Overview getDetail(Map<String, Object> condition) throws Exception {
		setActionName("getDetail");
		// Unlike the list rows, the detail also fills nr, which getOverviewList never sets; a null
		// map makes the method return null.
		Map<String, Object> map = getObject(condition);
		Overview overview = null;
		if (map != null) {
			overview = new Overview();
			
			overview.setBt(map.get("bt")==null?"":map.get("bt").toString());
			overview.setGxsj(map.get("gxsj")==null?"":map.get("gxsj").toString());
			overview.setGxr(map.get("gxr")==null?"":map.get("gxr").toString());
			overview.setJj(map.get("jj")==null?"":map.get("jj").toString());
			overview.setNr(map.get("nr")==null?"":map.get("nr").toString());
			overview.setNr(map.get("nr")==null?"":map.get("nr").toString());
			overview.setTp(map.get("tp")==null?"":map.get("tp").toString());
			overview.setXlh(map.get("xlh")==null?"":map.get("xlh").toString());
			overview.setYxj(map.get("yxj")==null?"":map.get("yxj").toString());
		}
		return overview;
	}
}
