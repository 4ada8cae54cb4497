/*
 * Mutable holder for a borrower's basic record, nine string fields with plain accessors. Count and
 * money fields such as kjsl and qfk are kept as strings, so comparing or adding them needs
 * parsing, and an empty value cannot be treated as a number.
 */
package module.lyyd.borrowbooks_new.entity;

/**
 * 借书人基本信息. BookRemoteDaoImpl fills every field, "" for a missing key.
 */
public class BaseInfo {
	private String bz; // 备注
	private String dzlx; // 读者类型
	private String kjsl; // 可借数量
	private String qfk; // 欠款
	private String qpk; // 欠赔款
	private String xbm; // 性别
	private String xgh; // 学工号
	private String xlh; // 序列号
	private String zh; // 借书证号

	public String getBz() {
		return bz;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}

	public String getDzlx() {
		return dzlx;
	}

	public void setDzlx(String dzlx) {
		this.dzlx = dzlx;
	}

	public String getKjsl() {
		return kjsl;
	}

	public void setKjsl(String kjsl) {
		this.kjsl = kjsl;
	}

	public String getQfk() {
		return qfk;
	}

	public void setQfk(String qfk) {
		this.qfk = qfk;
	}

	public String getQpk() {
		return qpk;
	}

	public void setQpk(String qpk) {
		this.qpk = qpk;
	}

	public String getXbm() {
		return xbm;
	}

	public void setXbm(String xbm) {
		this.xbm = xbm;
	}

	public String getXgh() {
		return xgh;
	}

	public void setXgh(String xgh) {
		this.xgh = xgh;
	}

	public String getXlh() {
		return xlh;
	}

	public void setXlh(String xlh) {
		this.xlh = xlh;
	}

	public String getZh() {
		return zh;
	}

	public void setZh(String zh) {
		this.zh = zh;
	}
}
