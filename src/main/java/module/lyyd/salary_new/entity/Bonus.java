/*
 * Plain holder for the optional bonus part of a Salary, filled by SalaryRemoteDaoImpl from the
 * nested "xnjt" JSON object of a row. All fields are strings, amounts included, so no parsing or
 * arithmetic happens here. When built by that data layer, every field is set, with "" standing for
 * a missing or null value. Getters and setters only copy references and check nothing.
 */
package module.lyyd.salary_new.entity;

public class Bonus {
	/**
	 * Read from the bonus object's own "xlh" key, independently of SchoolSalary.xlh, so the two
	 * values need not match.
	 */
	private String xlh;// 系列号
	private String ffzt;// 发放状态
	private String jzb;
	private String ksf;// 课时费
	private String jkf;// 奖扣分
	/**
	 * Filled from a key named "xnjt" inside the nested object, the same name as the outer key that
	 * carries the whole bonus object.
	 */
	private String xnjt;
	private String gzbt;// 工资补贴
	private String bzr;// 班主任
	private String txf;
	private String qty;
	private String qte;
	/**
	 * Stored as delivered rather than summed from the other fields, so nothing here keeps it
	 * consistent with them.
	 */
	private String yyfhj;// 月应发合计
	private String yffybjsx;
	private String ysee;
	private String kse;
	private String kk;// 扣款
	private String yzsfje;
	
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
	public String getJzb() {
		return jzb;
	}
	public void setJzb(String jzb) {
		this.jzb = jzb;
	}
	public String getKsf() {
		return ksf;
	}
	public void setKsf(String ksf) {
		this.ksf = ksf;
	}
	public String getJkf() {
		return jkf;
	}
	public void setJkf(String jkf) {
		this.jkf = jkf;
	}
	public String getXnjt() {
		return xnjt;
	}
	public void setXnjt(String xnjt) {
		this.xnjt = xnjt;
	}
	public String getGzbt() {
		return gzbt;
	}
	public void setGzbt(String gzbt) {
		this.gzbt = gzbt;
	}
	public String getBzr() {
		return bzr;
	}
	public void setBzr(String bzr) {
		this.bzr = bzr;
	}
	public String getTxf() {
		return txf;
	}
	public void setTxf(String txf) {
		this.txf = txf;
	}
	public String getQty() {
		return qty;
	}
	public void setQty(String qty) {
		this.qty = qty;
	}
	public String getQte() {
		return qte;
	}
	public void setQte(String qte) {
		this.qte = qte;
	}
	public String getYyfhj() {
		return yyfhj;
	}
	public void setYyfhj(String yyfhj) {
		this.yyfhj = yyfhj;
	}
	public String getYffybjsx() {
		return yffybjsx;
	}
	public void setYffybjsx(String yffybjsx) {
		this.yffybjsx = yffybjsx;
	}
	public String getYsee() {
		return ysee;
	}
	public void setYsee(String ysee) {
		this.ysee = ysee;
	}
	public String getKse() {
		return kse;
	}
	public void setKse(String kse) {
		this.kse = kse;
	}
	public String getKk() {
		return kk;
	}
	public void setKk(String kk) {
		this.kk = kk;
	}
	public String getYzsfje() {
		return yzsfje;
	}
	public void setYzsfje(String yzsfje) {
		this.yzsfje = yzsfje;
	}
	
}
