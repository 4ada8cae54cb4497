package module.lyyd.admission;

import java.util.List;
import java.util.Map;

/**
 * 迎新活动_新生录取信息
 */
public interface IAdmissionBL {

	/** 新生录取列表 */
	List<AdmissionInfo> getAdmissionList(Map<String, Object> map);

	/** 新生录取详情(ksh 考生号) */
	AdmissionInfo getAdmissionDetail(Map<String, Object> map);
}
