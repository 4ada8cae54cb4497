/*
 * Data-access contract matching IOfficeDocumentBL method for method, except that each call may
 * throw, leaving the business layer to decide how failures reach callers.
 */
package module.lyoayd.schoolNews.data;

import java.util.List;
import java.util.Map;

import module.lyoayd.schoolNews.entity.OfficeDocument;
import module.lyoayd.schoolNews.entity.OfficeDocumentType;

public interface IOfficeDocumentDao {
	public List<OfficeDocumentType> getTypeList(Map<String, Object> map) throws Exception;
	public OfficeDocument getDetail(Map<String, Object> map) throws Exception;
	public List<OfficeDocument> getListByType(Map<String, Object> map) throws Exception;
	public List<OfficeDocument> getListByKey(Map<String, Object> map) throws Exception;
}
