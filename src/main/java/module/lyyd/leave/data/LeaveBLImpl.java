/*
 * Implements ILeaveBL by forwarding each call to a LeaveRemoteDaoImpl built with "mobileapi" and
 * "protect" plus a last argument that picks the target. The three department and user lookups
 * build a fresh dao on "jlyoa_department" for each call, and every other call uses the
 * "applyProcess" dao made in the constructor. Every method catches any Exception from the dao,
 * prints its stack trace and returns null. A null result therefore stands both for a failure and
 * for a dao that itself returned null.
 */
package module.lyyd.leave.data;

import android.content.Context;
import android.os.Handler;

import common.core.BaseBLImpl;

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

public class LeaveBLImpl extends BaseBLImpl implements ILeaveBL {
	private LeaveRemoteDaoImpl daoImpl;
	private Handler handler;
	private Context context;
	
	/**
	 * Handler and context are kept because the department methods need them to build their own
	 * daos. The default dao is also handed to the inherited remoteDao field.
	 */
	public LeaveBLImpl(Handler mHandler, Context mContext) {
		//默认的dao
		daoImpl = new LeaveRemoteDaoImpl(mHandler, mContext,
				"mobileapi", "protect", "applyProcess");
		handler = mHandler;
		context = mContext;
		remoteDao = daoImpl;
	}
	
	@Override
	public TodoitemDetail getDetail(Map<String, Object> params) {
		TodoitemDetail result = null;
		try {
			result = daoImpl.getDetail(params);
		} catch (Exception e) {
			result=null;
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public ProcessInfo getOpenProcess(Map<String, Object> params) {
		ProcessInfo result = null;
		try {
			result = daoImpl.getOpenProcess(params);
		} catch (Exception e) {
			result=null;
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public TodoDealResult runProcess(Map<String, Object> params) {
		TodoDealResult result= null;
		try {
			result = daoImpl.runProcess(params);
		} catch (Exception e) {
			result=null;
			e.printStackTrace();
		}
		return result;
	}
	
	@Override
	public List<DeptInfo> getRootDepartment(Map<String, Object> params) {
		// A local dao on "jlyoa_department"; the field keeps the "applyProcess" dao.
		LeaveRemoteDaoImpl daoImpl = new LeaveRemoteDaoImpl(handler, context,
				"mobileapi", "protect", "jlyoa_department");
		// Nothing is cached between calls: each department lookup makes and discards its own dao,
		// so repeated calls repeat the construction.
		List<DeptInfo> result = null;
		try {
			result = daoImpl.getRootDepartment(params);
		} catch (Exception e) {
			result=null;
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public DeptInfo getDepartmentByParent(Map<String, Object> params) {
		// Same local dao as getRootDepartment.
		LeaveRemoteDaoImpl daoImpl = new LeaveRemoteDaoImpl(handler, context,
				"mobileapi", "protect", "jlyoa_department");
		DeptInfo result = null;
		try {
			result = daoImpl.getDepartmentByParent(params);
		} catch (Exception e) {
			result=null;
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public List<PersonInfo> getUserByDepartment(Map<String, Object> params) {
		// Same local dao as getRootDepartment.
		LeaveRemoteDaoImpl daoImpl = new LeaveRemoteDaoImpl(handler, context,
				"mobileapi", "protect", "jlyoa_department");
		List<PersonInfo> result = null;
		try {
			result = daoImpl.getUserByDepartment(params);
		} catch (Exception e) {
			result=null;
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public List<DocNumCategory> getDocNumCategory(Map<String, Object> params) {
		List<DocNumCategory> result = null;
		try {
			// Uses the "applyProcess" dao of the field.
			result = daoImpl.getDocNumCategory(params);
		} catch (Exception e) {
			result=null;
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public List<DocNumWord> getDocNumWord(Map<String, Object> params) {
		// Like getDocNumCategory, this method and getDocNumSerialNo go through the constructor's
		// "applyProcess" dao, not the department one.
		List<DocNumWord> result = null;
		try {
			result = daoImpl.getDocNumWord(params);
		} catch (Exception e) {
			result=null;
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public DocNumSerialNo getDocNumSerialNo(Map<String, Object> params) {
		DocNumSerialNo result = null;
		try {
			result = daoImpl.getDocNumSerialNo(params);
		} catch (Exception e) {
			result=null;
			e.printStackTrace();
		}
		return result;
	}
}
