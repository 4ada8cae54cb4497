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

    	// Each method sets its own action before fetching, so a call never inherits the other
    	// method's action name.
    	setActionName("getList");
		List<Map<String, Object>> lI = getList(condition);

		// A null response gives null, and an empty response gives an empty list. List entries
		// never fill nr.
		if (lI != null) {
			List<Overview> l = new ArrayList<Overview>();
			for (Map<String, Object> mI : lI) {
				Overview vi = new Overview();
				
				// A missing key becomes "" and any other value goes through toString, so a numeric
				// xlh of 42 becomes "42".
				vi.setBt(mI.get("bt")==null?"":mI.get("bt").toString());
				vi.setGxsj(mI.get("gxsj")==null?"":mI.get("gxsj").toString());
				vi.setGxr(mI.get("gxr")==null?"":mI.get("gxr").toString());
				vi.setJj(mI.get("jj")==null?"":mI.get("jj").toString());
				vi.setXlh(mI.get("xlh")==null?"":mI.get("xlh").toString());
				vi.setTp(mI.get("tp")==null?"":mI.get("tp").toString());
				vi.setYxj(mI.get("yxj")==null?"":mI.get("yxj").toString());
				
				l.add(vi);
			}
			return l;
		}else{
			return null;
		}
	}

	/**
	 * 获取数据信息
	 */
    public Overview getDetail(Map<String, Object> condition) throws Exception {
		setActionName("getDetail");
		Map<String, Object> mI = getObject(condition);
		Overview vi = null;
		// A null response gives a null detail. Unlike the list, the detail also fills nr.
		if (mI != null) {
			vi = new Overview();
			
			vi.setBt(mI.get("bt")==null?"":mI.get("bt").toString());
			vi.setGxsj(mI.get("gxsj")==null?"":mI.get("gxsj").toString());
			vi.setGxr(mI.get("gxr")==null?"":mI.get("gxr").toString());
			vi.setJj(mI.get("jj")==null?"":mI.get("jj").toString());
			vi.setNr(mI.get("nr")==null?"":mI.get("nr").toString());
			vi.setNr(mI.get("nr")==null?"":mI.get("nr").toString());
			vi.setTp(mI.get("tp")==null?"":mI.get("tp").toString());
			vi.setXlh(mI.get("xlh")==null?"":mI.get("xlh").toString());
			vi.setYxj(mI.get("yxj")==null?"":mI.get("yxj").toString());
		}
		return vi;
	}
}
