/*
 * Holds one fee item's name and three amounts as strings, so nothing here parses or sums the
 * amounts; PaymentQueryRemoteDaoImpl turns missing values into empty strings.
 */
package module.lyyd.paymentquery;

/**
 * 新生缴费项目
 */
public class PaymentQuery {
	private String xmmc;// 项目名称
	private String yjje;// 应交金额
	private String sjje;// 实交金额
	private String qfje;// 欠费金额

	public String getXmmc() {
		return xmmc;
	}

	public void setXmmc(String xmmc) {
		this.xmmc = xmmc;
	}

	public String getYjje() {
		return yjje;
	}

	public void setYjje(String yjje) {
		this.yjje = yjje;
	}

	public String getSjje() {
		return sjje;
	}

	public void setSjje(String sjje) {
		this.sjje = sjje;
	}

	public String getQfje() {
		return qfje;
	}

	public void setQfje(String qfje) {
		this.qfje = qfje;
	}
}
