package module.lyyd.mymeeting.data;

import java.util.List;
import java.util.Map;

import module.lyyd.mymeeting.entity.DetailInfo;
import module.lyyd.mymeeting.entity.FlagInfo;
import module.lyyd.mymeeting.entity.ListInfo;

/**
 * 我的会议的远程数据接口
 */
public interface IMyMeetingDao {
	/** 待参加的会议列表 */
	public List<ListInfo> getToJoinList(Map<String, Object> params) throws Exception;

	/** 已参加的会议列表 */
	public List<ListInfo> getJoinedList(Map<String, Object> params) throws Exception;

	/** 待参加的会议详情 */
	public DetailInfo getToJoinDetail(Map<String, Object> params) throws Exception;

	/** 已参加的会议详情 */
	public DetailInfo getJoinedDetail(Map<String, Object> params) throws Exception;

	/** 变更参会标记 */
	public FlagInfo ChangeFlag(Map<String, Object> params) throws Exception;
}
