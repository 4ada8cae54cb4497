package module.lyoayd.learningInfo.data;

import java.util.List;
import java.util.Map;

import module.lyoayd.learningInfo.entity.OfficeDocument;
import module.lyoayd.learningInfo.entity.OfficeDocumentType;

/**
 * Business layer for received documents. Unlike IOfficeDocumentDao, these methods declare no
 * checked exceptions.
 */
public interface IOfficeDocumentBL {
	/**
	 * 收文类型
	 * 
	 * @param params
	 * @return
	 */
	public List<OfficeDocumentType> getTypeList(Map<String, Object> params);

	/**
	 * 文件主体内容信息
	 * 
	 * @param params
	 * @return
	 */
	public OfficeDocument getDetail(Map<String, Object> params);

	/**
	 * 根据收文类型获取收文列表
	 * 
	 * @param params
	 * @return
	 */
	public List<OfficeDocument> getListByType(Map<String, Object> params);

	/**
	 * 根据关键字查询收文列表
	 * 
	 * @param params
	 * @return
	 */
	public List<OfficeDocument> getListByKey(Map<String, Object> params);
}
