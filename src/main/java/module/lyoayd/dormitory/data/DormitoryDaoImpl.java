/*
 * Fetches dormitory data from the server and turns the raw maps into entity objects. Each method
 * sets an action name, then calls the inherited getList or getObject with the caller's params. It
 * copies each result field by key, turning missing values into empty strings. A null server result
 * becomes a null return. Exceptions propagate to DormitoryBLImpl, which swallows them.
 */
package module.lyoayd.dormitory.data;

import android.content.Context;
import android.os.Handler;

import common.core.BaseRemoteDaoImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import module.lyoayd.dormitory.entity.ClassMateInfo;
import module.lyoayd.dormitory.entity.DormitoryDetail;
import module.lyoayd.dormitory.entity.DormitoryInfo;

public class DormitoryDaoImpl extends BaseRemoteDaoImpl implements IDormitoryDao{
	String basePath;
	String moduleId;
	String actionName;
	/**
	 * Parameter order is module, basePath, moduleId, as passed to the superclass. DormitoryBLImpl
	 * supplies them positionally.
	 */
	public DormitoryDaoImpl(Handler handler, Context context, String module, String basePath, String moduleId) {
		super(handler, context, module, basePath, moduleId);
		this.basePath = basePath;
		this.moduleId = moduleId;
	}
	@Override
	public List<String> getFilterOption(Map<String, Object> params) throws Exception {
		// Each method sets its action name immediately before fetching; keep that order when
		// adding calls.
		setActionName("getFilterableOption");
		List<Map<String,Object>> list = getList(params);
		List<String>  rList = null;
		if (list != null) {
			rList = new ArrayList<String>();
			for (int i = 0; i < list.size(); i++) {
				Map<String, Object> map = list.get(i);
				// Row i is read under its own index as a string key: row 0 under "0", row 1 under
				// "1". A row lacking its key throws NullPointerException on toString, which
				// reaches the caller as an exception.
				rList.add(map.get((i)+"").toString());
			}
		}
		return rList;
	}
	@Override
	public List<DormitoryInfo> getSearchList(Map<String, Object> params) throws Exception {
		setActionName("getList");
		List<Map<String,Object>> list = getList(params);
		List<DormitoryInfo> rList = new ArrayList<DormitoryInfo>();
		if (list != null) {
			for (Map<String, Object> map : list) {
				DormitoryInfo obj = new DormitoryInfo();
				// A missing or null value is stored as "", so these getters never return null. The
				// server's imgurl goes into url.
				obj.setRoomname(map.get("roomname") == null ? "":map.get("roomname").toString());
				obj.setStuid(map.get("stuid") == null ? "":map.get("stuid").toString());
				obj.setCampusName(map.get("campusName") == null ? "":map.get("campusName").toString());
				obj.setStudentName(map.get("studentName") == null ? "":map.get("studentName").toString());
				obj.setNj(map.get("nj") == null ? "":map.get("nj").toString());
				obj.setFlowname(map.get("flowname") == null ? "":map.get("flowname").toString());
				obj.setUrl(map.get("imgurl") == null ? "":map.get("imgurl").toString());
				rList.add(obj);
			}
		} else {
			// Null, not an empty list, when the server gave no list. An empty server list still
			// yields an empty list.
			rList = null;
		}
		return rList;
	}
	@Override
	public DormitoryDetail getSearchDetail(Map<String, Object> params) throws Exception {
		setActionName("getDetail");
		// getObject yields a single map rather than a list. All thirteen fields are copied with
		// the same null-to-empty rule.
		Map<String,Object> map = getObject(params);
		DormitoryDetail obj ;
		if (map != null) {
			obj = new DormitoryDetail();
			obj.setRoomname(map.get("roomname") == null ? "":map.get("roomname").toString());
			obj.setFlag(map.get("flag") == null ? "":map.get("flag").toString());
			obj.setStuid(map.get("stuid") == null ? "":map.get("stuid").toString());
			obj.setFloorname(map.get("floorname") == null ? "":map.get("floorname").toString());
			obj.setMobilePhone(map.get("mobilePhone") == null ? "":map.get("mobilePhone").toString());
			obj.setCampusName(map.get("campusName") == null ? "":map.get("campusName").toString());
			obj.setFeestandard(map.get("feestandard") == null ? "":map.get("feestandard").toString());
			obj.setStudentName(map.get("studentName") == null ? "":map.get("studentName").toString());
			obj.setClassName(map.get("className") == null ? "":map.get("className").toString());
			obj.setFlowname(map.get("flowname") == null ? "":map.get("flowname").toString());
			obj.setDepartmentName(map.get("departmentName") == null ? "":map.get("departmentName").toString());
			obj.setPopulation(map.get("population") == null ? "":map.get("population").toString());
			obj.setImgurl(map.get("imgurl") == null ? "":map.get("imgurl").toString());
		} else {
			obj = null;
		}
		return obj;
	}
	@Override
	public List<ClassMateInfo> getClassMateInfo(Map<String, Object> params) throws Exception {
		// Mapping and null handling match getSearchList, with imgurl stored through setImgUrl.
		setActionName("getRoommate");
		List<Map<String,Object>> list = getList(params);
		List<ClassMateInfo> rList = new ArrayList<ClassMateInfo>();
		if (list != null) {
			for (Map<String, Object> map : list) {
				ClassMateInfo obj = new ClassMateInfo();
				obj.setFlag(map.get("flag") == null ? "": map.get("flag").toString());
				obj.setStuid(map.get("stuid") == null ? "":map.get("stuid").toString());
				obj.setStudentName(map.get("studentName") ==  null ? "":map.get("studentName").toString());
				obj.setNj(map.get("nj") == null ? "":map.get("nj").toString());
				obj.setDepartmentName(map.get("departmentName") == null ? "":map.get("departmentName").toString());
				obj.setImgUrl(map.get("imgurl") == null ? "":map.get("imgurl").toString());	
				rList.add(obj);
			}
		} else {
			rList = null;
		}
		return rList;
	}

}
