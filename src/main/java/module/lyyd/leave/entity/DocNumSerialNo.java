/*
 * Holds the serialNo that getDocNumSerialNo copies from the reply.
 */
package module.lyyd.leave.entity;

/**
 * 文号流水号.
 */
public class DocNumSerialNo {
	private String serialNo;

	public String getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}
}
