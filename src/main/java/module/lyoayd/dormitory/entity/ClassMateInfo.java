/*
 * Bean for one roommate: six String fields with plain getters and setters and no checks.
 */
package module.lyoayd.dormitory.entity;

/**
 * One roommate (DormitoryDaoImpl.getClassMateInfo sets every field, "" for missing values).
 */
public class ClassMateInfo {
	/**
	 * The six fields share one declaration. Each starts as null, and any new field needs its own
	 * accessor pair added by hand.
	 */
	private String flag,stuid,studentName,nj,departmentName,imgUrl;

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

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
