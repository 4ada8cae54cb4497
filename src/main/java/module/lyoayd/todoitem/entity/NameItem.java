/*
 * Id and name strings for one entry, filled by GetName, with "" for any missing key.
 */
package module.lyoayd.todoitem.entity;

/**
 * 会议室申请: 会议室名称.
 */
public class NameItem {
	private String nameId;
	private String name;

	public String getNameId() {
		return nameId;
	}

	public void setNameId(String nameId) {
		this.nameId = nameId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
