/*
 * Base for DAOs: it keeps the Handler for subclasses and a logger, and requires subclasses to
 * supply the local query and SQL operations.
 */
package common.core;

import android.content.Context;
import android.os.Handler;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Title: DAO层基类 <BR>
 */
public abstract class BaseDaoImpl {
	/** 运行控制Handler */
	protected Handler handler;
	/** 日志 */
	protected Log logger = LogFactory.getLog(getClass());

	public BaseDaoImpl(Handler handler, Context context) {
		this.handler = handler;
	}

	/** 查询本地表 */
	protected abstract Object query(String tableName);

	/** 执行本地SQL */
	protected abstract Object executeSQL(String tableName);
}
