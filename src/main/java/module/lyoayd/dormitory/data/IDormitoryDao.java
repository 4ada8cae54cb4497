/*
 * Data-access contract for four dormitory server lookups. Each method may throw, and
 * DormitoryDaoImpl returns null when the server result is null.
 */
package module.lyoayd.dormitory.data;

import java.util.List;
import java.util.Map;

import module.lyoayd.dormitory.entity.ClassMateInfo;
import module.lyoayd.dormitory.entity.DormitoryDetail;
import module.lyoayd.dormitory.entity.DormitoryInfo;

public interface IDormitoryDao {
	List<String> getFilterOption(Map<String, Object> params) throws Exception;
	List<DormitoryInfo> getSearchList(Map<String, Object> params) throws Exception;
	DormitoryDetail getSearchDetail(Map<String, Object> params) throws Exception;
	List<ClassMateInfo> getClassMateInfo(Map<String, Object> params) throws Exception;
}
