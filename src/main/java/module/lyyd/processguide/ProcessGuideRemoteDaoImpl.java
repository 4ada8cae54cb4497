/*
 * Fetches the guide rows through getList, maps each one to a ProcessGuideInfo and groups the
 * entries by their numeric step.
 */
package module.lyyd.processguide;

import android.content.Context;
import android.os.Handler;

import common.core.BaseRemoteDaoImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 迎新流程指南 DAO: 服务器按事项返回列表, 这里按步骤序号(bzxh)分组.
 */
public class ProcessGuideRemoteDaoImpl extends BaseRemoteDaoImpl {

	public ProcessGuideRemoteDaoImpl(Handler handler, Context context, String module, String basePath, String moduleId) {
		super(handler, context, module, basePath, moduleId);
	}

	public Map<Integer, List<ProcessGuideInfo>> getProcessGuide(Map<String, Object> params) throws Exception {
		setActionName(Constants.ACTION_GET_PROCESS_GUIDE);
		List<Map<String, Object>> list = getList(params);
		// A null list is passed on as null, and an empty list gives an empty map.
		if (list == null) {
			return null;
		}
		// TreeMap keeps the steps in ascending numeric order, so step 10 comes after step 2, where
		// string keys would put it first.
		Map<Integer, List<ProcessGuideInfo>> steps = new TreeMap<Integer, List<ProcessGuideInfo>>();
		for (Map<String, Object> m : list) {
			ProcessGuideInfo info = new ProcessGuideInfo();
			info.setBzxh(m.get("bzxh") == null ? "" : m.get("bzxh").toString());
			info.setMc(m.get("mc") == null ? "" : m.get("mc").toString());
			info.setDd(m.get("dd") == null ? "" : m.get("dd").toString());
			info.setSj(m.get("sj") == null ? "" : m.get("sj").toString());
			info.setSm(m.get("sm") == null ? "" : m.get("sm").toString());
			// 步骤序号不是数字时抛出异常, 业务层返回null
			Integer step = Integer.valueOf(info.getBzxh().trim());
			// Keys are the trimmed bzxh, so " 3 " groups with 3, and an empty bzxh fails like any
			// other non-number; within a step, entries keep the server's order.
			if (!steps.containsKey(step)) {
				steps.put(step, new ArrayList<ProcessGuideInfo>());
			}
			steps.get(step).add(info);
		}
		return steps;
	}
}
