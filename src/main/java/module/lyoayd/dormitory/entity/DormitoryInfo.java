/*
 * Holds one dormitory search result as plain strings. DormitoryDaoImpl fills every field, using ""
 * for missing values. DormitoryAdapter shows studentName, nj and stuid directly, joins campusName,
 * flowname and roomname into one location, and loads url as the photo.
 */
package module.lyoayd.dormitory.entity;

public class DormitoryInfo {
	private String roomname,stuid,campusName,studentName,nj,flowname,url;

	public String getRoomname() {
		return roomname;
	}

	public void setRoomname(String roomname) {
		this.roomname = roomname;
	}

	public String getStuid() {
		return stuid;
	}

	public void setStuid(String stuid) {
		this.stuid = stuid;
	}

	public String getCampusName() {
		return campusName;
	}

	public void setCampusName(String campusName) {
		this.campusName = campusName;
	}

	public String getStudentName() {
		return studentName;
	}

	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}

	public String getNj() {
		return nj;
	}

	public void setNj(String nj) {
		this.nj = nj;
	}

	public String getFlowname() {
		return flowname;
	}

	public void setFlowname(String flowname) {
		this.flowname = flowname;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
