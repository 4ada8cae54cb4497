package module.lyoayd.filePass.data;

import java.util.List;
import java.util.Map;

import module.lyoayd.filePass.entity.OfficeDocument;

/**
 * 红头文件业务逻辑接口
 * @ClassName: IOfficeDocumentBL
 * @Description: 红头文件业务逻辑接口
 */
public interface IOfficeDocumentBL {

    /**
     * 获取文件列表。
     * @Title: getListByType
     * @Description: 获取文件列表。
     * @param queryMap
     * @return List<OfficeDocument>   
     */
	public List<OfficeDocument> getListByType(Map<String,Object> queryMap);

    /**
     * 获取文件详情。
     * @Title: getDetail
     * @Description: 获取文件详情。
     * @param queryMap
     * @return OfficeDocument   
     */
	public OfficeDocument getDetail(Map<String,Object> queryMap);

}
