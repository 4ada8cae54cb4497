/*
 * Plain bean with two string fields, dz and mc, each read and written only through its own getter
 * and setter.
 */
package module.lyoayd.officesenddocumentj.entity;

/**
 * 收文和发文的里面所包含的附件
 */

public class Attachment {
	/**
	 * 文件展示的链接
	 */
	private String dz;
	/**
	 * 文件展示时候的内容
	 */
	private String mc;
	
	public String getDz() {
		return dz;
	}
	public void setDz(String dz) {
		this.dz = dz;
	}
	public String getMc() {
		return mc;
	}
	public void setMc(String mc) {
		this.mc = mc;
	}
	
}
