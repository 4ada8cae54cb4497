/*
 * Holder for the school-salary part of a Salary, filled by SalaryRemoteDaoImpl from the nested
 * "gz" JSON object of each row. All 24 fields are strings, amounts included, and the data layer
 * sets each of them, storing "" when the key is missing or null. No value is parsed, validated or
 * derived here, and getters and setters simply copy references. A SchoolSalary exists on a Salary
 * only when the row carried a non-null "gz" object. Otherwise Salary.getSalary() returns null, and
 * the row is kept only if it has a bonus part.
 */
package module.lyyd.salary_new.entity;

public class SchoolSalary {

	/**
	 * Taken from the "gz" object's own "xlh" key and set independently of Bonus.xlh.
	 */
	private String xlh;

	/**
	 * Each nested part carries its own status, so this and Bonus.ffzt can hold different values
	 * for the same row.
	 */
	private String ffzt;// 发放状态

	private String gwgz;// 岗位工资

	private String xjgz;

	private String gwjt;

	private String wjt;

	private String fj;

	private String bfgz;

	private String shbt;// 社会补贴

	private String jtf;// 交通费

	private String ft;

	private String hmbt;

	private String yfgz;

	private String gjj;// 公积金

	private String dkhk;// 贷款还款

	private String hf;// 话费

	private String ylj;

	private String fz;// 房租

	private String sd;

	private String syjj;

	private String ksy;

	/**
	 * Copied from the "kk" key of the "gz" object, separate from the bonus part's own kk.
	 */
	private String kk;// 扣款

	/**
	 * Delivered by the server rather than added up from the deduction fields, so this class does
	 * not keep it consistent with them.
	 */
	private String ykhj;// 应扣合计

	/**
	 * Also stored exactly as received. Comparing it with yfgz minus ykhj would require parsing the
	 * strings first, since "" marks a missing value.
	 */
	private String sfje;// 实付金额

	public String getXlh() {
		return xlh;
	}

	public void setXlh(String xlh) {
		this.xlh = xlh;
	}

	public String getFfzt() {
		return ffzt;
	}

	public void setFfzt(String ffzt) {
		this.ffzt = ffzt;
	}

	public String getGwgz() {
		return gwgz;
	}

	public void setGwgz(String gwgz) {
		this.gwgz = gwgz;
	}

	public String getXjgz() {
		return xjgz;
	}

	public void setXjgz(String xjgz) {
		this.xjgz = xjgz;
	}

	public String getGwjt() {
		return gwjt;
	}

	public void setGwjt(String gwjt) {
		this.gwjt = gwjt;
	}

	public String getWjt() {
		return wjt;
	}

	public void setWjt(String wjt) {
		this.wjt = wjt;
	}

	public String getFj() {
		return fj;
	}

	public void setFj(String fj) {
		this.fj = fj;
	}

	public String getBfgz() {
		return bfgz;
	}

	public void setBfgz(String bfgz) {
		this.bfgz = bfgz;
	}

	public String getShbt() {
		return shbt;
	}

	public void setShbt(String shbt) {
		this.shbt = shbt;
	}

	public String getJtf() {
		return jtf;
	}

	public void setJtf(String jtf) {
		this.jtf = jtf;
	}

	public String getFt() {
		return ft;
	}

	public void setFt(String ft) {
		this.ft = ft;
	}

	public String getHmbt() {
		return hmbt;
	}

	public void setHmbt(String hmbt) {
		this.hmbt = hmbt;
	}

	public String getYfgz() {
		return yfgz;
	}

	public void setYfgz(String yfgz) {
		this.yfgz = yfgz;
	}

	public String getGjj() {
		return gjj;
	}

	public void setGjj(String gjj) {
		this.gjj = gjj;
	}

	public String getDkhk() {
		return dkhk;
	}

	public void setDkhk(String dkhk) {
		this.dkhk = dkhk;
	}

	public String getHf() {
		return hf;
	}

	public void setHf(String hf) {
		this.hf = hf;
	}

	public String getYlj() {
		return ylj;
	}

	public void setYlj(String ylj) {
		this.ylj = ylj;
	}

	public String getFz() {
		return fz;
	}

	public void setFz(String fz) {
		this.fz = fz;
	}

	public String getSd() {
		return sd;
	}

	public void setSd(String sd) {
		this.sd = sd;
	}

	public String getSyjj() {
		return syjj;
	}

	public void setSyjj(String syjj) {
		this.syjj = syjj;
	}

	public String getKsy() {
		return ksy;
	}

	public void setKsy(String ksy) {
		this.ksy = ksy;
	}

	public String getKk() {
		return kk;
	}

	public void setKk(String kk) {
		this.kk = kk;
	}

	public String getYkhj() {
		return ykhj;
	}

	public void setYkhj(String ykhj) {
		this.ykhj = ykhj;
	}

	public String getSfje() {
		return sfje;
	}

	public void setSfje(String sfje) {
		this.sfje = sfje;
	}

}
