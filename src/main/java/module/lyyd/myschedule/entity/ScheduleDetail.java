/*
 * Holds one custom schedule's fields as strings with plain getters and setters. Every field stays
 * null until it is set.
 */
package module.lyyd.myschedule.entity;

/**
 * 自定义日程详情
 */
public class ScheduleDetail {
	/**
	 * Start and end times are plain strings; nothing here parses them or checks that the end comes
	 * after the start.
	 */
	private String startTime; // 开始时间
	/**
	 * The colour is kept as text in whatever form it arrives.
	 */
	private String scheduleColor; // 日程颜色
	private String title; // 主题
	private String scheduleId; // 记录id
	private String scheduleContent; // 内容
	private String remindTiem; // 提醒时间
	private String endTime; // 结束时间
	/**
	 * The remind method, remind time and remind flag are stored as three independent strings, and
	 * nothing here keeps them consistent.
	 */
	private String scheduleRemind; // 提醒方式
	private String locate; // 地点
	private String remind; // 提醒

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getScheduleColor() {
		return scheduleColor;
	}

	public void setScheduleColor(String scheduleColor) {
		this.scheduleColor = scheduleColor;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getScheduleId() {
		return scheduleId;
	}

	public void setScheduleId(String scheduleId) {
		this.scheduleId = scheduleId;
	}

	public String getScheduleContent() {
		return scheduleContent;
	}

	public void setScheduleContent(String scheduleContent) {
		this.scheduleContent = scheduleContent;
	}

	public String getRemindTiem() {
		return remindTiem;
	}

	public void setRemindTiem(String remindTiem) {
		this.remindTiem = remindTiem;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getScheduleRemind() {
		return scheduleRemind;
	}

	public void setScheduleRemind(String scheduleRemind) {
		this.scheduleRemind = scheduleRemind;
	}

	public String getLocate() {
		return locate;
	}

	public void setLocate(String locate) {
		this.locate = locate;
	}

	public String getRemind() {
		return remind;
	}

	public void setRemind(String remind) {
		this.remind = remind;
	}
}
