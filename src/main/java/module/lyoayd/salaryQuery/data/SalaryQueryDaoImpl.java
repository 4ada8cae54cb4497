/*
 * Turns the result maps of the salary list and salary detail calls into entity objects. Each
 * public method first sets an action name ("getList" or "getDetail") and then calls the inherited
 * getObject with the caller's params. A null result map yields a null entity. JSON array fields
 * are expanded with JsonUtil.jsonArray2List, and missing values become empty strings, except
 * reduceSalary, which becomes "0".
 */
package module.lyoayd.salaryQuery.data;

import android.content.Context;
import android.os.Handler;

import common.core.BaseRemoteDaoImpl;
import common.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import module.lyoayd.salaryQuery.entity.SalaryDetail;
import module.lyoayd.salaryQuery.entity.SalaryInfo;
import module.lyoayd.salaryQuery.entity.SalaryMonths;
import module.lyoayd.salaryQuery.entity.SalaryQuery;

/**
 * 薪资查询接口类
 */
public class SalaryQueryDaoImpl extends BaseRemoteDaoImpl implements ISalaryQueryDao{
	String basePath;
	String moduleId;
	String actionName;
	
	public SalaryQueryDaoImpl(Handler aHandler, Context aContext,
			String aModuleServerName, String aBasePath, String aModuleId){
		super(aHandler, aContext, aModuleServerName, aBasePath, aModuleId);
		// basePath and moduleId are kept on this class as well as being passed to the superclass.
		this.basePath = aBasePath;
		this.moduleId = aModuleId;
	}
	
	/**
	 * 初始化查询薪资
	 */
	@Override
	public SalaryQuery getSalaryList(Map<String, Object> params) throws Exception {
		SalaryQuery ret = null;
		
		this.setActionName("getList");
		
		Map<String, Object> resultmMap = getObject(params);

		if(resultmMap!=null){
			ret = new SalaryQuery();
			
			List<SalaryMonths> slist = new ArrayList<SalaryMonths>();
			
			String smStr = "";

			if(resultmMap.get("salaryMonths")==null){
				smStr = "";
			}else{
				smStr = resultmMap.get("salaryMonths").toString();
			}
			
			// An absent or empty salaryMonths value yields an empty month list rather than null.
			if(!"".equals(smStr)){
				List<Map<String, Object>> mList = JsonUtil.jsonArray2List(smStr);
				for (Map<String, Object> mapinfo : mList) {
					SalaryMonths obj = new SalaryMonths();
					obj.setTotalSalary(mapinfo.get("totalSalary")==null?"":mapinfo.get("totalSalary").toString());
					// Unlike the other fields, a missing deduction defaults to "0" rather than an
					// empty string.
					obj.setReduceSalary(mapinfo.get("reduceSalary")==null?"0":mapinfo.get("reduceSalary").toString());
					obj.setShouldSalary(mapinfo.get("shouldSalary")==null?"":mapinfo.get("shouldSalary").toString());
					obj.setMonth(mapinfo.get("month")==null?"":mapinfo.get("month").toString());
					slist.add(obj);
				}
			}
			
			ret.setYear(resultmMap.get("year")==null?"":resultmMap.get("year").toString());
			ret.setSalaryYear(resultmMap.get("salaryYear")==null?"":resultmMap.get("salaryYear").toString());
			ret.setSalaryMonths(slist);
			
		}
		
		return ret;
		
	}
	
