/*
 * Three strings for one sub-type entry; typeId carries the same key as DocType's typeId, so
 * entries can be matched to a DocType by that value.
 */
package module.lyoayd.todoitem.entity;

/**
 * 文号小类.
 */
public class DocSecType {
	private String typeId;
	private String secTypeId;
	private String secTypeName;

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public String getSecTypeId() {
		return secTypeId;
	}

	public void setSecTypeId(String secTypeId) {
		this.secTypeId = secTypeId;
	}

	public String getSecTypeName() {
		return secTypeName;
	}

	public void setSecTypeName(String secTypeName) {
		this.secTypeName = secTypeName;
	}
}
