/*
 * Plain mutable holder for card summary data: six String fields with direct getters and setters.
 * Five field names match fields of JsetiOneCardInfo; only kzt is unique to this type.
 */
package module.lyyd.onecard_new.entity;

/**
 * 一卡通查询总数据
 */

public class TotalInfo {

    /**
     * All fields are text and remain null until set, and no conversion or checking happens here.
     */
    private String kzt;

    private String bzye;

    private String zye;

    private String xlh;

    private String zqbye;

    private String jyrid;

    public String getKzt() {
        return kzt;
    }

    public void setKzt(String kzt) {
        this.kzt = kzt;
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

    public String getJyrid() {
        return jyrid;
    }

    public void setJyrid(String jyrid) {
        this.jyrid = jyrid;
    }
}
