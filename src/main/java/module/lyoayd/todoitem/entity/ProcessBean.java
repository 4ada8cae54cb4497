/*
 * Built by openProcess from one reply object; every field is a string except nextNodeList.
 */
package module.lyoayd.todoitem.entity;

import java.util.List;

/**
 * 打开的流程: 当前节点及其后续节点名称 (nextNodeList 为空表示最后一个节点).
 */
public class ProcessBean {
	private String processId;
	private String nodeId;
	private String nodeName;
	/**
	 * openProcess never leaves this null: an absent key gives an empty list, and otherwise it
	 * holds the parsed array's strings.
	 */
	private List<String> nextNodeList;

	public String getProcessId() {
		return processId;
	}

	public void setProcessId(String processId) {
		this.processId = processId;
	}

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

	public List<String> getNextNodeList() {
		return nextNodeList;
	}

	public void setNextNodeList(List<String> nextNodeList) {
		this.nextNodeList = nextNodeList;
	}
}
