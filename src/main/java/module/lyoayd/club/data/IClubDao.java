/*
 * Data-access contract for the same two club queries; here both may throw, which leaves error
 * handling to the business layer.
 */
package module.lyoayd.club.data;

import java.util.List;
import java.util.Map;

import module.lyoayd.club.entity.ClubDetail;
import module.lyoayd.club.entity.ClubInfo;

public interface IClubDao {
	// 获取社团列表
	public List<ClubInfo> getClubInfoList(Map<String, Object> param)
			throws Exception;

	// 获取社团详情
	public ClubDetail getClubDetail(Map<String, Object> param)
			throws Exception;


}
