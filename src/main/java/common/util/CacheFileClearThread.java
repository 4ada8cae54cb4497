/*
 * Registers downloaded file paths in one static list for a later cache clear.
 */
package common.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Title: 缓存文件登记 <BR>
 * 记下下载到本机的文件, 供清理缓存时删除.
 */
public class CacheFileClearThread {
	private static final List<String> cacheFiles = new ArrayList<String>();

	public static synchronized void addCacheFile(String path) {
		// The contains check keeps each path listed once, at the cost of a linear scan.
		if (!cacheFiles.contains(path)) {
			cacheFiles.add(path);
		}
	}
}
