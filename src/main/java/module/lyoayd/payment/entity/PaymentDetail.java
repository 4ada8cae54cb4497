/*
 * Plain holder for one fee line, filled by the payment DAO from one parsed map entry; every value,
 * including amounts, stays as the server's text, so any arithmetic needs parsing first.
 */
package module.lyoayd.payment.entity;

public class PaymentDetail {
    /**
     * Every field starts as null and only becomes non-null through the DAO's mapping, which writes
     * an empty string for a missing key.
     */
    private String sfxq;// 收费学期
    private String sfxmmc;// 收费项目名称
    private String ysje;// 应收金额
    private String xn;// 学年
    private String tfje;// 退费金额
    /**
     * ysje, tfje, ssje, jmje and qfje hold amounts as text; no relation among them is checked or
     * enforced here.
     */
    private String ssje;// 实收金额
    private String jmje;// 减免金额
    private String qfje;// 欠费金额

    public String getSfxq() {
        return sfxq;
    }

    public void setSfxq(String sfxq) {
        this.sfxq = sfxq;
    }

    public String getSfxmmc() {
        return sfxmmc;
    }

    public void setSfxmmc(String sfxmmc) {
        this.sfxmmc = sfxmmc;
    }

    public String getYsje() {
        return ysje;
    }

    public void setYsje(String ysje) {
        this.ysje = ysje;
    }

    public String getXn() {
        return xn;
    }

    public void setXn(String xn) {
        this.xn = xn;
    }

    public String getTfje() {
        return tfje;
    }

    public void setTfje(String tfje) {
        this.tfje = tfje;
    }

    public String getSsje() {
        return ssje;
    }

    public void setSsje(String ssje) {
        this.ssje = ssje;
    }

    public String getJmje() {
        return jmje;
    }

    public void setJmje(String jmje) {
        this.jmje = jmje;
    }

    public String getQfje() {
        return qfje;
    }

    public void setQfje(String qfje) {
        this.qfje = qfje;
    }
}
