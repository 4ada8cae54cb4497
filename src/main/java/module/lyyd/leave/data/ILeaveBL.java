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

/**
 * Business layer for the leave screens. Each call takes a request parameter map; the shown
 * implementation returns null on any failure instead of throwing.
 */
public interface ILeaveBL {
	//获取详情
	public TodoitemDetail getDetail(Map<String, Object> params);
	//获取Process
	public ProcessInfo getOpenProcess(Map<String, Object> params);
	//办理
	public TodoDealResult runProcess(Map<String, Object> params);
	//获取root部门
	public List<DeptInfo> getRootDepartment(Map<String, Object> params);
	//查找某一部门及其子部门
	public DeptInfo getDepartmentByParent(Map<String, Object> params);
	//根据部门查找人员
	public List<PersonInfo> getUserByDepartment(Map<String, Object> params);
	//文号类别
	public List<DocNumCategory> getDocNumCategory(Map<String, Object> params);
	//文号字
	public List<DocNumWord> getDocNumWord(Map<String, Object> params);
	//机构编号
	public DocNumSerialNo getDocNumSerialNo(Map<String, Object> params);
}
