package module.lyoayd.filePass.data;

import java.util.List;
import java.util.Map;

import module.lyoayd.filePass.entity.OfficeDocument;

/**
 * @ClassName: IOfficeDocumentDao.java
 * @Description: 红头文件
 */
public interface IOfficeDocumentDao {
    /**
     * 获取红头文件列表。
     */
    public List<OfficeDocument> getListByType(Map<String,Object> queryMap) throws Exception;

    /**
     * 获取红头文件详情。
     */
    public OfficeDocument getDetail(Map<String,Object> queryMap) throws Exception;
}
