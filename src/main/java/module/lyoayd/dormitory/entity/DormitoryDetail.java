/*
 * Bean for one accommodation record: thirteen String fields declared together, each read and
 * written through a plain accessor with no validation or conversion.
 */
package module.lyoayd.dormitory.entity;

/**
 * One student's accommodation record (DormitoryDaoImpl.getSearchDetail sets every field, "" for
 * missing values). The picture is set as setImgurl (the reply key "imgurl") and read as getImgUrl.
 */
public class DormitoryDetail {
	/**
	 * Every value is text, population and feestandard included, so numeric use needs parsing by
	 * the caller; unset fields are null.
	 */
	private String roomname,flag,stuid,floorname,mobilePhone,campusName,feestandard,studentName,className,flowname,departmentName,population,imgUrl;

	public String getRoomname() {
		return roomname;
	}

	public void setRoomname(String roomname) {
		this.roomname = roomname;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getStuid() {
		return stuid;
	}

	public void setStuid(String stuid) {
		this.stuid = stuid;
	}

	public String getFloorname() {
		return floorname;
	}

	public void setFloorname(String floorname) {
		this.floorname = floorname;
	}

	/**
	 * mobilePhone stays a String, so leading zeros or a plus sign are kept as given.
	 */
	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public String getCampusName() {
		return campusName;
	}

	public void setCampusName(String campusName) {
		this.campusName = campusName;
	}

	public String getFeestandard() {
		return feestandard;
	}

	public void setFeestandard(String feestandard) {
		this.feestandard = feestandard;
	}

	public String getStudentName() {
		return studentName;
	}

	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getFlowname() {
		return flowname;
	}

	public void setFlowname(String flowname) {
		this.flowname = flowname;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public String getPopulation() {
		return population;
	}

	public void setPopulation(String population) {
		this.population = population;
	}

	/**
	 * Returns whatever setImgurl stored; no URL checking or prefixing happens here.
	 */
	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgurl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
