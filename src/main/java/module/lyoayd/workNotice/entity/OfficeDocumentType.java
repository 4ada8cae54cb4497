/*
 * Holds a dm and mc string pair, filled by OfficeDocumentDaoImpl.getTypeList from each reply row.
 */
package module.lyoayd.workNotice.entity;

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
