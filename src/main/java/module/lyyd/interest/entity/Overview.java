/*
 * Mutable holder for one overview item: eight string fields with getters and setters and no
 * checks; OverviewListVC keeps a list of these for its adapter. All values, the update time and
 * priority included, stay strings, so sorting or comparing by them needs parsing first.
 */
package module.lyyd.interest.entity;

/**
 * 一条概况/兴趣学习内容
 */
public class Overview {
	private String xlh;// 序列号
	private String bt;// 标题
	private String jj;// 简介
	private String nr;// 内容HTML
	private String tp;// 图片地址
	private String gxsj;// 更新时间
	private String gxr;// 更新人
	private String yxj;// 优先级

	public String getXlh() {
		return xlh;
	}

	public void setXlh(String xlh) {
		this.xlh = xlh;
	}

	public String getBt() {
		return bt;
	}

	public void setBt(String bt) {
		this.bt = bt;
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

	public String getTp() {
		return tp;
	}

	public void setTp(String tp) {
		this.tp = tp;
	}

	public String getGxsj() {
		return gxsj;
	}

	public void setGxsj(String gxsj) {
		this.gxsj = gxsj;
	}

	public String getGxr() {
		return gxr;
	}

	public void setGxr(String gxr) {
		this.gxr = gxr;
	}

	public String getYxj() {
		return yxj;
	}

	public void setYxj(String yxj) {
		this.yxj = yxj;
	}
}
