/*
 * Holds one announcement type as three strings. The list screen shows mc as a tab title and sends
 * dm as lxdm when that tab is chosen.
 */
package module.lyoayd.announcementj.entity;

/**
 * 公告类型: 代码 dm, 名称 mc, 说明 ms.
 */
public class AnnouncementType {
	private String dm;
	private String mc;
	private String ms;

	public String getDm() {
		return dm;
	}

	public void setDm(String dm) {
		this.dm = dm;
	}

	public String getMc() {
		return mc;
	}

	public void setMc(String mc) {
		this.mc = mc;
	}

	public String getMs() {
		return ms;
	}

	public void setMs(String ms) {
		this.ms = ms;
	}
}
