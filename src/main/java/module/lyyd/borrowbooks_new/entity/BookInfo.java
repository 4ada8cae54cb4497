/*
 * Mutable holder for one book currently on loan, eight string fields with plain accessors. Borrow
 * date, due date and fine stay strings in whatever format the server sends, so comparing a due
 * date or summing fines needs parsing first.
 */
package module.lyyd.borrowbooks_new.entity;

/**
 * 当前借阅(未还)的一本书. BookRemoteDaoImpl fills every field, "" for a missing key.
 */
public class BookInfo {
	private String bz; // 备注
	private String fkje; // 罚款金额
	private String jsrq; // 借书时间
	private String txm; // 条形码
	private String xlh; // 序列号
	private String yhrq; // 应还时间
	private String zbt; // 书名
	private String zh; // 借书证号

	public String getBz() {
		return bz;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}

	public String getFkje() {
		return fkje;
	}

	public void setFkje(String fkje) {
		this.fkje = fkje;
	}

	public String getJsrq() {
		return jsrq;
	}

	public void setJsrq(String jsrq) {
		this.jsrq = jsrq;
	}

	public String getTxm() {
		return txm;
	}

	public void setTxm(String txm) {
		this.txm = txm;
	}

	public String getXlh() {
		return xlh;
	}

	public void setXlh(String xlh) {
		this.xlh = xlh;
	}

	public String getYhrq() {
		return yhrq;
	}

	public void setYhrq(String yhrq) {
		this.yhrq = yhrq;
	}

	public String getZbt() {
		return zbt;
	}

	public void setZbt(String zbt) {
		this.zbt = zbt;
	}

	public String getZh() {
		return zh;
	}

	public void setZh(String zh) {
		this.zh = zh;
	}
}
