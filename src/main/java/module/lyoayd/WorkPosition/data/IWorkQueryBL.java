/*
 * Declares the business-layer queries for the work-study post list and for one post's detail, each
 * driven by a condition map.
 */
package module.lyoayd.WorkPosition.data;

import java.util.List;
import java.util.Map;

import module.lyoayd.WorkPosition.entity.WordDetail;
import module.lyoayd.WorkPosition.entity.WordInfo;

/**
 * 勤工助学岗位
 */
public interface IWorkQueryBL {
	public List<WordInfo> getWordInfoList(Map<String, Object> query);
	public WordDetail getWordDetail(Map<String, Object> query);
}
