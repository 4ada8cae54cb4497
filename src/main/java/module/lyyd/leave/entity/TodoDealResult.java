/*
 * Holds the two ids that runProcess copies from the reply, each "" when the reply lacks it.
 */
package module.lyyd.leave.entity;

/**
 * 办理结果: 服务器保存的申请编号.
 */
public class TodoDealResult {
	private String dealId;
	private String tProcessUNID;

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
}
