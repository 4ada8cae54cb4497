package module.lyoayd.salaryQuery.entity;

/**
 * 薪资明细项: a group heading (no parentTitle) or an item under the heading whose columnId is its
 * parentTitle; sum is the total of a group's item values.
 */
public class SalaryInfo {
	private String parentTitle;
	private String columnName;
	private String columnId;
	private String columnValue;
	private float sum;

	public String getParentTitle() {
		return parentTitle;
	}
	public void setParentTitle(String parentTitle) {
		this.parentTitle = parentTitle;
	}
	public String getColumnName() {
		return columnName;
	}
	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}
	public String getColumnId() {
		return columnId;
	}
	public void setColumnId(String columnId) {
		this.columnId = columnId;
	}
	public String getColumnValue() {
		return columnValue;
	}
	public void setColumnValue(String columnValue) {
		this.columnValue = columnValue;
	}
	public float getSum() {
		return sum;
	}
	public void setSum(float sum) {
		this.sum = sum;
	}
}
