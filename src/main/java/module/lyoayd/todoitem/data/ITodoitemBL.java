/*
 * Declares the business-layer operations on to-do items: counts and lists of pending, done and
 * entrusted items, and item detail. It also covers opening, running or rolling back a process
 * step, remarks, department, user and document type lookups, and copying to users for reading.
 * Each operation takes its parameters as a string-keyed map and declares no checked exception, so
 * failures must show up as return values.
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

public interface ITodoitemBL {
	public int getToDoItemCount(Map<String, Object> map);

	public int getHadToCount(Map<String, Object> map);

	public int getEntrustCount(Map<String, Object> map);

	public List<TodoitemInfo> getTodoList(Map<String, Object> map);

	public List<TodoitemInfo> getHadDone(Map<String, Object> map);

	public List<TodoitemInfo> getEntrustList(Map<String, Object> map);

	public TodoitemDetailInfo getDetail(Map<String, Object> map);

	public ProcessBean openProcess(Map<String, Object> map);

	/**
	 * Has no counterpart in the DAO interface; the implementation derives it from the process
	 * opened with the same map.
	 */
	public int getToDoType(Map<String, Object> map);

	public TodoDealResult runProcess(Map<String, Object> map);

	public boolean runBackProcess(Map<String, Object> map);

	public String getMyRemark(Map<String, Object> map);

	public List<DeptInfo> getRootDepartment(Map<String, Object> map);

	public DeptInfo getDepartmentByParent(Map<String, Object> map);

	public List<PersonInfo> getUserByDepartment(Map<String, Object> map);

	public List<DocType> getSeniorType(Map<String, Object> map);

	public List<DocSecType> getJuniorType(Map<String, Object> map);

	public int copyToUserRead(Map<String, Object> paramMap);
}
