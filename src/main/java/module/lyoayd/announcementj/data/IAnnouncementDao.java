package module.lyoayd.announcementj.data;

import java.util.List;
import java.util.Map;

import module.lyoayd.announcementj.entity.Announcement;
import module.lyoayd.announcementj.entity.AnnouncementType;

public interface IAnnouncementDao {
	/**
	 *  获取公告类型
	 * @param filter
	 * @return
	 * @throws Exception
	 */
	List<AnnouncementType> getAnnType(Map<String, Object> filter)
			throws Exception;

	/**
	 * 通过类型获取列表
	 * 
	 * @param filter
	 * @return
	 */
	List<Announcement> getAnnListByType(Map<String, Object> filter)
			throws Exception;

	/**
	 * 通过标题搜索获取列表
	 * 
	 * @param filter
	 * @return
	 */
	List<Announcement> getListByTitle(Map<String, Object> filter)
			throws Exception;

	/**
	 * 获取详情
	 * 
	 * @param filter
	 * @return
	 */
	Announcement getAnnDetail(Map<String, Object> filter) throws Exception;
	
	/**
	 * 获取总条数
	 * @param filter
	 * @return
	 */
	int getCount(Map<String, Object> filter) throws Exception;
	/**
	 * 获取未读条数
	 * @param filter
	 * @return
	 */
	int getUnreadCount(Map<String, Object> filter) throws Exception;
	int getTitleCount(Map<String, Object> filter) throws Exception;
}
