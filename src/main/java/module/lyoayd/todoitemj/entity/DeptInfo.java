/*
 * Mutable holder for a department's id and name, with plain getters and setters that store any
 * value, null included, unchanged.
 */
package module.lyoayd.todoitemj.entity;

/**
 * 部门.
 */
public class DeptInfo {
	private String deptId;
	private String deptName;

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
}
