/*
 * Business-layer contract for office documents: the type list, one document's detail, and document
 * lists by type or by key, each taking its request parameters as a map.
 */
package module.lyoayd.schoolNews.data;

import java.util.List;
import java.util.Map;

import module.lyoayd.schoolNews.entity.OfficeDocument;
import module.lyoayd.schoolNews.entity.OfficeDocumentType;

/**
 * 收发文
 */
public interface IOfficeDocumentBL {
	public List<OfficeDocumentType> getTypeList(Map<String, Object> map);
	public OfficeDocument getDetail(Map<String, Object> map);
	public List<OfficeDocument> getListByType(Map<String, Object> map);
	public List<OfficeDocument> getListByKey(Map<String, Object> map);
}
