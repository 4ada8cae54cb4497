/*
 * Carries the state of one process node as a set of independently settable properties, nearly all
 * of them Strings, plus a list of ButtonList entries. No method here checks or links the values,
 * and each getter returns what its setter last stored. Only getButtonMapList alters what it
 * returns, giving an empty list instead of null. Readers therefore have to parse flags, counts and
 * times themselves and handle null for every String property.
 */
package module.lyyd.leave.entity;

import java.util.ArrayList;
import java.util.List;

public class CurrentNode {
	/**
	 * Every String field starts as null and stays null until its setter is called; there are no
	 * defaults and no constructor logic.
	 */
	private String actionId;
	private String approvalAutoFlag;
	private String approvalFormNumber;
	private String approvalFormOwner;
	/**
	 * A _show field is a separate property from the field it shadows. Setting approvalFormOwner
	 * leaves approvalFormOwner_show unchanged, and the reverse.
	 */
	private String approvalFormOwner_show;
	private String approvalMsg;//审批信息（如：user01/dept/org=加签意见：user01/dept/org(2016-05-12 11:16:56.029)）
	/**
	 * May hold null. Only the getter hides that, so code in this class that reads the field
	 * directly must still check for it.
	 */
	private List<ButtonList> buttonMapList;
	private String cusApprovalFormNum;
	private String defaultRemark;//退回原因（默认的办理意见）
	/**
	 * exceedTime, firstTriggerTime and repeatTime are kept as raw text with no parsing into dates
	 * or numbers, so a bad value only surfaces where a reader converts it.
	 */
	private String exceedTime;
	private String extNodeType;
	private String fieldConfig;//传输dealkey
	private String firstTriggerTime;
	private String formNumber;
	private String formNumberForMobile;
	private String isSequential;
	/**
	 * loopType and isSequential, like the other type and flag fields, are stored as text with no
	 * check on their content.
	 */
	private String loopType;
	private String noUserAutoFlag;
	private String nodeId;
	private String nodeName;
	private String nodeType;
	private String orUnid;
	/**
	 * ownerMaxUserNum and ownerMinUserNum are Strings, with no check that either is numeric or
	 * that min is not above max. For example, a max of "3" and a min of "5" are stored together
	 * unchanged.
	 */
	private String ownerMaxUserNum;
	private String ownerMinUserNum;
	private String ownerSelectFlag;
	private String ownerSelectType;
	private String ownerUserSize;
	private String potentialOwner;
	private String potentialOwner_show;
	private String processId;
	private String remarkAcl;
	private String remarkAcl_show;
	private String remarkBlankFlag;
	private String remarkInfo;
	private String remarkNullFlag;
	private String remarkType;
	private String remarkType_show;
	private String repeatTime;
	private String selfAutoFlag;
	private String subFormCollapsed;
	private String subFormCollapsedTitle;
	private String subFormNumberDelete;
	private String subFormNumberLoad;
	/**
	 * undefined is a plain String like the others, reachable only through getUndefined and
	 * setUndefined.
	 */
	private String undefined;
	private String usePostOwner;
	
