/*
 * Data-access contract mirroring IOfficeDocumentBL, except that every method may throw;
 * OfficeDocumentBLImpl catches those exceptions and returns null instead.
 */
package module.lyoayd.workNotice.data;

import java.util.List;
import java.util.Map;

import module.lyoayd.workNotice.entity.OfficeDocument;
import module.lyoayd.workNotice.entity.OfficeDocumentType;

public interface IOfficeDocumentDao {
	public List<OfficeDocumentType> getTypeList(Map<String, Object> params) throws Exception;
	public OfficeDocument getDetail(Map<String, Object> params) throws Exception;
	public List<OfficeDocument> getListByType(Map<String, Object> params) throws Exception;
	public List<OfficeDocument> getListByKey(Map<String, Object> params) throws Exception;
}
