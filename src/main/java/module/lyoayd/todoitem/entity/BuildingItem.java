/*
 * Id and name strings for one building; GetBuilding fills them from buildingId and buildingName,
 * using "" for missing keys.
 */
package module.lyoayd.todoitem.entity;

/**
 * 会议室申请: 楼宇.
 */
public class BuildingItem {
	private String buildingId;
	private String buildingName;

	public String getBuildingId() {
		return buildingId;
	}

	public void setBuildingId(String buildingId) {
		this.buildingId = buildingId;
	}

	public String getBuildingName() {
		return buildingName;
	}

	public void setBuildingName(String buildingName) {
		this.buildingName = buildingName;
	}
}
