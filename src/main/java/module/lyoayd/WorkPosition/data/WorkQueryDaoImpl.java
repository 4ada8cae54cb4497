/*
 * Fetches work-study posts through the inherited remote DAO methods and maps each response map
 * into the entity classes. Each query first sets its action name, getList or getDetail, and then
 * calls the matching inherited fetch. Because one instance serves both queries, the name is set on
 * every call rather than in the constructor. Every field is copied with toString, and a missing or
 * null key becomes an empty string, so mapped entities hold no null fields.
 */
package module.lyoayd.WorkPosition.data;

import android.content.Context;
import android.os.Handler;

import common.core.BaseRemoteDaoImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import module.lyoayd.WorkPosition.entity.WordDetail;
import module.lyoayd.WorkPosition.entity.WordInfo;

/**
 * 勤工助学岗位
 */
public class WorkQueryDaoImpl extends BaseRemoteDaoImpl implements
		IWorkQueryDao {

	/**
	 * Copies of the constructor's basePath and moduleId arguments, which are also handed to the
	 * superclass.
	 */
	String basePath;
	
	String moduleId;
	
	String actionName;


	public WorkQueryDaoImpl(Handler uiHandler, Context context,
			String module, String basePath,String moduleId) {
		super(uiHandler, context, module, basePath,moduleId);
		this.basePath=basePath;
		this.moduleId=moduleId;
	}

	@Override
	public List<WordInfo> getWordInfoList(Map<String, Object> queryCondition) throws Exception {
		setActionName("getList");
		List<Map<String,Object>> listMap = getList(queryCondition);
		// A null fetch result is passed on as null, while an empty result gives an empty list, so
		// callers can tell the two apart.
		if(listMap!=null){
			List<WordInfo> obj = new ArrayList<WordInfo>();
			for (Map<String,Object> mapinfo: listMap) {
				WordInfo work = new WordInfo();
				// A numeric value such as Integer 1 becomes "1" via toString, which is the form
				// WorkListAdapter compares against when choosing the pay unit.
				work.setPaymentunit((mapinfo.get("paymentunit")==null)?"":mapinfo.get("paymentunit").toString());
				work.setPayment((mapinfo.get("payment")==null)?"":mapinfo.get("payment").toString());
				
				work.setPostname((mapinfo.get("postname")==null)?"":mapinfo.get("postname").toString());
				work.setPkid((mapinfo.get("pkid")==null)?"":mapinfo.get("pkid").toString());
				work.setExpirydate((mapinfo.get("expirydate")==null)?"":mapinfo.get("expirydate").toString());
				work.setPeoplenumber((mapinfo.get("peoplenumber")==null)?"":mapinfo.get("peoplenumber").toString());
				obj.add(work);
			}
			return obj;
		}else{
			return null;
		}
	}

	@Override
	public WordDetail getWordDetail(
			Map<String, Object> queryCondition) throws Exception {
		setActionName("getDetail");
		Map<String, Object> mapinfo = getObject(queryCondition);
		WordDetail obj = null;
		// A null detail map gives a null result, the same value the business layer returns when
		// the fetch throws.
		if (mapinfo != null) {
			obj = new WordDetail();
			obj.setPhone((mapinfo.get("phone")==null)?"":mapinfo.get("phone").toString());
			obj.setApplyscope((mapinfo.get("applyscope")==null)?"":mapinfo.get("applyscope").toString());
			obj.setPayment((mapinfo.get("payment")==null)?"":mapinfo.get("payment").toString());
			obj.setPostname((mapinfo.get("postname")==null)?"":mapinfo.get("postname").toString());
			// The detail's postnumber is read from the "peoplenumber" key, the same key the list
			// uses for WordInfo's peoplenumber.
			obj.setPostnumber((mapinfo.get("peoplenumber")==null)?"":mapinfo.get("peoplenumber").toString());
			obj.setExpirydate((mapinfo.get("expirydate")==null)?"":mapinfo.get("expirydate").toString());
			obj.setTeacherName((mapinfo.get("teacherName")==null)?"":mapinfo.get("teacherName").toString());
			obj.setPaymentunit((mapinfo.get("paymentunit")==null)?"":mapinfo.get("paymentunit").toString());
			obj.setWorkaddress((mapinfo.get("workaddress")==null)?"":mapinfo.get("workaddress").toString());
			
			obj.setPostunitnames((mapinfo.get("postunitnames")==null)?"":mapinfo.get("postunitnames").toString());
			obj.setPostrequest((mapinfo.get("postrequest")==null)?"":mapinfo.get("postrequest").toString());
			obj.setAcceptstartdate((mapinfo.get("acceptstartdate")==null)?"":mapinfo.get("acceptstartdate").toString());
			obj.setPostkin((mapinfo.get("postkin")==null)?"":mapinfo.get("postkin").toString());
		}
		return obj;
	}

}
