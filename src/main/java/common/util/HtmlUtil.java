/*
 * Supplies markup prepended to HTML bodies for mobile display.
 */
package common.util;

/**
 * Title: 网页正文工具 <BR>
 */
public class HtmlUtil {

	/** 放在正文前的样式: 长行自动折行, 图片不超出屏幕宽度. */
	public static String getReturnLine() {
		// The viewport tag sizes the page to the device width, so max-width:100% fits images to
		// the screen.
		return "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
				+ "<style>body{word-wrap:break-word;word-break:break-all;}img{max-width:100%;height:auto;}</style>";
	}
}
