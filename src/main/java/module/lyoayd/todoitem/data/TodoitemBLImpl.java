package module.lyoayd.todoitem.data;

import android.content.Context;
import android.os.Handler;

import common.core.BaseBLImpl;

import java.util.List;
import java.util.Map;

import module.lyoayd.todoitem.entity.BuildingItem;
import module.lyoayd.todoitem.entity.CampusItem;
import module.lyoayd.todoitem.entity.DeptInfo;
import module.lyoayd.todoitem.entity.DocSecType;
import module.lyoayd.todoitem.entity.DocType;
import module.lyoayd.todoitem.entity.NameItem;
import module.lyoayd.todoitem.entity.PersonInfo;
import module.lyoayd.todoitem.entity.ProcessBean;
import module.lyoayd.todoitem.entity.RoomItem;
import module.lyoayd.todoitem.entity.TodoDealResult;
import module.lyoayd.todoitem.entity.TodoitemDetailInfo;
import module.lyoayd.todoitem.entity.TodoitemInfo;

public class TodoitemBLImpl extends BaseBLImpl implements ITodoitemBL {

	private TodoitemRemoteDaoImpl daoImpl;
	/**
	 * Kept, with context, so that later calls can construct DAOs for other paths using the same
	 * handler and context.
	 */
	private Handler handler;
	private Context context;

	public TodoitemBLImpl(Handler handler, Context context) {
		daoImpl = new TodoitemRemoteDaoImpl(handler, context, "mobileapi",
				"protect", "todoitem");
		this.handler = handler;
		this.context = context;
		// The base class field receives this same instance, so both refer to one DAO.
		this.remoteDao = daoImpl;
	}

	@Override
	public int copyToUserRead(Map<String, Object> map) {
		try {
			daoImpl.copyToUserRead(map);
			// The DAO returns void, so reaching this line is the only success signal; -1 below
			// means an exception was thrown.
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}

	@Override
	public int getToDoItemCount(Map<String, Object> map) {
		try {
			return daoImpl.getToDoItemCount(map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A failed request returns 0, which callers cannot tell apart from an empty count; the
		// other two count methods behave the same way.
		return 0;
	}

	@Override
	public int getHadToCount(Map<String, Object> map) {
		try {
			return daoImpl.getHadToCount(map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public int getEntrustCount(Map<String, Object> map) {
		try {
			return daoImpl.getEntrustCount(map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public List<TodoitemInfo> getTodoList(Map<String, Object> map) {
		try {
			return daoImpl.getTodoList(map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Callers must check for null, which this returns after any exception; the other list and
		// object methods below do the same.
		return null;
	}

	@Override
	public List<TodoitemInfo> getHadDone(Map<String, Object> map) {
		try {
			return daoImpl.getHadDone(map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public List<TodoitemInfo> getEntrustList(Map<String, Object> map) {
		try {
			return daoImpl.getEntrustList(map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public TodoitemDetailInfo getDetail(Map<String, Object> map) {
		try {
			return daoImpl.getDetail(map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public ProcessBean openProcess(Map<String, Object> map) {
		try {
			return daoImpl.openProcess(map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public int getToDoType(Map<String, Object> map) {
		// Makes a full openProcess request, so this costs one remote call; a failed open yields
		// null and falls through to 1. Example: two next nodes give 0, while an empty or null list
		// gives 1.
		ProcessBean bean = openProcess(map);
		// 0：中间节点 1：最后一个节点
		if (bean != null) {
			if (bean.getNextNodeList() != null
					&& bean.getNextNodeList().size() > 0) {
				return 0;
			}
		}
		return 1;
	}

	@Override
	public TodoDealResult runProcess(Map<String, Object> map) {
		try {
			return daoImpl.runProcess(map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public boolean runBackProcess(Map<String, Object> map) {
		try {
			return daoImpl.runBackProcess(map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public String getMyRemark(Map<String, Object> map) {
		try {
			return daoImpl.getMyRemark(map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public List<DeptInfo> getRootDepartment(Map<String, Object> map) {
		// A local DAO on the "department" path; the field keeps the "todoitem" binding.
		TodoitemRemoteDaoImpl daoImpl = new TodoitemRemoteDaoImpl(handler, context, "mobileapi",
				"protect", "department");
		try {
			return daoImpl.getRootDepartment(map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public DeptInfo getDepartmentByParent(Map<String, Object> map) {
		// Each call allocates a new DAO; nothing is cached between calls.
		TodoitemRemoteDaoImpl daoImpl = new TodoitemRemoteDaoImpl(handler, context, "mobileapi",
				"protect", "department");
		try {
			return daoImpl.getDepartmentByParent(map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public List<PersonInfo> getUserByDepartment(Map<String, Object> map) {
		TodoitemRemoteDaoImpl daoImpl = new TodoitemRemoteDaoImpl(handler, context, "mobileapi",
				"protect", "department");
		try {
			return daoImpl.getUserByDepartment(map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public List<DocType> getSeniorType(Map<String, Object> map) {
		TodoitemRemoteDaoImpl daoImpl = new TodoitemRemoteDaoImpl(handler, context, "mobileapi",
				"protect", "department");
		try {
			return daoImpl.getSeniorType(map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public List<DocSecType> getJuniorType(Map<String, Object> map) {
		TodoitemRemoteDaoImpl daoImpl = new TodoitemRemoteDaoImpl(handler, context, "mobileapi",
				"protect", "department");
		try {
			return daoImpl.getJuniorType(map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Uses the "todoitem" binding of daoImpl and returns null on failure.
	 */
	public List<CampusItem> getCampus(Map<String, Object> map) {
		try {
			return daoImpl.getCampus(map);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public List<BuildingItem> GetBuilding(Map<String, Object> map) {
		try {
			return daoImpl.GetBuilding(map);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public List<RoomItem> GetRoom(Map<String, Object> map) {
		try {
			return daoImpl.GetRoom(map);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public List<NameItem> GetName(Map<String, Object> map) {
		try {
			return daoImpl.GetName(map);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
