/*
 * Plain mutable holder of eight string fields for a holiday duty entry; its last four fields have
 * the same names and types as those in CommonDetailInfo, so values can be copied across field by
 * field.
 */
package module.lyyd.myduty.entity;

public class HolidayDutyInfo {
	/**
	 * Each getter returns exactly what its setter stored, with no defaulting, so any field never
	 * set reads as null.
	 */
	private String holiday;
	private String schoolYear;
	private String categoryName;
	private String dutyPersonId;
	private String dutyDate;
	private String dutyPersonName;		//张三、李四、王五
	private String fl;
	private String ry;

	public String getHoliday() {
		return holiday;
	}

	public void setHoliday(String holiday) {
		this.holiday = holiday;
	}

	public String getSchoolYear() {
		return schoolYear;
	}

	public void setSchoolYear(String schoolYear) {
		this.schoolYear = schoolYear;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getDutyPersonId() {
		return dutyPersonId;
	}

	public void setDutyPersonId(String dutyPersonId) {
		this.dutyPersonId = dutyPersonId;
	}

	public String getDutyDate() {
		return dutyDate;
	}

	public void setDutyDate(String dutyDate) {
		this.dutyDate = dutyDate;
	}

	public String getDutyPersonName() {
		return dutyPersonName;
	}

	public void setDutyPersonName(String dutyPersonName) {
		this.dutyPersonName = dutyPersonName;
	}

	public String getFl() {
		return fl;
	}

	public void setFl(String fl) {
		this.fl = fl;
	}

	public String getRy() {
		return ry;
	}

	public void setRy(String ry) {
		this.ry = ry;
	}
}
