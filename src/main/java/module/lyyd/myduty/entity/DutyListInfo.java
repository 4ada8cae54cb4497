/*
 * Holds one duty roster row as plain strings; MyDutyListVC hands lists of these to its InfoAdapter
 * for both tabs.
 */
package module.lyyd.myduty.entity;

/**
 * 值班表列表中的一行(日常值班或节假日值班)
 */
public class DutyListInfo {

	/**
	 * Every field starts as null and changes only through its setter. Nothing here checks that
	 * kssj and jssj form a valid range, that month is in range, or that the two school year fields
	 * agree.
	 */
	private String schoolYear;
	private String schoolYear2;
	private String semester;
	private String month;
	private String realYear;
	private String holiday;
	private String kssj;
	private String jssj;
	private String czsj;

	public String getSchoolYear() {
		return schoolYear;
	}

	public void setSchoolYear(String schoolYear) {
		this.schoolYear = schoolYear;
	}

	public String getSchoolYear2() {
		return schoolYear2;
	}

	public void setSchoolYear2(String schoolYear2) {
		this.schoolYear2 = schoolYear2;
	}

	public String getSemester() {
		return semester;
	}

	public void setSemester(String semester) {
		this.semester = semester;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getRealYear() {
		return realYear;
	}

	public void setRealYear(String realYear) {
		this.realYear = realYear;
	}

	public String getHoliday() {
		return holiday;
	}

	public void setHoliday(String holiday) {
		this.holiday = holiday;
	}

	public String getKssj() {
		return kssj;
	}

	public void setKssj(String kssj) {
		this.kssj = kssj;
	}

	public String getJssj() {
		return jssj;
	}

	public void setJssj(String jssj) {
		this.jssj = jssj;
	}

	public String getCzsj() {
		return czsj;
	}

	public void setCzsj(String czsj) {
		this.czsj = czsj;
	}
}
