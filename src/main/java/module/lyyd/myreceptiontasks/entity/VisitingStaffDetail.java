/*
 * Holds one visitor's details as ten strings. Getters and setters store and return the values
 * unchanged, every field stays null until it is set, and nothing here supplies defaults or
 * validates input.
 */
package module.lyyd.myreceptiontasks.entity;

/**
 * 来访人员详情
 */
public class VisitingStaffDetail {

	private String visitorHabit;
	private String visitorName;
	private String visitorPhone;
	private String visitorSex;
	/**
	 * Age is a string, so there is no numeric parsing or range check here and any text is
	 * accepted.
	 */
	private String visitorAge;
	private String visitorNation;
	private String visitorRoom;
	private String visitorPosition;
	private String visitorRemark;
	/**
	 * The hotel name sits beside the room field but is stored independently; neither is checked
	 * against the other.
	 */
	private String hotelname;

	public String getVisitorHabit() {
		return visitorHabit;
	}

	public void setVisitorHabit(String visitorHabit) {
		this.visitorHabit = visitorHabit;
	}

	public String getVisitorName() {
		return visitorName;
	}

	public void setVisitorName(String visitorName) {
		this.visitorName = visitorName;
	}

	public String getVisitorPhone() {
		return visitorPhone;
	}

	public void setVisitorPhone(String visitorPhone) {
		this.visitorPhone = visitorPhone;
	}

	public String getVisitorSex() {
		return visitorSex;
	}

	public void setVisitorSex(String visitorSex) {
		this.visitorSex = visitorSex;
	}

	public String getVisitorAge() {
		return visitorAge;
	}

	public void setVisitorAge(String visitorAge) {
		this.visitorAge = visitorAge;
	}

	public String getVisitorNation() {
		return visitorNation;
	}

	public void setVisitorNation(String visitorNation) {
		this.visitorNation = visitorNation;
	}

	public String getVisitorRoom() {
		return visitorRoom;
	}

	public void setVisitorRoom(String visitorRoom) {
		this.visitorRoom = visitorRoom;
	}

	public String getVisitorPosition() {
		return visitorPosition;
	}

	public void setVisitorPosition(String visitorPosition) {
		this.visitorPosition = visitorPosition;
	}

	public String getVisitorRemark() {
		return visitorRemark;
	}

	public void setVisitorRemark(String visitorRemark) {
		this.visitorRemark = visitorRemark;
	}

	public String getHotelname() {
		return hotelname;
	}

	public void setHotelname(String hotelname) {
		this.hotelname = hotelname;
	}
}
