package com.pelnevel.android.lyyd.app.services.MyMessage;

import com.pelnevel.android.lyyd.app.bean.MessageInfo;

import java.util.List;
import java.util.Map;

/**
 * These methods throw on request failure. A null return means no reply came back, and any field
 * missing from the reply is returned as an empty string.
 */
public interface IMyMessageDao {

	/** 查询消息列表
	 * @param params
	 *  sid 发送单位id，空字符串表示全部
	 *  sm 模块id，空字符串表示全部
	 *  keyword 搜索条件，空字符串表示全部
	 *  start 分页开始记录序号
	 *  size 分页返回记录个数，为-1时获取所有记录
	 *  userid 用户ID
	 * @return
	 */
	List<MessageInfo> getMessageList(final Map<String, Object> params)throws Exception;

	/** 删除某条消息
	 * @param params
	 *  msgid 消息id，支持批量处理，格式为，msgid1+msgid2+……+msgidN
	 *  userid 用户ID
	 * @return
	 * 		Error代表失败，Success代表成功
	 */
	String delete(final Map<String, Object> params)throws Exception;

	/** 获取未读消息数目
	 * @param params
	 *  userid 用户ID
	 * @return
	 */
	String getIsRead(final Map<String, Object> params)throws Exception;



	/** 设置某一个消息为已读状态
	 * @param params
	 *  msgid 消息id
	 *  userid 用户ID
	 * @return
	 * 		Error代表失败，Success代表成功
	 */
	String updateIsRead(final Map<String, Object> params)throws Exception;
}
