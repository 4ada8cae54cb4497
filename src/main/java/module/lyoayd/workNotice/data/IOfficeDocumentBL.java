/*
 * Business-layer contract for office documents: a type list, one document's detail, and document
 * lists by type or by keyword, each driven by a parameter map.
 */
package module.lyoayd.workNotice.data;

import java.util.List;
import java.util.Map;

import module.lyoayd.workNotice.entity.OfficeDocument;
import module.lyoayd.workNotice.entity.OfficeDocumentType;

public interface IOfficeDocumentBL {
	public List<OfficeDocumentType> getTypeList(Map<String, Object> params);
	public OfficeDocument getDetail(Map<String, Object> params);
	public List<OfficeDocument> getListByType(Map<String, Object> params);
	public List<OfficeDocument> getListByKey(Map<String, Object> params);
}
