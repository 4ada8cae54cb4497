/*
 * Declares the reception-task operations the screens call: the pending task list, the received
 * list, a task's detail, and the visitor list and visitor detail, each taking a request parameter
 * map. Unlike the DAO interface, these methods declare no checked exceptions.
 */
package module.lyyd.myreceptiontasks.data;

import java.util.List;
import java.util.Map;

import module.lyyd.myreceptiontasks.entity.TaskDetailInfo;
import module.lyyd.myreceptiontasks.entity.TaskListInfo;
import module.lyyd.myreceptiontasks.entity.VisitingStaffDetail;
import module.lyyd.myreceptiontasks.entity.VisitingStaffInfo;

public interface IMyReceptionTasksBL {
	
	 /** 获取接待任务详情列表List **/
	public List<TaskListInfo> getReceptionTaskList(Map<String, Object>param);
	
	 /** 接待任务详情 **/
	public TaskDetailInfo getReceptionProgramDetail(Map<String, Object>param);

	 /** 获取已接待列表List **/
	public List<TaskListInfo> getReceptionOverList(Map<String, Object>param);

	 /** 来访人员信息列表List **/
	public List<VisitingStaffInfo> getVisitingStaffList(Map<String, Object>param);

	 /** 来访人员详情 **/
	public VisitingStaffDetail getVisitingStaffDetail(Map<String, Object>param);
}
