/*
 * Remote data access that asks the inherited getList and getObject helpers for salary and
 * sync-time data and maps each returned field map into entity objects. Before each request, a
 * method overwrites the inherited moduleId and sets the action name. Both methods share and change
 * this base state, so whichever call ran last decides what it holds. getSalaryList turns each
 * row's top-level totals, plus its nested "gz" and "xnjt" JSON objects, into a Salary with
 * optional SchoolSalary and Bonus parts. Each string field it reads becomes "" when missing or
 * null.
 */
package module.lyyd.salary_new.data;

import android.content.Context;
import android.os.Handler;

import common.core.BaseRemoteDaoImpl;
import common.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import module.lyyd.salary_new.entity.Bonus;
import module.lyyd.salary_new.entity.Salary;
import module.lyyd.salary_new.entity.SchoolSalary;
import module.lyyd.salary_new.entity.SyncTime;

import org.json.JSONObject;

public class SalaryRemoteDaoImpl extends BaseRemoteDaoImpl implements
		ISalaryDao {

	/**
	 * Copies of two constructor arguments kept in this subclass, alongside the values handed to
	 * the base constructor.
	 */
	String basePath;
	/**
	 * Hides the inherited moduleId. It keeps the constructor value, while the request methods
	 * write super.moduleId, so after a request the two fields can differ.
	 */
	String moduleId;
	String actionName;

	public SalaryRemoteDaoImpl(Handler handler, Context context,
			String moduleName, String basePath, String moduleId) {
		super(handler, context, moduleName, basePath, moduleId);
		this.basePath = basePath;
		this.moduleId = moduleId;
	}

	/**
	 * 获取工资列表
	 */
	@Override
	public List<Salary> getSalaryList(Map<String, Object> paramsMap)
			throws Exception {
		// Each request sets its own module id because getSyncTime switches the shared base field
		// to another value. A getSalaryList after getSyncTime would otherwise use the sync-time
		// module.
		super.moduleId = "jsetiSalary";
		this.setActionName("getList");
		List<Map<String, Object>> objList = getList(paramsMap);
		// A null from getList makes the method return null. A non-null list, even an empty one,
		// yields a list, so callers can tell the two cases apart.
		if(objList!=null){
			List<Salary> salaryList = new ArrayList<Salary>();
			for (Map<String, Object> map : objList) {
				Salary salary = new Salary();
				// Missing or null values become "" and anything else is stored via toString(), so
				// these setters never receive null.
				String gzny = map.get("gzny")==null ? "" :map.get("gzny").toString();
				salary.setGzny(gzny);
				
				String zykkhj = map.get("zykkhj") == null ? "" : map.get(
						"zykkhj").toString();
				salary.setZykkhj(zykkhj);

				String zysfhj = map.get("zysfhj") == null ? "" : map.get(
						"zysfhj").toString();
				salary.setZysfhj(zysfhj);
				
				String zyyfhj = map.get("zyyfhj") == null ? "" : map.get(
						"zyyfhj").toString();
				salary.setZyyfhj(zyyfhj);
				
				//处理校本工资：
				JSONObject schoolSalaryJsonObj = (JSONObject) map.get("gz");
				// A null "gz" value leaves salary.getSalary() null. Otherwise the nested object is
				// flattened to a map by JsonUtil.json2Map before its fields are read.
				if (schoolSalaryJsonObj != null) {
					Map<String, Object> schoolSalaryMap = JsonUtil.json2Map(schoolSalaryJsonObj);
					SchoolSalary schoolSalary = new SchoolSalary();
					
					// Every SchoolSalary field follows the same rule, e.g. a map holding "bfgz"
					// with a null value stores "" rather than "null".
					String bfgz = schoolSalaryMap.get("bfgz")==null ? "" : schoolSalaryMap.get("bfgz").toString();
					schoolSalary.setBfgz(bfgz);
					
					String dkhk = schoolSalaryMap.get("dkhk")==null ? "" : schoolSalaryMap.get("dkhk").toString();
					schoolSalary.setDkhk(dkhk);
					
					String ffzt = schoolSalaryMap.get("ffzt")==null ? "" : schoolSalaryMap.get("ffzt").toString();
					schoolSalary.setFfzt(ffzt);
					
					String fj = schoolSalaryMap.get("fj")==null ? "" : schoolSalaryMap.get("fj").toString();
					schoolSalary.setFj(fj);
					
					String ft = schoolSalaryMap.get("ft")==null ? "" : schoolSalaryMap.get("ft").toString();
					schoolSalary.setFt(ft);
					
					String fz = schoolSalaryMap.get("fz")==null ? "" : schoolSalaryMap.get("fz").toString();
					schoolSalary.setFz(fz);
					
					String gjj = schoolSalaryMap.get("gjj")==null ? "" : schoolSalaryMap.get("gjj").toString();
					schoolSalary.setGjj(gjj);
					
					String gwgz = schoolSalaryMap.get("gwgz")==null ? "" : schoolSalaryMap.get("gwgz").toString();
					schoolSalary.setGwgz(gwgz);
					
					String gwjt = schoolSalaryMap.get("gwjt")==null ? "" : schoolSalaryMap.get("gwjt").toString();
					schoolSalary.setGwjt(gwjt);
					
					String hf = schoolSalaryMap.get("hf")==null ? "" : schoolSalaryMap.get("hf").toString();
					schoolSalary.setHf(hf);
					
					String hmbt = schoolSalaryMap.get("hmbt")==null ? "" : schoolSalaryMap.get("hmbt").toString();
					schoolSalary.setHmbt(hmbt);
					
					String jtf = schoolSalaryMap.get("jtf")==null ? "" : schoolSalaryMap.get("jtf").toString();
					schoolSalary.setJtf(jtf);
					
					String kk = schoolSalaryMap.get("kk")==null ? "" : schoolSalaryMap.get("kk").toString();
					schoolSalary.setKk(kk);
					
					String ksy = schoolSalaryMap.get("ksy")==null ? "" : schoolSalaryMap.get("ksy").toString();
					schoolSalary.setKsy(ksy);
					
					String sd = schoolSalaryMap.get("sd")==null ? "" : schoolSalaryMap.get("sd").toString();
					schoolSalary.setSd(sd);
					
					String shbt = schoolSalaryMap.get("shbt")==null ? "" : schoolSalaryMap.get("shbt").toString();
					schoolSalary.setShbt(shbt);
					
					String syjj = schoolSalaryMap.get("syjj")==null ? "" : schoolSalaryMap.get("syjj").toString();
					schoolSalary.setSyjj(syjj);
					
					String wjt = schoolSalaryMap.get("wjt")==null ? "" : schoolSalaryMap.get("wjt").toString();
					schoolSalary.setWjt(wjt);
					
					String xjgz = schoolSalaryMap.get("xjgz")==null ? "" : schoolSalaryMap.get("xjgz").toString();
					schoolSalary.setXjgz(xjgz);
					
					String xlh = schoolSalaryMap.get("xlh")==null ? "" : schoolSalaryMap.get("xlh").toString();
					schoolSalary.setXlh(xlh);
					
					String yfgz = schoolSalaryMap.get("yfgz")==null ? "" : schoolSalaryMap.get("yfgz").toString();
					schoolSalary.setYfgz(yfgz);
					
					String sfje = schoolSalaryMap.get("sfje")==null ? "" : schoolSalaryMap.get("sfje").toString();
					schoolSalary.setSfje(sfje);
					
					String ykhj = schoolSalaryMap.get("ykhj")==null ? "" : schoolSalaryMap.get("ykhj").toString();
					schoolSalary.setYkhj(ykhj);
					
					String ylj = schoolSalaryMap.get("ylj")==null ? "" : schoolSalaryMap.get("ylj").toString();
					schoolSalary.setYlj(ylj);
					
					// 将校本实体放入工资实体中：
					salary.setSalary(schoolSalary);
				}
				
				//处理奖金：
				JSONObject bonusJsonObj = (JSONObject) map.get("xnjt");
				// A null "xnjt" value leaves salary.getBonus() null. The nested bonus map also has
				// its own "xnjt" key, read further down into Bonus.xnjt.
				if(bonusJsonObj != null){
					Map<String,Object> bonusMap = JsonUtil.json2Map(bonusJsonObj);
					Bonus bonus = new Bonus();
					
					String bzr = bonusMap.get("bzr")==null ? "" : bonusMap.get("bzr").toString();
					bonus.setBzr(bzr);
					
					String ffzt = bonusMap.get("ffzt")==null ? "" : bonusMap.get("ffzt").toString();
					bonus.setFfzt(ffzt);
					
					String gzbt = bonusMap.get("gzbt")==null ? "" : bonusMap.get("gzbt").toString();
					bonus.setGzbt(gzbt);
					
					String jkf = bonusMap.get("jkf")==null ? "" : bonusMap.get("jkf").toString();
					bonus.setJkf(jkf);
					
					String jzb = bonusMap.get("jzb")==null ? "" : bonusMap.get("jzb").toString();
					bonus.setJzb(jzb);
					
					String kk = bonusMap.get("kk")==null ? "" : bonusMap.get("kk").toString();
					bonus.setKk(kk);
					
					String kse = bonusMap.get("kse")==null ? "" : bonusMap.get("kse").toString();
					bonus.setKse(kse);
					
					String ksf = bonusMap.get("ksf")==null ? "" : bonusMap.get("ksf").toString();
					bonus.setKsf(ksf);
					
					String qte = bonusMap.get("qte")==null ? "" : bonusMap.get("qte").toString();
					bonus.setQte(qte);
					
					String qty = bonusMap.get("qty")==null ? "" : bonusMap.get("qty").toString();
					bonus.setQty(qty);
					
					String txf = bonusMap.get("txf")==null ? "" : bonusMap.get("txf").toString();
					bonus.setTxf(txf);
					
					String xlh = bonusMap.get("xlh")==null ? "" : bonusMap.get("xlh").toString();
					bonus.setXlh(xlh);
					
					String xnjt = bonusMap.get("xnjt")==null ? "" : bonusMap.get("xnjt").toString();
					bonus.setXnjt(xnjt);
					
					String yffybjsx = bonusMap.get("yffybjsx")==null ? "" : bonusMap.get("yffybjsx").toString();
					bonus.setYffybjsx(yffybjsx);
					
					String ysee = bonusMap.get("ysee")==null ? "" : bonusMap.get("ysee").toString();
					bonus.setYsee(ysee);
					
					String yyfhj = bonusMap.get("yyfhj")==null ? "" : bonusMap.get("yyfhj").toString();
					bonus.setYyfhj(yyfhj);
					
					String yzsfje = bonusMap.get("yzsfje")==null ? "" : bonusMap.get("yzsfje").toString();
					bonus.setYzsfje(yzsfje);
					
					// 将奖金实体放入工资实体中：
					salary.setBonus(bonus);
				
				}

				// Rows with neither nested part are dropped even though their totals were set. For
				// example, three rows where one has only "gzny" give a list of two, and no
				// qualifying rows give an empty list.
				if(salary.getSalary()!=null || salary.getBonus()!=null){
					salaryList.add(salary);
				}
			}

			return salaryList;
		}
		// Reached only when getList returned null, distinct from the empty list above.
		return null;
	}

	/**
	 * 获取同步刷新时间
	 */
	@Override
	public SyncTime getSyncTime(Map<String, Object> paramsMap) throws Exception {
		// Points the shared base moduleId at the sync-time module. getSalaryList resets it, so the
		// two calls can alternate in any order.
		super.moduleId = "jsetiSynTime";
		this.setActionName("getSynTime");
		Map<String, Object> objMap = this.getObject(paramsMap);
		SyncTime syncTime = null;
		// getObject returning null makes this method return null rather than an empty SyncTime.
		if(objMap!=null){
			syncTime = new SyncTime();
			String xlh = objMap.get("xlh") == null ? "" : objMap.get("xlh").toString();
			syncTime.setXlh(xlh);
			
			String mkid = objMap.get("mkid")==null ? "" : objMap.get("mkid").toString();
			syncTime.setMkid(mkid);
			
			String mkmc = objMap.get("mkmc")==null ? "" :objMap.get("mkmc").toString();
			syncTime.setMkmc(mkmc);
			
			String tbsj = objMap.get("tbsj")==null ? "" : objMap.get("tbsj").toString();
			syncTime.setTbsj(tbsj);
		}
		
		return syncTime;
	}

}
