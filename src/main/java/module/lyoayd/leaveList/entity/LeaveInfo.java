/*
 * Holds one leave record as plain strings, filled by LeaveListDaoImpl from one element of the
 * response's dataList array, where each field takes the value of the JSON key with the same name.
 * Every field has only a getter and setter with no validation, so dates and flags arrive exactly
 * as the server sent them. Keys the server omitted are stored as empty strings by that mapper
 * rather than null.
 */
package module.lyoayd.leaveList.entity;

public class LeaveInfo {
    private String phone;//电话
    private String tasktype;//请假类型; 请假状态
    /**
     * Copied verbatim from the iscomplete key; nothing in this class interprets its value.
     */
    private String iscomplete;
    private String remark;
    private String nd;
    private String transactdate;//请假时间
    private String transactadress;//地点
    private String teacherName;//审批人
    private String tachename;//流程节点描述
    private String nodename;//流程节点名字

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTasktype() {
        return tasktype;
    }

    public void setTasktype(String tasktype) {
        this.tasktype = tasktype;
    }

    public String getIscomplete() {
        return iscomplete;
    }

    public void setIscomplete(String iscomplete) {
        this.iscomplete = iscomplete;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getNd() {
        return nd;
    }

    public void setNd(String nd) {
        this.nd = nd;
    }

    public String getTransactdate() {
        return transactdate;
    }

    public void setTransactdate(String transactdate) {
        this.transactdate = transactdate;
    }

    public String getTransactadress() {
        return transactadress;
    }

    public void setTransactadress(String transactadress) {
        this.transactadress = transactadress;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTachename() {
        return tachename;
    }

    public void setTachename(String tachename) {
        this.tachename = tachename;
    }

    public String getNodename() {
        return nodename;
    }

    public void setNodename(String nodename) {
        this.nodename = nodename;
    }
}
