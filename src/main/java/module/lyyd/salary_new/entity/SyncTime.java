/*
 * Holds one module's sync record with serial number, module id, module name and sync time, all
 * strings, so the time is not parsed or compared here.
 */
package module.lyyd.salary_new.entity;

/**
 * 数据同步时间
 */
public class SyncTime {
	private String xlh; // 序列号
	private String mkid; // 模块id
	private String mkmc; // 模块名称
	private String tbsj; // 同步时间

	public String getXlh() {
		return xlh;
	}

	public void setXlh(String xlh) {
		this.xlh = xlh;
	}

	public String getMkid() {
		return mkid;
	}

	public void setMkid(String mkid) {
		this.mkid = mkid;
	}

	public String getMkmc() {
		return mkmc;
	}

	public void setMkmc(String mkmc) {
		this.mkmc = mkmc;
	}

	public String getTbsj() {
		return tbsj;
	}

	public void setTbsj(String tbsj) {
		this.tbsj = tbsj;
	}
}
