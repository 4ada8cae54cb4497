/*
 * Holds the payment module's fixed values; REQUEST_GET_PAYMENT_LIST is the message code that
 * GetPaymentInfoTask sends its result under and that PaymentVC's handler matches on.
 */
package module.lyoayd.payment;

public class Constants {
	/** 请求缴费列表协议码 **/
	public static final int REQUEST_GET_PAYMENT_LIST = 220;

	/**接口基础路径**/
	public static final String BASE_PATH = "protect";

	/** 模块名称 **/
	public static final String MODULE_ID = "paymentQuery";

	/**手机接口**/
	public static final String MODULE_NORMAL = "mobileapi";

	/**获取缴费列表接口**/
	public static final String ACTION_GET_PAYMENT_LIST = "getList";
}
