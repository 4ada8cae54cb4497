/*
 * Declares the data-access operations behind the business layer, one for each business method
 * except the to-do type. Each takes a parameter map and may throw any Exception. Implementations
 * report failure by throwing, and the business layer turns that into a default return value.
 */
package module.lyoayd.todoitem.data;

import java.util.List;
import java.util.Map;

import module.lyoayd.todoitem.entity.DeptInfo;
import module.lyoayd.todoitem.entity.DocSecType;
import module.lyoayd.todoitem.entity.DocType;
import module.lyoayd.todoitem.entity.PersonInfo;
import module.lyoayd.todoitem.entity.ProcessBean;
import module.lyoayd.todoitem.entity.TodoDealResult;
import module.lyoayd.todoitem.entity.TodoitemDetailInfo;
import module.lyoayd.todoitem.entity.TodoitemInfo;

public interface ITodoitemDao {
	public int getToDoItemCount(Map<String, Object> map) throws Exception;

	public int getHadToCount(Map<String, Object> map) throws Exception;

	public int getEntrustCount(Map<String, Object> map) throws Exception;

	public List<TodoitemInfo> getTodoList(Map<String, Object> map)
			throws Exception;

	public List<TodoitemInfo> getHadDone(Map<String, Object> map)
			throws Exception;

	public List<TodoitemInfo> getEntrustList(Map<String, Object> map)
			throws Exception;

	public TodoitemDetailInfo getDetail(Map<String, Object> map)
			throws Exception;

	public ProcessBean openProcess(Map<String, Object> map) throws Exception;

	public TodoDealResult runProcess(Map<String, Object> map) throws Exception;

	/**
	 * The business layer passes this boolean straight through and also returns false when this
	 * throws, so its callers cannot tell a false result from a failure.
	 */
	public boolean runBackProcess(Map<String, Object> map) throws Exception;

	public String getMyRemark(Map<String, Object> map) throws Exception;

	public List<DeptInfo> getRootDepartment(Map<String, Object> map)
			throws Exception;

	public DeptInfo getDepartmentByParent(Map<String, Object> map)
			throws Exception;

	public List<PersonInfo> getUserByDepartment(Map<String, Object> map)
			throws Exception;

	public List<DocType> getSeniorType(Map<String, Object> map) throws Exception;

	public List<DocSecType> getJuniorType(Map<String, Object> map)
			throws Exception;

	/**
	 * Returns nothing, so the business layer treats a normal return as success and maps it to 0.
	 */
	public void copyToUserRead(Map<String, Object> map) throws Exception;
}