	/**
	 * 薪资明细
	 */
	@Override
	public SalaryDetail getSalaryDetail(Map<String, Object> params) throws Exception {
		SalaryDetail ret = null;
		
		this.setActionName("getDetail");
		
		Map<String, Object> resultmMap = getObject(params);

		if(resultmMap!=null){
			ret = new SalaryDetail();
			List<SalaryInfo> sl = null;
			
			List<String> keyList = new ArrayList<String>();
			Map<String,SalaryInfo> keyMap = new HashMap<String,SalaryInfo>();
			Map<String,List<SalaryInfo>> slist = new HashMap<String,List<SalaryInfo>>();
			String smStr = "";

			// The scdItem array mixes group header rows (empty parentTitle) with child rows that
			// name their header in parentTitle.
			if(resultmMap.get("scdItem")==null){
				smStr = "";
			}else{
				smStr = resultmMap.get("scdItem").toString();
			}
			
			if(!"".equals(smStr)){
				List<Map<String, Object>> mList = JsonUtil.jsonArray2List(smStr);
				for (Map<String, Object> mapinfo : mList) {
					SalaryInfo obj = new SalaryInfo();
					obj.setParentTitle(mapinfo.get("parentTitle")==null?"":mapinfo.get("parentTitle").toString());
					obj.setColumnName(mapinfo.get("columnName")==null?"":mapinfo.get("columnName").toString());
					obj.setColumnId(mapinfo.get("columnId")==null?"":mapinfo.get("columnId").toString());
					obj.setColumnValue(mapinfo.get("columnValue")==null?"":mapinfo.get("columnValue").toString());
					
					// For a header row, keyMap gets an entry under its columnId only if nothing
					// holds that key yet. Its columnId is appended to keyList every time, so a
					// repeated header appears twice in keyList.
					if("".equals(obj.getParentTitle())){
						boolean keyflag = keyMap.containsKey(obj.getColumnId());
						if(!keyflag){
							keyMap.put(obj.getColumnId(), obj);
						}
						keyList.add(obj.getColumnId());
					}else{
						boolean keyflag = keyMap.containsKey(obj.getParentTitle());
						
						// A child's numeric columnValue is added to its group's running sum, and
						// empty values are skipped. For example, children "100" then "20.5" with
						// no earlier header leave keyMap's entry with sum 120.5. A non-numeric
						// value makes Float.parseFloat throw NumberFormatException, which aborts
						// the whole method.
						if(!"".equals(obj.getColumnValue())){
							if(keyflag){
								SalaryInfo groupInfo = keyMap.get(obj.getParentTitle());
								groupInfo.setSum((groupInfo.getSum()+Float.parseFloat(obj.getColumnValue())));
							}else{
								// If no header or earlier child has registered the group, this
								// child becomes the keyMap entry and holds the sum. A header with
								// that columnId arriving later is then not stored.
								obj.setSum((Float.parseFloat(obj.getColumnValue())));
								keyMap.put(obj.getParentTitle(), obj);
							}
						}
						
						// Children are collected per parentTitle in response order; sl is only a
						// reused local reference to the group's list.
						boolean flag = slist.containsKey(obj.getParentTitle());
						if(flag){
							sl = slist.get(obj.getParentTitle());
							sl.add(obj);
						}else{
							sl = new ArrayList<SalaryInfo>();
							sl.add(obj);
							slist.put(obj.getParentTitle(), sl);
						}
					}
				}
			}
			
			ret.setKeyList(keyList);
			ret.setKeyMap(keyMap);
			ret.setScdItem(slist);
			
			List<SalaryInfo> slq = new ArrayList<SalaryInfo>();
			
			if(resultmMap.get("fstItem")==null){
				smStr = "";
			}else{
				smStr = resultmMap.get("fstItem").toString();
			}
			
			// The fstItem array is copied into a flat list with the same four fields, with no
			// grouping or sums.
			if(!"".equals(smStr)){
				List<Map<String, Object>> mList = JsonUtil.jsonArray2List(smStr);
				for (Map<String, Object> mapinfo : mList) {
					SalaryInfo obj = new SalaryInfo();
					obj.setParentTitle(mapinfo.get("parentTitle")==null?"":mapinfo.get("parentTitle").toString());
					obj.setColumnName(mapinfo.get("columnName")==null?"":mapinfo.get("columnName").toString());
					obj.setColumnId(mapinfo.get("columnId")==null?"":mapinfo.get("columnId").toString());
					obj.setColumnValue(mapinfo.get("columnValue")==null?"":mapinfo.get("columnValue").toString());
					slq.add(obj);
				}
			}
			
			ret.setFstItem(slq);
			
		}
		
		return ret;
		
	}
}
