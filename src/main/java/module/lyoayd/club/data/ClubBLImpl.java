/*
 * Business-layer front for club queries: it builds a ClubDaoImpl for module "mobileapi", base path
 * "protect" and module id "clubActivity", installs it as the inherited remoteDao, and forwards
 * each query to it.
 */
package module.lyoayd.club.data;

import android.content.Context;
import android.os.Handler;

import common.core.BaseBLImpl;

import java.util.List;
import java.util.Map;

import module.lyoayd.club.entity.ClubDetail;
import module.lyoayd.club.entity.ClubInfo;

public class ClubBLImpl extends BaseBLImpl implements IClubBL {
	private ClubDaoImpl daoImpl;

	public ClubBLImpl(Handler handler, Context context) {
		this.daoImpl = new ClubDaoImpl(handler, context, "mobileapi",
				"protect", "clubActivity");
		this.remoteDao = this.daoImpl;
	}

	@Override
	public List<ClubInfo> getClubInfoList(Map<String, Object> param) {
		List<ClubInfo> dataList = null;
		// Any exception is printed and swallowed, so a failure returns null, the same as the DAO's
		// no-data result.
		try {
			dataList = daoImpl.getClubInfoList(param);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataList;
	}
	@Override
	public ClubDetail getClubDetail(Map<String, Object> param) {
		ClubDetail obj = null;
		try {
			obj = daoImpl.getClubDetail(param);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}

}
