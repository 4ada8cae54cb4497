/*
 * Result of getOpenProcess. When built there, currentNode is never null and configList is at most
 * empty, even when the reply lacks them; getters only return what the setters stored.
 */
package module.lyyd.leave.entity;

import java.util.List;

/**
 * 打开的流程: 名称, 当前节点和表单字段配置.
 */
public class ProcessInfo {
	private String processName;
	private CurrentNode currentNode;
	private List<ConfigList> configList;

	public String getProcessName() {
		return processName;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}

	public CurrentNode getCurrentNode() {
		return currentNode;
	}

	public void setCurrentNode(CurrentNode currentNode) {
		this.currentNode = currentNode;
	}

	public List<ConfigList> getConfigList() {
		return configList;
	}

	public void setConfigList(List<ConfigList> configList) {
		this.configList = configList;
	}
}
