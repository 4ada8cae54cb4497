/*
 * Data-access contract that mirrors IOfficeDocumentBL operation for operation, except that every
 * method may throw Exception. OfficeDocumentBLImpl catches these exceptions and returns null in
 * their place.
 */
package module.lyoayd.officesenddocumentj.data;

import java.util.List;
import java.util.Map;

import module.lyoayd.officesenddocumentj.entity.ChangeStatusInfo;
import module.lyoayd.officesenddocumentj.entity.OfficeDocument;
import module.lyoayd.officesenddocumentj.entity.OfficeDocumentType;

public interface IOfficeDocumentDao {
	public List<OfficeDocumentType> getTypeList(Map<String, Object> map) throws Exception;

	public OfficeDocument getDetail(Map<String, Object> map) throws Exception;

	public ChangeStatusInfo ChangeStatus(Map<String, Object> map) throws Exception;

	public List<OfficeDocument> getListByType(Map<String, Object> map) throws Exception;

	public List<OfficeDocument> getListByKey(Map<String, Object> map) throws Exception;

	/**
	 * The implementation returns 0 when the server returns no object.
	 */
	public Integer getUnreadCount(Map<String, Object> map) throws Exception;
}
