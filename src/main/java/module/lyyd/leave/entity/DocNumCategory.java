/*
 * Plain holder for one category's id and name, built per row by
 * LeaveRemoteDaoImpl.getDocNumCategory.
 */
package module.lyyd.leave.entity;

/**
 * 文号类别.
 */
public class DocNumCategory {
	private String categoryId;
	private String categoryName;

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
}
