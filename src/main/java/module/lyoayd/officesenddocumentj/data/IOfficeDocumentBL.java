/*
 * Business-layer contract for sent documents. Each operation takes a parameter map and returns the
 * document types, one document's detail, the result of a read-status change, document lists by
 * type or by key, or the unread count. None of them declares a checked exception.
 */
package module.lyoayd.officesenddocumentj.data;

import java.util.List;
import java.util.Map;

import module.lyoayd.officesenddocumentj.entity.ChangeStatusInfo;
import module.lyoayd.officesenddocumentj.entity.OfficeDocument;
import module.lyoayd.officesenddocumentj.entity.OfficeDocumentType;

public interface IOfficeDocumentBL {

	List<OfficeDocumentType> getTypeList(Map<String, Object> params);

	OfficeDocument getDetail(Map<String, Object> params);

	ChangeStatusInfo ChangeStatus(Map<String, Object> params);

	List<OfficeDocument> getListByType(Map<String, Object> params);

	List<OfficeDocument> getListByKey(Map<String, Object> params);

	Integer getUnreadCount(Map<String, Object> params);
}
