/*
 * Holds the single value string the server returns after a flag change.
 */
package module.lyyd.mymeeting.entity;

/**
 * 变更参会/签到标记后服务器返回的值
 */
public class FlagInfo {

	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
