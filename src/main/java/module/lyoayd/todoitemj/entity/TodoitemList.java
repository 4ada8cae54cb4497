/*
 * Holds one page of items: the total count, kept as a string rather than a number, and the rows of
 * that page.
 */
package module.lyoayd.todoitemj.entity;

import java.util.List;

/**
 * 一页列表: total 总条数, rows 本页的行.
 */
public class TodoitemList {
	private String total;
	private List<TodoitemInfo> rows;

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public List<TodoitemInfo> getRows() {
		return rows;
	}

	public void setRows(List<TodoitemInfo> rows) {
		this.rows = rows;
	}
}
