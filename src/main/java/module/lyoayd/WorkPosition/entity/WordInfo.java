/*
 * Holds the summary fields of one work-study post shown in a list row, all as strings filled by
 * WorkQueryDaoImpl.getWordInfoList. WorkListAdapter shows postname, peoplenumber and expirydate as
 * they are and joins payment with a suffix decoded from paymentunit; pkid is filled but not read
 * by the adapter.
 */
package module.lyoayd.WorkPosition.entity;

/**
 * 勤工助学岗位
 */
public class WordInfo {

	String paymentunit;
	String payment;
	String postname;
	String pkid;
	String expirydate;
	String peoplenumber;
	
	public String getPaymentunit() {
		return paymentunit;
	}
	public void setPaymentunit(String paymentunit) {
		this.paymentunit = paymentunit;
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
	public String getPkid() {
		return pkid;
	}
	public void setPkid(String pkid) {
		this.pkid = pkid;
	}
	public String getExpirydate() {
		return expirydate;
	}
	public void setExpirydate(String expirydate) {
		this.expirydate = expirydate;
	}
	public String getPeoplenumber() {
		return peoplenumber;
	}
	public void setPeoplenumber(String peoplenumber) {
		this.peoplenumber = peoplenumber;
	}
	
	
}
