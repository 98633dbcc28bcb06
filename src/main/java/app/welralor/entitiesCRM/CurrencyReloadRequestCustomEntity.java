package app.welralor.entitiesCRM;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One line of a forex reload request as built on the reload screen: payment mode, forex card,
 * currency and amount, each id with its name.
 */
public class CurrencyReloadRequestCustomEntity implements Serializable {
    @SerializedName("paymentmodeid")
    private String paymentmodeid;

    @SerializedName("paymentmodename")
    private String paymentmodename;

    @SerializedName("forexcardid")
    private String forexcardid;

    @SerializedName("forexcardname")
    private String forexcardname;

    @SerializedName("currencytypeid")
    private String currencytypeid;

    @SerializedName("currencytypename")
    private String currencytypename;

    @SerializedName("amount")
    private String amount;

    public CurrencyReloadRequestCustomEntity() {
    }

    public CurrencyReloadRequestCustomEntity(String paymentmodeid, String paymentmodename, String forexcardid, String forexcardname, String currencytypeid, String currencytypename, String amount) {
        this.paymentmodeid = paymentmodeid;
        this.paymentmodename = paymentmodename;
        this.forexcardid = forexcardid;
        this.forexcardname = forexcardname;
        this.currencytypeid = currencytypeid;
        this.currencytypename = currencytypename;
        this.amount = amount;
    }

    public String getPaymentmodeid() {
        return paymentmodeid;
    }

    public String getPaymentmodename() {
        return paymentmodename;
    }

    public String getForexcardid() {
        return forexcardid;
    }

    public String getForexcardname() {
        return forexcardname;
    }

    public String getCurrencytypeid() {
        return currencytypeid;
    }

    public String getCurrencytypename() {
        return currencytypename;
    }

    public String getAmount() {
        return amount;
    }
}
