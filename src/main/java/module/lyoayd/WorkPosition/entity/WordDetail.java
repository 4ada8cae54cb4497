/*
 * Holds the full description of one work-study post as plain strings, filled by
 * WorkQueryDaoImpl.getWordDetail from the detail response map. Each field has a getter and setter
 * with no checks. After that mapping no field is null, since absent keys become empty strings, but
 * an instance built any other way starts with all fields null.
 */
package module.lyoayd.WorkPosition.entity;

/**
 * 勤工助学岗位详情
 */
public class WordDetail {

	//电话
	String phone;
	//申请范围
	String applyscope;
	//工资
	String payment;
	//岗位名称
	String postname;
	//招聘人数
	String postnumber;
	//截止日期
	String expirydate;
	//带教老师
	String teacherName;
	//工资单位
	String paymentunit;
	//工作地点
	String workaddress;
	//岗位单位的名称 postunitnames
	String postunitnames;
	//岗位要求
	String postrequest;
	//申请开始时间  
	String acceptstartdate;
	//岗位类别 postkin
	String postkin;
	
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getApplyscope() {
		return applyscope;
	}
	public void setApplyscope(String applyscope) {
		this.applyscope = applyscope;
	}
	public String getPayment() {
		return payment;
	}
	public void setPayment(String payment) {
		this.payment = payment;
	}
	public String getPostname() {
		return postname;
	}
	public void setPostname(String postname) {
		this.postname = postname;
	}
	/**
	 * Filled from the response's "peoplenumber" key rather than a "postnumber" key, so it matches
	 * WordInfo's peoplenumber for the same post.
	 */
	public String getPostnumber() {
		return postnumber;
	}
	public void setPostnumber(String postnumber) {
		this.postnumber = postnumber;
	}
	public String getExpirydate() {
		return expirydate;
	}
	public void setExpirydate(String expirydate) {
		this.expirydate = expirydate;
	}
	public String getTeacherName() {
		return teacherName;
	}
	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}
	/**
	 * Stores the raw pay-unit code, not a label; the list adapter decodes the matching WordInfo
	 * code, with 1 to 4 meaning hour, day, month and semester.
	 */
	public String getPaymentunit() {
		return paymentunit;
	}
	public void setPaymentunit(String paymentunit) {
		this.paymentunit = paymentunit;
	}
	public String getWorkaddress() {
		return workaddress;
	}
	public void setWorkaddress(String workaddress) {
		this.workaddress = workaddress;
	}
	public String getPostunitnames() {
		return postunitnames;
	}
	public void setPostunitnames(String postunitnames) {
		this.postunitnames = postunitnames;
	}
	public String getPostrequest() {
		return postrequest;
	}
	public void setPostrequest(String postrequest) {
		this.postrequest = postrequest;
	}
	public String getAcceptstartdate() {
		return acceptstartdate;
	}
	public void setAcceptstartdate(String acceptstartdate) {
		this.acceptstartdate = acceptstartdate;
	}
	public String getPostkin() {
		return postkin;
	}
	public void setPostkin(String postkin) {
		this.postkin = postkin;
	}
	
	
}
