package common.core;

import java.util.List;
import java.util.Map;

/**
 * Title: 远程服务DAO接口 <BR>
 */
public interface IBaseRemoteDao {
	/** 执行远程方法, 返回对象 */
	Map<String, Object> getObject(Map<String, Object> parameterMap) throws Exception;

	/** 执行远程方法, 返回列表 */
	List<Map<String, Object>> getList(Map<String, Object> parameterMap) throws Exception;
}
