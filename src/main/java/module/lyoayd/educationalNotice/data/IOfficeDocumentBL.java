package module.lyoayd.educationalNotice.data;

import java.util.List;
import java.util.Map;

import module.lyoayd.educationalNotice.entity.OfficeDocument;

public interface IOfficeDocumentBL {
	/**
	 * 获取列表
	 * @param params
	 * @return
	 */
	List<OfficeDocument> getListByType(Map<String, Object> params);
	/**
	 * 获取详情
	 * @param params
	 * @return
	 */
	OfficeDocument getDetail(Map<String, Object> params);
}
