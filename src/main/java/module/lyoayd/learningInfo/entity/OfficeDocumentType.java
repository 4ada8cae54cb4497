/*
 * A plain holder for one document type, filled from the dm and mc keys by
 * OfficeDocumentDaoImpl.getTypeList.
 */
package module.lyoayd.learningInfo.entity;

public class OfficeDocumentType {
	/**
	 * 类型代码
	 */
	private String dm;
	/**
	 * 类型名称
	 */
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
