/*
 * Carries the two strings that a schedule add, change or delete returns; result stays text and is
 * never parsed here.
 */
package module.lyyd.myschedule.entity;

/**
 * 添加/修改/删除日程的返回结果: result "1" 为成功
 */
public class ScheduleResult {
	private String pkid; // 日程id
	private String result; // 结果

	public String getPkid() {
		return pkid;
	}

	public void setPkid(String pkid) {
		this.pkid = pkid;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
