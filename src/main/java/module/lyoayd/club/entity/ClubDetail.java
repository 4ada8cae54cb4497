/*
 * Holds one club activity's detail as seven string properties with plain getters and setters and
 * no validation. ClubDaoImpl fills all seven from the "getDetail" response and substitutes an
 * empty string for any missing or null value, so an instance built there carries no null fields.
 */
package module.lyoayd.club.entity;

public class ClubDetail {
	private String zbdw;   //主办单位
	private String hdfzr;  //活动负责人
	private String dd;     //地点
	private String hdnr;   //活动内容
	private String hdmc;   //活动名称
	private String fzrlxfs;//联系方式
	private String sj;     //活动时间
	
	public String getZbdw() {
		return zbdw;
	}
	public void setZbdw(String zbdw) {
		this.zbdw = zbdw;
	}
	public String getHdfzr() {
		return hdfzr;
	}
	public void setHdfzr(String hdfzr) {
		this.hdfzr = hdfzr;
	}
	public String getDd() {
		return dd;
	}
	public void setDd(String dd) {
		this.dd = dd;
	}
	public String getHdnr() {
		return hdnr;
	}
	public void setHdnr(String hdnr) {
		this.hdnr = hdnr;
	}
	public String getHdmc() {
		return hdmc;
	}
	public void setHdmc(String hdmc) {
		this.hdmc = hdmc;
	}
	public String getFzrlxfs() {
		return fzrlxfs;
	}
	public void setFzrlxfs(String fzrlxfs) {
		this.fzrlxfs = fzrlxfs;
	}
	public String getSj() {
		return sj;
	}
	public void setSj(String sj) {
		this.sj = sj;
	}

}
