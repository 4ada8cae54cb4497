package module.lyoayd.newOffical.data;

import java.util.List;
import java.util.Map;

import module.lyoayd.newOffical.entity.OfficeDocument;

/**
 * 公文档案业务逻辑层: 失败时返回 null.
 */
public interface IOfficeDocumentBL {
	/** 按分类查询档案 (userName, currentPage, pageSize) */
	List<OfficeDocument> getListByType(Map<String, Object> params);

	/** 查询档案详情 (xlh, userName) */
	OfficeDocument getDetail(Map<String, Object> params);
}
