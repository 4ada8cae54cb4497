/*
 * Holds one row of the loan-history query as thirteen string fields with plain getters and
 * setters. BookRemoteDaoImpl.getHistoryList fills it, one field per result key of the same name.
 * When built that way, every field holds a string, never null, because absent keys become "". An
 * instance built any other way starts with all fields null.
 */
package module.lyyd.borrowbooks_jseti.entity;

public class BackBook {
    private String tmh;    // 条码号
    private String cbrq;
    private String cbs;    // 出版社
    private String jyrq;// 借书日期
    private String rn;
    private String sjmc;
    private String yhrq;// 应还日期
    private String xlh;// 系列号
    private String zrz;// 责任者
    private String cbz;// 出版者
    private String jyrid;
    private String cgd;
    /**
     * The one field BookInfo lacks, read from the history row's ghrq key.
     */
    private String ghrq;// 还书日期


    /**
     * Accessors do no trimming, checks or conversion, so a value comes back exactly as set, for
     * example "" for a key missing from the row.
     */
    public String getTmh() {
        return tmh;
    }

    public void setTmh(String tmh) {
        this.tmh = tmh;
    }

    public String getCbrq() {
        return cbrq;
    }

    public void setCbrq(String cbrq) {
        this.cbrq = cbrq;
    }

    public String getCbs() {
        return cbs;
    }

    public void setCbs(String cbs) {
        this.cbs = cbs;
    }

    public String getJyrq() {
        return jyrq;
    }

    public void setJyrq(String jyrq) {
        this.jyrq = jyrq;
    }

    public String getRn() {
        return rn;
    }

    public void setRn(String rn) {
        this.rn = rn;
    }

    public String getSjmc() {
        return sjmc;
    }

    public void setSjmc(String sjmc) {
        this.sjmc = sjmc;
    }

    public String getYhrq() {
        return yhrq;
    }

    public void setYhrq(String yhrq) {
        this.yhrq = yhrq;
    }

    public String getXlh() {
        return xlh;
    }

    public void setXlh(String xlh) {
        this.xlh = xlh;
    }

    public String getZrz() {
        return zrz;
    }

    public void setZrz(String zrz) {
        this.zrz = zrz;
    }

    public String getCbz() {
        return cbz;
    }

    public void setCbz(String cbz) {
        this.cbz = cbz;
    }

    public String getJyrid() {
        return jyrid;
    }

    public void setJyrid(String jyrid) {
        this.jyrid = jyrid;
    }

    public String getCgd() {
        return cgd;
    }

    public void setCgd(String cgd) {
        this.cgd = cgd;
    }

    public String getGhrq() {
        return ghrq;
    }

    public void setGhrq(String ghrq) {
        this.ghrq = ghrq;
    }
}
