/*
 * Result of the salary list query: two year strings plus the month rows. The DAO sets the strings
 * to empty and the list to empty rather than leaving them null.
 */
package module.lyoayd.salaryQuery.entity;

import java.util.List;

/**
 * 薪资查询信息类
 */
public class SalaryQuery {
	private String salaryYear;
	private List<SalaryMonths> salaryMonths;
	private String year;
	public String getSalaryYear() {
		return salaryYear;
	}
	public void setSalaryYear(String salaryYear) {
		this.salaryYear = salaryYear;
	}
	public List<SalaryMonths> getSalaryMonths() {
		return salaryMonths;
	}
	public void setSalaryMonths(List<SalaryMonths> salaryMonths) {
		this.salaryMonths = salaryMonths;
	}
	public String getYear() {
		return year;
	}
	public void setYear(String year) {
		this.year = year;
	}
	

}
