/*
 * Mutable holder shared by four duty queries: per-person queries fill dutyDate and dutyPersonName,
 * per-day queries fill fl and ry, and the other pair stays unset.
 */
package module.lyyd.myduty.entity;

/**
 * <p>类功能描述: 封装获取用户的值班、按天获取的值班、获取节假日用户的值班
 * 按天获取节假日的值班
 * </p>
 */
public class CommonDetailInfo {

	/**
	 * Setters store values as given, with no checks.
	 */
	private String dutyDate;
	private String dutyPersonName;		//张三、李四、王五
	private String fl;
	private String ry;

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
