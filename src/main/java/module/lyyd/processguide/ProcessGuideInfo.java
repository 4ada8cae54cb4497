/*
 * One guide entry with step number, name, place, time and notes, all strings;
 * ProcessGuideRemoteDaoImpl parses bzxh as an integer to group the entries and sets every missing
 * field to an empty string.
 */
package module.lyyd.processguide;

/**
 * 迎新流程中的一个事项, 按步骤序号分组
 */
public class ProcessGuideInfo {
	private String bzxh;// 步骤序号
	private String mc;// 事项名称
	private String dd;// 地点
	private String sj;// 时间
	private String sm;// 说明

	public String getBzxh() {
		return bzxh;
	}

	public void setBzxh(String bzxh) {
		this.bzxh = bzxh;
	}

	public String getMc() {
		return mc;
	}

	public void setMc(String mc) {
		this.mc = mc;
	}

	public String getDd() {
		return dd;
	}

	public void setDd(String dd) {
		this.dd = dd;
	}

	public String getSj() {
		return sj;
	}

	public void setSj(String sj) {
		this.sj = sj;
	}

	public String getSm() {
		return sm;
	}

	public void setSm(String sm) {
		this.sm = sm;
	}
}
