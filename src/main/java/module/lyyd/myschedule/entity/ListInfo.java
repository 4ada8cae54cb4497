/*
 * One day of the schedule: MyScheduleListVC shows rq as a heading and detail as the rows under it.
 */
package module.lyyd.myschedule.entity;

import java.util.List;

/**
 * 一天的日程: 日期 rq 和当天的日程列表
 */
public class ListInfo {
	private String rq; // 日期
	private List<DetailInfo> detail; // 当天日程

	public String getRq() {
		return rq;
	}

	public void setRq(String rq) {
		this.rq = rq;
	}

	public List<DetailInfo> getDetail() {
		return detail;
	}

	public void setDetail(List<DetailInfo> detail) {
		this.detail = detail;
	}
}
