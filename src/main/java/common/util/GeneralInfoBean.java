package common.util;

/**
 * Title: 键值信息(弹出框的一行) <BR>
 */
public class GeneralInfoBean {
	/** 名称 */
	public String key;
	/** 内容 */
	public CharSequence value;
}
