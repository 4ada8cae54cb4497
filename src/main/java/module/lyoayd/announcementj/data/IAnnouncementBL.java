package module.lyoayd.announcementj.data;

import java.util.List;
import java.util.Map;

import module.lyoayd.announcementj.entity.Announcement;
import module.lyoayd.announcementj.entity.AnnouncementType;

public interface IAnnouncementBL {
	
	/**
	 * 获取公告类型
	 * @param filter
	 * @return
	 */
	List<AnnouncementType> getAnnType(Map<String,Object> filter);
	/**
	 * 通过类型获取列表
	 * @param filter
	 * @return
	 */
	List<Announcement> getAnnListByType(Map<String,Object> filter);
	/**
	 * 通过标题搜索获取列表
	 * @param filter
	 * @return
	 */
	List<Announcement> getListByTitle(Map<String,Object> filter);
	/**
	 * 获取详情
	 * @param filter
	 * @return
	 */
	Announcement getAnnDetail(Map<String,Object> filter);
	/**
	 * 获取总数
	 * @param filter
	 * @return
	 */
	int getCount(Map<String,Object> filter);
	/**
	 * 获取未读数
	 * @param filter
	 * @return
	 */
	int getUnreadCount(Map<String,Object> filter);
	/**
	 * 获取按标题搜索的总数
	 * @param filter
	 * @return
	 */
	int getTitleCount(Map<String,Object> filter);
	
}
