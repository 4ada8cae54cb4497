package module.lyyd.professionintroduction;

import java.util.List;
import java.util.Map;

/**
 * 专业介绍
 */
public interface IProfessionIntroductionBL {

	/** 专业列表 */
	List<ProfessionIntroduction> getProfessionIntroductionList(Map<String, Object> params);

	/** 专业详情(xlh) */
	ProfessionIntroduction getProfessionIntroductionDetail(Map<String, Object> params);
}
