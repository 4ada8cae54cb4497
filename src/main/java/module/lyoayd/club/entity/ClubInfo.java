/*
 * Holds one club list row as four string properties; ClubListAdapter shows hdmc, zbdw and sj, and
 * sends pkid to the detail screen.
 */
package module.lyoayd.club.entity;

public class ClubInfo {
	private String zbdw;
	private String hdmc;
	private String pkid;
	private String sj;
	public String getZbdw() {
		return zbdw;
	}
	public void setZbdw(String zbdw) {
		this.zbdw = zbdw;
	}
	public String getHdmc() {
		return hdmc;
	}
	public void setHdmc(String hdmc) {
		this.hdmc = hdmc;
	}
	public String getPkid() {
		return pkid;
	}
	public void setPkid(String pkid) {
		this.pkid = pkid;
	}
	public String getSj() {
		return sj;
	}
	public void setSj(String sj) {
		this.sj = sj;
	}
	
}
