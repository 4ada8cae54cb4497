/*
 * Built by getDetail from one reply map. Each field is "" rather than null when its key is
 * missing, because str converts absent values.
 */
package module.lyyd.leave.entity;

/**
 * 一条已提交申请的详情.
 */
public class TodoitemDetail {
	private String dealId;
	private String tProcessUNID;
	private String userName;

	public String getDealId() {
		return dealId;
	}

	public void setDealId(String dealId) {
		this.dealId = dealId;
	}

	public String getTProcessUNID() {
		return tProcessUNID;
	}

	public void setTProcessUNID(String tProcessUNID) {
		this.tProcessUNID = tProcessUNID;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
