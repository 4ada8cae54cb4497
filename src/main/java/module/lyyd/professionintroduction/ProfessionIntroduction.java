/*
 * Holds one major as strings: serial, name, college, length of study, summary and full text nr.
 * The list mapping leaves nr null, and only the detail mapping fills it.
 */
package module.lyyd.professionintroduction;

/**
 * 专业介绍
 */
public class ProfessionIntroduction {
	private String xlh;// 序列号
	private String zymc;// 专业名称
	private String xy;// 所属学院
	private String xz;// 学制
	private String jj;// 简介
	private String nr;// 详细介绍

	public String getXlh() {
		return xlh;
	}

	public void setXlh(String xlh) {
		this.xlh = xlh;
	}

	public String getZymc() {
		return zymc;
	}

	public void setZymc(String zymc) {
		this.zymc = zymc;
	}

	public String getXy() {
		return xy;
	}

	public void setXy(String xy) {
		this.xy = xy;
	}

	public String getXz() {
		return xz;
	}

	public void setXz(String xz) {
		this.xz = xz;
	}

	public String getJj() {
		return jj;
	}

	public void setJj(String jj) {
		this.jj = jj;
	}

	public String getNr() {
		return nr;
	}

	public void setNr(String nr) {
		this.nr = nr;
	}
}