	/**
	 * When the field is null, each call builds a new empty ArrayList, so two calls return
	 * different objects and anything added to the returned list is lost. Once a list is set, the
	 * same list comes back and edits through it change this node.
	 */
	public List<ButtonList> getButtonMapList() {
		return buttonMapList==null?new ArrayList<ButtonList>():buttonMapList;
	}
	/**
	 * Accepts null, which puts the getter back into returning fresh empty lists.
	 */
	public void setButtonMapList(List<ButtonList> buttonMapList) {
		this.buttonMapList = buttonMapList;
	}
	public String getActionId() {
		return actionId;
	}
	public void setActionId(String actionId) {
		this.actionId = actionId;
	}
	/**
	 * approvalAutoFlag, noUserAutoFlag and selfAutoFlag hold text, not booleans, so their values
	 * are whatever was last set.
	 */
	public String getApprovalAutoFlag() {
		return approvalAutoFlag;
	}
	public void setApprovalAutoFlag(String approvalAutoFlag) {
		this.approvalAutoFlag = approvalAutoFlag;
	}
	public String getApprovalFormNumber() {
		return approvalFormNumber;
	}
	public void setApprovalFormNumber(String approvalFormNumber) {
		this.approvalFormNumber = approvalFormNumber;
	}
	public String getApprovalFormOwner() {
		return approvalFormOwner;
	}
	public void setApprovalFormOwner(String approvalFormOwner) {
		this.approvalFormOwner = approvalFormOwner;
	}
	public String getApprovalFormOwner_show() {
		return approvalFormOwner_show;
	}
	public void setApprovalFormOwner_show(String approvalFormOwner_show) {
		this.approvalFormOwner_show = approvalFormOwner_show;
	}
	public String getApprovalMsg() {
		return approvalMsg;
	}
	public void setApprovalMsg(String approvalMsg) {
		this.approvalMsg = approvalMsg;
	}
	public String getCusApprovalFormNum() {
		return cusApprovalFormNum;
	}
	public void setCusApprovalFormNum(String cusApprovalFormNum) {
		this.cusApprovalFormNum = cusApprovalFormNum;
	}
	public String getDefaultRemark() {
		return defaultRemark;
	}
	public void setDefaultRemark(String defaultRemark) {
		this.defaultRemark = defaultRemark;
	}
	public String getExceedTime() {
		return exceedTime;
	}
	public void setExceedTime(String exceedTime) {
		this.exceedTime = exceedTime;
	}
	public String getExtNodeType() {
		return extNodeType;
	}
	public void setExtNodeType(String extNodeType) {
		this.extNodeType = extNodeType;
	}
	/**
	 * Returns the raw fieldConfig string unchanged; any splitting or parsing is up to the caller.
	 */
	public String getFieldConfig() {
		return fieldConfig;
	}
	public void setFieldConfig(String fieldConfig) {
		this.fieldConfig = fieldConfig;
	}
	public String getFirstTriggerTime() {
		return firstTriggerTime;
	}
	public void setFirstTriggerTime(String firstTriggerTime) {
		this.firstTriggerTime = firstTriggerTime;
	}
	public String getFormNumber() {
		return formNumber;
	}
	public void setFormNumber(String formNumber) {
		this.formNumber = formNumber;
	}
	public String getFormNumberForMobile() {
		return formNumberForMobile;
	}
	public void setFormNumberForMobile(String formNumberForMobile) {
		this.formNumberForMobile = formNumberForMobile;
	}
	public String getIsSequential() {
		return isSequential;
	}
	public void setIsSequential(String isSequential) {
		this.isSequential = isSequential;
	}
	public String getLoopType() {
		return loopType;
	}
	public void setLoopType(String loopType) {
		this.loopType = loopType;
	}
	public String getNoUserAutoFlag() {
		return noUserAutoFlag;
	}
	public void setNoUserAutoFlag(String noUserAutoFlag) {
		this.noUserAutoFlag = noUserAutoFlag;
	}
	/**
	 * nodeId, nodeName and processId are independent values; nothing here ties a node to a process
	 * or keeps the id unique.
	 */
	public String getNodeId() {
		return nodeId;
	}
	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}
	public String getNodeName() {
		return nodeName;
	}
	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}
	public String getNodeType() {
		return nodeType;
	}
	public void setNodeType(String nodeType) {
		this.nodeType = nodeType;
	}
	public String getOrUnid() {
		return orUnid;
	}
	public void setOrUnid(String orUnid) {
		this.orUnid = orUnid;
	}
	public String getOwnerMaxUserNum() {
		return ownerMaxUserNum;
	}
	public void setOwnerMaxUserNum(String ownerMaxUserNum) {
		this.ownerMaxUserNum = ownerMaxUserNum;
	}
	public String getOwnerMinUserNum() {
		return ownerMinUserNum;
	}
	public void setOwnerMinUserNum(String ownerMinUserNum) {
		this.ownerMinUserNum = ownerMinUserNum;
	}
	public String getOwnerSelectFlag() {
		return ownerSelectFlag;
	}
	public void setOwnerSelectFlag(String ownerSelectFlag) {
		this.ownerSelectFlag = ownerSelectFlag;
	}
	public String getOwnerSelectType() {
		return ownerSelectType;
	}
	public void setOwnerSelectType(String ownerSelectType) {
		this.ownerSelectType = ownerSelectType;
	}
	public String getOwnerUserSize() {
		return ownerUserSize;
	}
	public void setOwnerUserSize(String ownerUserSize) {
		this.ownerUserSize = ownerUserSize;
	}
	public String getPotentialOwner() {
		return potentialOwner;
	}
	public void setPotentialOwner(String potentialOwner) {
		this.potentialOwner = potentialOwner;
	}
	public String getPotentialOwner_show() {
		return potentialOwner_show;
	}
	public void setPotentialOwner_show(String potentialOwner_show) {
		this.potentialOwner_show = potentialOwner_show;
	}
	public String getProcessId() {
		return processId;
	}
	public void setProcessId(String processId) {
		this.processId = processId;
	}
	/**
	 * remarkAcl and remarkAcl_show, like remarkType and its _show pair, are stored separately with
	 * no syncing between them.
	 */
	public String getRemarkAcl() {
		return remarkAcl;
	}
	public void setRemarkAcl(String remarkAcl) {
		this.remarkAcl = remarkAcl;
	}
	public String getRemarkAcl_show() {
		return remarkAcl_show;
	}
	public void setRemarkAcl_show(String remarkAcl_show) {
		this.remarkAcl_show = remarkAcl_show;
	}
	/**
	 * remarkBlankFlag and remarkNullFlag are separate Strings; nothing here makes one depend on
	 * the other.
	 */
	public String getRemarkBlankFlag() {
		return remarkBlankFlag;
	}
	public void setRemarkBlankFlag(String remarkBlankFlag) {
		this.remarkBlankFlag = remarkBlankFlag;
	}
	public String getRemarkInfo() {
		return remarkInfo;
	}
	public void setRemarkInfo(String remarkInfo) {
		this.remarkInfo = remarkInfo;
	}
	public String getRemarkNullFlag() {
		return remarkNullFlag;
	}
	public void setRemarkNullFlag(String remarkNullFlag) {
		this.remarkNullFlag = remarkNullFlag;
	}
	public String getRemarkType() {
		return remarkType;
	}
	public void setRemarkType(String remarkType) {
		this.remarkType = remarkType;
	}
	public String getRemarkType_show() {
		return remarkType_show;
	}
	public void setRemarkType_show(String remarkType_show) {
		this.remarkType_show = remarkType_show;
	}
	public String getRepeatTime() {
		return repeatTime;
	}
	public void setRepeatTime(String repeatTime) {
		this.repeatTime = repeatTime;
	}
	public String getSelfAutoFlag() {
		return selfAutoFlag;
	}
	public void setSelfAutoFlag(String selfAutoFlag) {
		this.selfAutoFlag = selfAutoFlag;
	}
	/**
	 * The subForm properties are four unrelated Strings; nothing checks that a collapsed title
	 * exists when subFormCollapsed is set.
	 */
	public String getSubFormCollapsed() {
		return subFormCollapsed;
	}
	public void setSubFormCollapsed(String subFormCollapsed) {
		this.subFormCollapsed = subFormCollapsed;
	}
	public String getSubFormCollapsedTitle() {
		return subFormCollapsedTitle;
	}
	public void setSubFormCollapsedTitle(String subFormCollapsedTitle) {
		this.subFormCollapsedTitle = subFormCollapsedTitle;
	}
	public String getSubFormNumberDelete() {
		return subFormNumberDelete;
	}
	public void setSubFormNumberDelete(String subFormNumberDelete) {
		this.subFormNumberDelete = subFormNumberDelete;
	}
	public String getSubFormNumberLoad() {
		return subFormNumberLoad;
	}
	public void setSubFormNumberLoad(String subFormNumberLoad) {
		this.subFormNumberLoad = subFormNumberLoad;
	}
	public String getUndefined() {
		return undefined;
	}
	public void setUndefined(String undefined) {
		this.undefined = undefined;
	}
	/**
	 * Last of the plain accessors: returns usePostOwner as stored, or null if it was never set.
	 */
	public String getUsePostOwner() {
		return usePostOwner;
	}
	public void setUsePostOwner(String usePostOwner) {
		this.usePostOwner = usePostOwner;
	}
	
	
}
