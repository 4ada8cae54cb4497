/*
 * A dm/mc pair of strings; both are stored and returned exactly as given, with no checks.
 */
package module.lyoayd.officesenddocumentj.entity;

/**
 * 发文类型: 代码 dm, 名称 mc.
 */
public class OfficeDocumentType {
	private String dm;
	private String mc;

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
}
