/*
 * Business-layer wrapper over AnnouncementRemoteDaoImpl for announcement types, lists, detail and
 * counts. Each method passes the filter map straight to the DAO and catches any exception,
 * printing its stack trace. A failed list or detail lookup therefore returns null and a failed
 * count returns 0. These are the same values the DAO returns when the server sends no data, so
 * callers cannot tell the two cases apart.
 */
package module.lyoayd.announcementj.data;

import android.content.Context;
import android.os.Handler;

import common.core.BaseBLImpl;

import java.util.List;
import java.util.Map;

import module.lyoayd.announcementj.entity.Announcement;
import module.lyoayd.announcementj.entity.AnnouncementType;

public class AnnouncementBLImpl extends BaseBLImpl implements IAnnouncementBL{
	private AnnouncementRemoteDaoImpl daoImpl;
	
	/**
	 * Builds the DAO with "mobileapi" as module name, "protect" as base path and
	 * "jlyoa_announcement" as module id. It also stores the DAO in the inherited remoteDao field,
	 * so base-class code uses the same instance.
	 */
	public AnnouncementBLImpl(Handler handler, Context mContext) {
		daoImpl = new AnnouncementRemoteDaoImpl(handler, mContext, "mobileapi", "protect", "jlyoa_announcement");
		remoteDao = daoImpl;
	}

	@Override
	public List<AnnouncementType> getAnnType(Map<String, Object> filter) {
		// Stays null if the DAO throws or finds no data. Callers must check for null before
		// iterating.
		List<AnnouncementType> list = null ;
		try {
			list = daoImpl.getAnnType(filter);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	@Override
	public List<Announcement> getAnnListByType(Map<String, Object> filter) {
		List<Announcement> list = null ;
		try {
			list = daoImpl.getAnnListByType(filter);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	@Override
	public List<Announcement> getListByTitle(Map<String, Object> filter) {
		List<Announcement> list = null ;
		try {
			list = daoImpl.getListByTitle(filter);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	@Override
	public Announcement getAnnDetail(Map<String, Object> filter) {
		// Returns null for an exception or an empty reply. Otherwise the result includes content
		// and attachments.
		Announcement ann = null ;
		try {
			ann = daoImpl.getAnnDetail(filter);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ann;
	}

	@Override
	public int getCount(Map<String, Object> filter) {
		// Stays 0 when the DAO throws, which includes a missing or non-numeric "count" in the
		// reply.
		int count = 0 ;
		try {
			count = daoImpl.getCount(filter);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	@Override
	public int getUnreadCount(Map<String, Object> filter) {
		int count = 0 ;
		try {
			count = daoImpl.getUnreadCount(filter);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	@Override
	public int getTitleCount(Map<String, Object> filter) {
		int count = 0 ;
		try {
			count = daoImpl.getTitleCount(filter);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}
	
	
}
