/*
 * One record per row of the salary list: four top-level string values plus two optional nested
 * parts. SalaryRemoteDaoImpl only keeps a Salary when at least one of salary (a SchoolSalary) or
 * bonus is non-null, so readers should null-check each part separately.
 */
package module.lyyd.salary_new.entity;

public class Salary {

	private String gzny;
	private String zyyfhj;
	private String zykkhj;
	private String zysfhj;
	private SchoolSalary salary;
	private Bonus bonus;

	public String getGzny() {
		return gzny;
	}

	public void setGzny(String gzny) {
		this.gzny = gzny;
	}

	public String getZyyfhj() {
		return zyyfhj;
	}

	public void setZyyfhj(String zyyfhj) {
		this.zyyfhj = zyyfhj;
	}

	public String getZykkhj() {
		return zykkhj;
	}

	public void setZykkhj(String zykkhj) {
		this.zykkhj = zykkhj;
	}

	public String getZysfhj() {
		return zysfhj;
	}

	public void setZysfhj(String zysfhj) {
		this.zysfhj = zysfhj;
	}

	public SchoolSalary getSalary() {
		return salary;
	}

	public void setSalary(SchoolSalary salary) {
		this.salary = salary;
	}

	public Bonus getBonus() {
		return bonus;
	}

	public void setBonus(Bonus bonus) {
		this.bonus = bonus;
	}

}
