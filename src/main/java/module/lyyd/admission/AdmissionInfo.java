/*
 * Mutable holder for one admission record, seven string fields with plain getters and setters.
 * AdmissionRemoteDaoImpl fills every field from a server map and puts "" in place of a missing or
 * null value, so an instance it builds holds no nulls.
 */
package module.lyyd.admission;

/**
 * 新生录取信息
 */
public class AdmissionInfo {
	private String ksh;// 考生号
	private String xm;// 姓名
	private String xb;// 性别
	private String xy;// 录取学院
	private String zy;// 录取专业
	private String bj;// 班级
	private String bdsj;// 报到时间

	public String getKsh() {
		return ksh;
	}

	public void setKsh(String ksh) {
		this.ksh = ksh;
	}

	public String getXm() {
		return xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	public String getXb() {
		return xb;
	}

	public void setXb(String xb) {
		this.xb = xb;
	}

	public String getXy() {
		return xy;
	}

	public void setXy(String xy) {
		this.xy = xy;
	}

	public String getZy() {
		return zy;
	}

	public void setZy(String zy) {
		this.zy = zy;
	}

	public String getBj() {
		return bj;
	}

	public void setBj(String bj) {
		this.bj = bj;
	}

	public String getBdsj() {
		return bdsj;
	}

	public void setBdsj(String bdsj) {
		this.bdsj = bdsj;
	}
}
