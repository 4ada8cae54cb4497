/*
 * Maps a file path to a MIME type by its extension.
 */
package common.util;

import android.webkit.MimeTypeMap;

import java.net.URLConnection;
import java.util.Locale;

/**
 * Title: 文件工具 <BR>
 */
public class FileUtil {

	/** 文件的 MIME 类型(按扩展名), 不认识的扩展名给通配类型. */
	public static String getFileType(String path) {
		int dot = path == null ? -1 : path.lastIndexOf('.');
		// The extension is lowercased, so "Report.PDF" gives "pdf"; a path with no '.' gives "".
		String ext = dot < 0 ? "" : path.substring(dot + 1).toLowerCase(Locale.ROOT);
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
		if (type == null) {
			// Falls back to the JDK name table, using a dummy name carrying the same extension.
			type = URLConnection.guessContentTypeFromName("f." + ext);
		}
		return type == null ? "*/*" : type;
	}
}
