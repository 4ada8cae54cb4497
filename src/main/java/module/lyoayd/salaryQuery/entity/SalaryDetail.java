/*
 * Holds one parsed salary detail. fstItem is a flat item list, and scdItem maps each parentTitle
 * to its child items. keyMap maps a group key to the entry carrying the group sum, and keyList
 * lists header column ids in response order.
 */
package module.lyoayd.salaryQuery.entity;

import java.util.List;
import java.util.Map;

/**
 * 薪资明细信息类
 */
public class SalaryDetail {
	private List<SalaryInfo> fstItem;
	private Map<String,List<SalaryInfo>> scdItem;
	private Map<String,SalaryInfo> keyMap;
	private List<String> keyList;
	
	public List<SalaryInfo> getFstItem() {
		return fstItem;
	}
	public void setFstItem(List<SalaryInfo> fstItem) {
		this.fstItem = fstItem;
	}
	public Map<String,List<SalaryInfo>> getScdItem() {
		return scdItem;
	}
	public void setScdItem(Map<String,List<SalaryInfo>> scdItem) {
		this.scdItem = scdItem;
	}
	public Map<String,SalaryInfo> getKeyMap() {
		return keyMap;
	}
	public void setKeyMap(Map<String,SalaryInfo> keyMap) {
		this.keyMap = keyMap;
	}
	public List<String> getKeyList() {
		return keyList;
	}
	public void setKeyList(List<String> keyList) {
		this.keyList = keyList;
	}

}
