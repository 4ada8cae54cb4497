/*
 * Declares the same parameter-map calls as ILeaveBL with the same entity return types, but every
 * method may throw Exception, so failures reach the caller instead of being hidden. LeaveBLImpl
 * calls same-named methods on its LeaveRemoteDaoImpl and turns any such exception into a printed
 * stack trace and a null result.
 */
package module.lyyd.leave.data;

import java.util.List;
import java.util.Map;

import module.lyyd.leave.entity.DeptInfo;
import module.lyyd.leave.entity.DocNumCategory;
import module.lyyd.leave.entity.DocNumSerialNo;
import module.lyyd.leave.entity.DocNumWord;
import module.lyyd.leave.entity.PersonInfo;
import module.lyyd.leave.entity.ProcessInfo;
import module.lyyd.leave.entity.TodoDealResult;
import module.lyyd.leave.entity.TodoitemDetail;

public interface ILeaveDao {
	//获取详情
	public TodoitemDetail getDetail(Map<String, Object> params)throws Exception;
	//获取Process
	public ProcessInfo getOpenProcess(Map<String, Object> params)throws Exception;
	//办理
	public TodoDealResult runProcess(Map<String, Object> params)throws Exception;
	//获取root部门
	public List<DeptInfo>  getRootDepartment(Map<String, Object> params)throws Exception;
	//查找某一部门及其子部门
	public DeptInfo  getDepartmentByParent(Map<String, Object> params)throws Exception;
	//根据部门查找人员
	public List<PersonInfo>  getUserByDepartment(Map<String, Object> params)throws Exception;
	//文号类别
	public List<DocNumCategory>  getDocNumCategory(Map<String, Object> params)throws Exception;
	//文号字
	public List<DocNumWord> getDocNumWord(Map<String, Object> params)throws Exception;
	//机构编号
	public DocNumSerialNo getDocNumSerialNo(Map<String, Object> params)throws Exception;
}
