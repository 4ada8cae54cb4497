/*
 * One month row of the salary list. All amounts are kept as strings exactly as received. The DAO
 * fills a missing deduction with "0" and any other missing field with an empty string.
 */
package module.lyoayd.salaryQuery.entity;

/**
 * 薪资月信息类
 */
public class SalaryMonths {

	private String totalSalary;   // 工资
	private String reduceSalary;  // 扣款
	private String shouldSalary;  // 金额
	private String month;         // 月
	
	
	public String getTotalSalary() {
		return totalSalary;
	}
	public void setTotalSalary(String totalSalary) {
		this.totalSalary = totalSalary;
	}
	public String getReduceSalary() {
		return reduceSalary;
	}
	public void setReduceSalary(String reduceSalary) {
		this.reduceSalary = reduceSalary;
	}
	public String getShouldSalary() {
		return shouldSalary;
	}
	public void setShouldSalary(String shouldSalary) {
		this.shouldSalary = shouldSalary;
	}
	public String getMonth() {
		return month;
	}
	public void setMonth(String month) {
		this.month = month;
	}

}
