/*
 * Business-layer contract for dormitory lookups. Unlike IDormitoryDao, it declares no checked
 * exceptions, and DormitoryBLImpl returns null when a fetch fails.
 */
package module.lyoayd.dormitory.data;

import java.util.List;
import java.util.Map;

import module.lyoayd.dormitory.entity.ClassMateInfo;
import module.lyoayd.dormitory.entity.DormitoryDetail;
import module.lyoayd.dormitory.entity.DormitoryInfo;

public interface IDormitoryBL {
	List<String> getFilterOption(Map<String,Object> params);
	List<DormitoryInfo> getSearchList(Map<String,Object> params);
	DormitoryDetail getSearchDetail(Map<String,Object> params);
	List<ClassMateInfo> getClassMateInfo(Map<String,Object> params);
}
