/*
 * Holds the two totals and the paid and arrears detail lists for one payment query; the DAO sets
 * all four, using empty strings and empty lists when the response lacks them.
 */
package module.lyoayd.payment.entity;

import java.util.List;

public class PaymentInfo {
    private String paySum;// 已缴费
    private String arrearageSum;// 还欠费
    /**
     * The lists are stored and returned by reference, so a change made through a getter changes
     * this object.
     */
    private List<PaymentDetail> payment;// 已缴明细
    private List<PaymentDetail> arrearage;// 欠费明细

    public String getPaySum() {
        return paySum;
    }

    public void setPaySum(String paySum) {
        this.paySum = paySum;
    }

    public String getArrearageSum() {
        return arrearageSum;
    }

    public void setArrearageSum(String arrearageSum) {
        this.arrearageSum = arrearageSum;
    }

    public List<PaymentDetail> getPayment() {
        return payment;
    }

    public void setPayment(List<PaymentDetail> payment) {
        this.payment = payment;
    }

    public List<PaymentDetail> getArrearage() {
        return arrearage;
    }

    public void setArrearage(List<PaymentDetail> arrearage) {
        this.arrearage = arrearage;
    }
}
