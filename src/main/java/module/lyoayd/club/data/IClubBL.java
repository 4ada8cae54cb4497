/*
 * Business-layer contract for the club list and detail queries; both take a parameter map and
 * declare no checked exceptions.
 */
package module.lyoayd.club.data;

import java.util.List;
import java.util.Map;

import module.lyoayd.club.entity.ClubDetail;
import module.lyoayd.club.entity.ClubInfo;

public interface IClubBL {
	public List<ClubInfo> getClubInfoList(Map<String, Object> param);

	public ClubDetail getClubDetail(Map<String, Object> param);
}
