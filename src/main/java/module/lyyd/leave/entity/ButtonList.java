/*
 * Plain holder for one button's id and display name; nothing here fills or validates either field.
 */
package module.lyyd.leave.entity;

/**
 * 当前节点上的一个办理按钮.
 */
public class ButtonList {
	private String buttonId;
	private String buttonName;

	public String getButtonId() {
		return buttonId;
	}

	public void setButtonId(String buttonId) {
		this.buttonId = buttonId;
	}

	public String getButtonName() {
		return buttonName;
	}

	public void setButtonName(String buttonName) {
		this.buttonName = buttonName;
	}
}
