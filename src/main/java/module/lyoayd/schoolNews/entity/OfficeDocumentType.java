/*
 * Plain holder for one document type, filled from a response's dm and mc values by
 * OfficeDocumentDaoImpl.getTypeList.
 */
package module.lyoayd.schoolNews.entity;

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
