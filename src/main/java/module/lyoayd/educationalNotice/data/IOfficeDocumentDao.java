package module.lyoayd.educationalNotice.data;

import java.util.List;
import java.util.Map;

import module.lyoayd.educationalNotice.entity.OfficeDocument;

public interface IOfficeDocumentDao {
	/**
	 * 获取列表
	 * @param params
	 * @return
	 * @throws Exception
	 */
	List<OfficeDocument> getListByType(Map<String, Object> params)throws Exception;
	/**
	 * 获取详情
	 * @param params
	 * @return
	 * @throws Exception
	 */
	OfficeDocument getDetail(Map<String, Object> params)throws Exception;
}
