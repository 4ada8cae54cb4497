/*
 * Declares the data-access queries behind IWorkQueryBL; unlike the business layer, both may throw
 * to report a failed fetch.
 */
package module.lyoayd.WorkPosition.data;

import java.util.List;
import java.util.Map;

import module.lyoayd.WorkPosition.entity.WordDetail;
import module.lyoayd.WorkPosition.entity.WordInfo;

/**
 * 勤工助学岗位
 */
public interface IWorkQueryDao {
	public List<WordInfo> getWordInfoList(Map<String, Object> query) throws Exception;
	public WordDetail getWordDetail(Map<String, Object> query) throws Exception ;
}
