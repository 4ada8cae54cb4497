/*
 * Id and name strings for one type entry, filled by getSeniorType, with "" for any missing key.
 */
package module.lyoayd.todoitem.entity;

/**
 * 文号大类.
 */
public class DocType {
	private String typeId;
	private String typeName;

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
}
