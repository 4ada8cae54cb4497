/*
 * Two strings per person, copied by getUserByDepartment from the reply keys yhm and yhxm, with ""
 * for missing keys.
 */
package module.lyoayd.todoitem.entity;

/**
 * 人员: yhm 用户名(编号), yhxm 姓名.
 */
public class PersonInfo {
	private String yhm;
	private String yhxm;

	public String getYhm() {
		return yhm;
	}

	public void setYhm(String yhm) {
		this.yhm = yhm;
	}

	public String getYhxm() {
		return yhxm;
	}

	public void setYhxm(String yhxm) {
		this.yhxm = yhxm;
	}
}
