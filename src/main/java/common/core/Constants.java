package common.core;

import android.os.Environment;

/**
 * Title: 公共常量 <BR>
 * 服务器地址是可改的设置: 缺省指向本机, 运行器和测试把它指向桩服务器的端口.
 */
public class Constants {
	/** 服务器地址 */
	public static String BASE_URL = "http://localhost:8080";
	/** 运营中心地址 */
	public static String OPERATIONCENTER_BASE_URL = BASE_URL;
	/** 附件保存路径 */
	public static String ATTMENT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/lyyd/attachment";
}
