package module.lyyd.processguide;

import java.util.List;
import java.util.Map;

/**
 * 迎新流程指南
 */
public interface IProcessGuideBL {

	/** 流程指南, 按步骤序号分组(序号从小到大) */
	Map<Integer, List<ProcessGuideInfo>> getProcessGuide(Map<String, Object> params);
}
