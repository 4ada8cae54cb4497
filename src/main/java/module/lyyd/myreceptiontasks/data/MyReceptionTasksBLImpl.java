/*
 * Implements the reception-task operations by delegating each one to a
 * MyReceptionTasksRemoteDaoImpl built in the constructor. Each method catches any exception from
 * the DAO, prints its stack trace and returns null, so callers see null both on failure and when
 * the DAO itself returns null.
 */
package module.lyyd.myreceptiontasks.data;

import android.content.Context;
import android.os.Handler;

import common.core.BaseBLImpl;

import java.util.List;
import java.util.Map;

import module.lyyd.myreceptiontasks.entity.TaskDetailInfo;
import module.lyyd.myreceptiontasks.entity.TaskListInfo;
import module.lyyd.myreceptiontasks.entity.VisitingStaffDetail;
import module.lyyd.myreceptiontasks.entity.VisitingStaffInfo;

public class MyReceptionTasksBLImpl extends BaseBLImpl implements IMyReceptionTasksBL{

	private MyReceptionTasksRemoteDaoImpl daoImpl;
	
	public MyReceptionTasksBLImpl(Handler handler, Context context) {
		super();
		// The DAO is built with "mobileapi", "protect" and "receptionTask" as its module, base
		// path and module id, in the order the DAO constructor takes them.
		daoImpl = new MyReceptionTasksRemoteDaoImpl(handler, context,
				"mobileapi",
				"protect",
				"receptionTask");
		// The same instance is also stored as the base class's remoteDao, so the base class and
		// this class share one DAO.
		this.remoteDao = this.daoImpl;
	}
	/**
	 * 获取接待任务详情列表List 
	 */
	public List<TaskListInfo> getReceptionTaskList(Map<String, Object> param) {
		try {
			return daoImpl.getReceptionTaskList(param);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	/**
	 * 接待任务详情
	 */
	public TaskDetailInfo getReceptionProgramDetail(Map<String, Object> param) {
		try {
			return daoImpl.getReceptionProgramDetail(param);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	/**
	 * 获取已接待列表List 
	 */
	public List<TaskListInfo> getReceptionOverList(Map<String, Object> param) {
		try {
			return daoImpl.getReceptionOverList(param);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	/**
	 *来访人员信息列表List 
	 */
	public List<VisitingStaffInfo> getVisitingStaffList(Map<String, Object> param) {
		try {
			return daoImpl.getVisitingStaffList(param);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	/**
	 *来访人员详情
	 */
	public VisitingStaffDetail getVisitingStaffDetail(Map<String, Object> param) {
		try {
			return daoImpl.getVisitingStaffDetail(param);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
