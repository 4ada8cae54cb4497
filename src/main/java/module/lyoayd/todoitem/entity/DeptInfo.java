/*
 * A tree node: subDeptList holds child departments of this same type. The remote DAO's dept
 * builder fills it recursively and always sets it to a list, which is empty for a department with
 * no children.
 */
package module.lyoayd.todoitem.entity;

import java.util.List;

/**
 * 部门, 带其下级部门.
 */
public class DeptInfo {
	private String deptId;
	private String deptName;
	private List<DeptInfo> subDeptList;

	public String getDeptId() {
		return deptId;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public List<DeptInfo> getSubDeptList() {
		return subDeptList;
	}

	public void setSubDeptList(List<DeptInfo> subDeptList) {
		this.subDeptList = subDeptList;
	}
}
