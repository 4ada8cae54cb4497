/*
 * Plain mutable holder for one card transaction record: twelve String fields, each with a getter
 * and setter that store and return the value unchanged, with no validation, parsing or defaults.
 */
package module.lyyd.onecard_new.entity;

/**
 * 一卡通消费记录数据
 */

public class JsetiOneCardInfo {

    /**
     * Every field is kept as text and stays null until its setter is called, so any numeric or
     * date handling of these values is up to the caller.
     */
    private String zqbjyje;

    private String kmms;

    private String bzye;

    private String zye;

    private String jyzdmc;

    private String jysj;

    private String xlh;

    private String zqbye;

    private String jylx;

    private String jydd;

    private String bzjyje;

    private String jyrid;

    /**
     * Getters return the stored reference directly. Setters overwrite it, including with null, so
     * a later call always replaces an earlier one.
     */
    public String getZqbjyje() {
        return zqbjyje;
    }

    public void setZqbjyje(String zqbjyje) {
        this.zqbjyje = zqbjyje;
    }

    public String getKmms() {
        return kmms;
    }

    public void setKmms(String kmms) {
        this.kmms = kmms;
    }

    public String getBzye() {
        return bzye;
    }

    public void setBzye(String bzye) {
        this.bzye = bzye;
    }

    public String getZye() {
        return zye;
    }

    public void setZye(String zye) {
        this.zye = zye;
    }

    public String getJyzdmc() {
        return jyzdmc;
    }

    public void setJyzdmc(String jyzdmc) {
        this.jyzdmc = jyzdmc;
    }

    public String getJysj() {
        return jysj;
    }

    public void setJysj(String jysj) {
        this.jysj = jysj;
    }

    public String getXlh() {
        return xlh;
    }

    public void setXlh(String xlh) {
        this.xlh = xlh;
    }

    public String getZqbye() {
        return zqbye;
    }

    public void setZqbye(String zqbye) {
        this.zqbye = zqbye;
    }

    public String getJylx() {
        return jylx;
    }

    public void setJylx(String jylx) {
        this.jylx = jylx;
    }

    public String getJydd() {
        return jydd;
    }

    public void setJydd(String jydd) {
        this.jydd = jydd;
    }

    public String getBzjyje() {
        return bzjyje;
    }

    public void setBzjyje(String bzjyje) {
        this.bzjyje = bzjyje;
    }

    public String getJyrid() {
        return jyrid;
    }

    public void setJyrid(String jyrid) {
        this.jyrid = jyrid;
    }
}
