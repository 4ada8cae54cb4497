/*
 * Plain data holder for one schedule entry: every field is a String with a matching getter and
 * setter, and nothing is checked or converted, so any value, null included, is stored and returned
 * exactly as given.
 */
package module.lyyd.myschedule.entity;

/**
 * Times are kept as text rather than date types, so ordering or comparing entries needs parsing by
 * whoever reads them.
 */
public class DetailInfo {
	private String scheduleId; // 记录id
	/**
	 * Has no comment and no logic attached; its meaning is not set by this class.
	 */
	private String timeflag;
	private String taskId; // 日程唯一编号
	private String startTimeReal; // 系统时间
	private String endTimeReal; // 系统时间
	private String startTime; // 开始时间
	private String title; // 主题
	private String endTime; // 结束时间
	private String locate; // 地点
	private String scheduleColor; // 日程颜色
	private String taskType; // 类别

	public String getScheduleId() {
		return scheduleId;
	}

	public void setScheduleId(String scheduleId) {
		this.scheduleId = scheduleId;
	}

	public String getTimeflag() {
		return timeflag;
	}

	public void setTimeflag(String timeflag) {
		this.timeflag = timeflag;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getStartTimeReal() {
		return startTimeReal;
	}

	public void setStartTimeReal(String startTimeReal) {
		this.startTimeReal = startTimeReal;
	}

	public String getEndTimeReal() {
		return endTimeReal;
	}

	public void setEndTimeReal(String endTimeReal) {
		this.endTimeReal = endTimeReal;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getLocate() {
		return locate;
	}

	public void setLocate(String locate) {
		this.locate = locate;
	}

	public String getScheduleColor() {
		return scheduleColor;
	}

	public void setScheduleColor(String scheduleColor) {
		this.scheduleColor = scheduleColor;
	}

	public String getTaskType() {
		return taskType;
	}

	public void setTaskType(String taskType) {
		this.taskType = taskType;
	}

}
