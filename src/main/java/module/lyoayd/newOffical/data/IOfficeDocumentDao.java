/*
 * Remote calls behind the document list and detail. OfficeDocumentBLImpl catches whatever either
 * method throws and returns null.
 */
package module.lyoayd.newOffical.data;

import java.util.List;
import java.util.Map;

import module.lyoayd.newOffical.entity.OfficeDocument;

/**
 * 公文档案远程数据访问层: 服务器没有数据时返回 null.
 */
public interface IOfficeDocumentDao {
	List<OfficeDocument> getListByType(Map<String, Object> params) throws Exception;

	OfficeDocument getDetail(Map<String, Object> params) throws Exception;
}
