/*
 * Mutable holder for one returned-loan record, nine string fields with plain accessors. Amounts
 * and times stay strings exactly as received, so arithmetic or date handling needs parsing first.
 * The setters accept null, so code that sets fields itself cannot rely on the empty-string
 * default.
 */
package module.lyyd.borrowbooks_new.entity;

/**
 * 借阅历史的一条记录. BookRemoteDaoImpl fills every field, "" for a missing key.
 */
public class BackBook {
	private String bfk; // 罚款金额
	private String cbz; // 出版
	private String clsj; // 借书时间
	private String czlx; // 操作类型
	private String dztm; // 读者条码
	private String jszh; // 借书证号
	private String ts; // 书名
	private String xlh; // 序列号
	private String zrz; // 主编

	public String getBfk() {
		return bfk;
	}

	public void setBfk(String bfk) {
		this.bfk = bfk;
	}

	public String getCbz() {
		return cbz;
	}

	public void setCbz(String cbz) {
		this.cbz = cbz;
	}

	public String getClsj() {
		return clsj;
	}

	public void setClsj(String clsj) {
		this.clsj = clsj;
	}

	public String getCzlx() {
		return czlx;
	}

	public void setCzlx(String czlx) {
		this.czlx = czlx;
	}

	public String getDztm() {
		return dztm;
	}

	public void setDztm(String dztm) {
		this.dztm = dztm;
	}

	public String getJszh() {
		return jszh;
	}

	public void setJszh(String jszh) {
		this.jszh = jszh;
	}

	public String getTs() {
		return ts;
	}

	public void setTs(String ts) {
		this.ts = ts;
	}

	public String getXlh() {
		return xlh;
	}

	public void setXlh(String xlh) {
		this.xlh = xlh;
	}

	public String getZrz() {
		return zrz;
	}

	public void setZrz(String zrz) {
		this.zrz = zrz;
	}
}
