package module.lyoayd.filePass;

/** 存放一些常量 */
public class Constants {
	/** 模块ID */
	public static final String MODULE_ID = "filePass";
	/** 网络访问模块名 */
	public static final String MODULE_NORMAL = "mobileapi";
	/** 基本路径 */
	public static final String BASE_PATH = "protect";
	/** 附件路径 */
	public static final String ATT_MODULE = "/office_doc/";
	/** 获取档案类型->id */
	public static final int REQUEST_GET_DOC_TYPE_ID = 0;
	/** 获取某一类档案列表->id */
	public static final int REQUEST_GET_DOC_LIST_BY_TYPE_ID = 2;
	/** 获取档案详情->id */
	public static final int REQUEST_GET_DOC_DETAIL_ID = 3;
	/** 按关键字获取档案列表->id */
	public static final int REQUEST_GET_DOC_LIST_BY_KEY_ID = 4;

	/** 获取档案列表 */
	public static final String ACTION_GET_DOC_LIST_BY_TYPE = "getList";
	/** 获取档案详情 */
	public static final String ACTION_GET_DOC_DETAIL = "getDetail";
	
}
