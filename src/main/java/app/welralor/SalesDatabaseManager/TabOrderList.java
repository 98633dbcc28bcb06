/*
 * Holds one sales order as a row of table TabOrderList in WelralorDb, with each field tied to a
 * column by @Column and marked @Expose so that Gson includes it even when Gson is set to write
 * only exposed fields. Every business value is a String, including prices, discounts, dates and
 * the sync flag, so any arithmetic or comparison needs parsing first. There are three
 * constructors, and each one extends the parameter list of the one before it. Any field a
 * constructor omits stays null until a setter or a direct write to the public field fills it.
 */
package app.welralor.SalesDatabaseManager;

import app.welralor.common.WelralorDb;

import com.google.gson.annotations.Expose;
import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabOrderList")
public class TabOrderList  extends Model {

    /**
     * Key column _id, the only private field; nothing in this class writes it and only getId reads
     * it, so on a freshly constructed object it is null.
     */
    @Expose
    @PrimaryKey(name = "_id")
    private Long id;

    /**
     * Customer reference as text, passed first to every constructor; customer_name beside it is a
     * separate value that nothing here keeps in step with the id.
     */
    @Expose
    @Column(name = "customer_id")
    public String customer_id;

    @Expose
    @Column(name = "customer_name")
    public String customer_name;

    @Expose
    @Column(name = "total_price")
    public String total_price;

    @Expose
    @Column(name = "order_date")
    public String order_date;

    /**
     * Kept apart from order_date; no method here updates it when other fields change, so callers
     * must set it through setOrder_modify_date or a direct write.
     */
    @Expose
    @Column(name = "order_modify_date")
    public String order_modify_date;

    @Expose
    @Column(name = "order_taken_by")
    public String order_taken_by;

    /**
     * Sync state is kept as text rather than a boolean, so test it by string comparison against
     * whatever values callers store.
     */
    @Expose
    @Column(name = "is_sync")
    public String is_sync;


    @Expose
    @Column(name = "server_order_id")
    public String server_order_id;

    /**
     * This is a separate column from order_type; the 11- and 15-argument constructors set type but
     * leave order_type null.
     */
    @Expose
    @Column(name = "type")
    public String type;

    @Expose
    @Column(name = "expecteddeliverdate")
    public String expecteddeliverdate;

    @Expose
    @Column(name = "remark")
    public String remark;

    /**
     * The percentage and amount discounts are independent strings; nothing here derives one from
     * the other or from total_price.
     */
    @Expose
    @Column(name = "discount_in_per")
    public String discount_in_per;

    @Expose
    @Column(name = "discount_in_amt")
    public String discount_in_amt;

    @Expose
    @Column(name = "distributor_id")
    public String distributor_id;

    @Expose
    @Column(name = "order_achievement_id")
    public String order_achievement_id;

    @Expose
    @Column(name = "check_in_id")
    public String check_in_id;

    @Expose
    @Column(name = "order_type")
    public String order_type;

    @Expose
    @Column(name = "freight")
    public String freight;

    @Expose
    @Column(name = "dispatch_mode_id")
    public String dispatch_mode_id;

    /**
     * No constructor takes net_amt, so it stays null until setNet_amt or a direct assignment fills
     * it, even after the 20-argument constructor.
     */
    @Expose
    @Column(name = "net_amt")
    public String net_amt;

    @Expose
    @Column(name = "roundoff")
    public String roundoff;

    /**
     * Leaves every field, the key included, null.
     */
    public TabOrderList() {
    }


    /**
     * All eleven parameters are Strings in field order from customer_id to remark, so swapped
     * arguments such as order_date and order_modify_date compile without error and land in the
     * wrong columns.
     */
    public TabOrderList(String customer_id, String customer_name, String total_price, String order_date, String order_modify_date, String order_taken_by, String is_sync, String server_order_id, String type, String expecteddeliverdate, String remark) {

        this.customer_id = customer_id;
        this.customer_name = customer_name;
        this.total_price = total_price;
        this.order_date = order_date;
        this.order_modify_date = order_modify_date;
        this.order_taken_by = order_taken_by;
        this.is_sync = is_sync;
        this.server_order_id = server_order_id;
        this.type = type;
        this.expecteddeliverdate = expecteddeliverdate;
        this.remark = remark;
    }

    /**
     * Adds discount_in_per, discount_in_amt, distributor_id and order_achievement_id to the first
     * eleven; check_in_id, order_type, freight, dispatch_mode_id, net_amt and roundoff stay null.
     */
    public TabOrderList(String customer_id, String customer_name, String total_price, String order_date, String order_modify_date, String order_taken_by, String is_sync, String server_order_id, String type, String expecteddeliverdate, String remark, String discount_in_per, String discount_in_amt, String distributor_id, String order_achievement_id) {
        this.customer_id = customer_id;
        this.customer_name = customer_name;
        this.total_price = total_price;
        this.order_date = order_date;
        this.order_modify_date = order_modify_date;
        this.order_taken_by = order_taken_by;
        this.is_sync = is_sync;
        this.server_order_id = server_order_id;
        this.type = type;
        this.expecteddeliverdate = expecteddeliverdate;
        this.remark = remark;
        this.discount_in_per = discount_in_per;
        this.discount_in_amt = discount_in_amt;
        this.distributor_id = distributor_id;
        this.order_achievement_id = order_achievement_id;
    }

    /**
     * Takes twenty values in field order, except that net_amt is skipped: the parameter after
     * dispatch_mode_id is roundoff, which matches the field that follows net_amt.
     */
    public TabOrderList(String customer_id, String customer_name, String total_price, String order_date, String order_modify_date, String order_taken_by, String is_sync, String server_order_id, String type, String expecteddeliverdate, String remark, String discount_in_per, String discount_in_amt, String distributor_id, String order_achievement_id, String check_in_id, String order_type, String freight, String dispatch_mode_id, String roundoff) {
        this.customer_id = customer_id;
        this.customer_name = customer_name;
        this.total_price = total_price;
        this.order_date = order_date;
        this.order_modify_date = order_modify_date;
        this.order_taken_by = order_taken_by;
        this.is_sync = is_sync;
        this.server_order_id = server_order_id;
        this.type = type;
        this.expecteddeliverdate = expecteddeliverdate;
        this.remark = remark;
        this.discount_in_per = discount_in_per;
        this.discount_in_amt = discount_in_amt;
        this.distributor_id = distributor_id;
        this.order_achievement_id = order_achievement_id;
        this.check_in_id = check_in_id;
        this.order_type = order_type;
        this.freight = freight;
        this.dispatch_mode_id = dispatch_mode_id;
        this.roundoff = roundoff;
    }

    /**
     * Returns null on objects built by the 11- or 15-argument constructor until setRoundoff runs.
     */
    public String getRoundoff() {
        return roundoff;
    }

    public void setRoundoff(String roundoff) {
        this.roundoff = roundoff;
    }

    public String getNet_amt() {
        return net_amt;
    }

    public void setNet_amt(String net_amt) {
        this.net_amt = net_amt;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getDispatch_mode_id() {
        return dispatch_mode_id;
    }

    public void setDispatch_mode_id(String dispatch_mode_id) {
        this.dispatch_mode_id = dispatch_mode_id;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public String getOrder_modify_date() {
        return order_modify_date;
    }

    public void setOrder_modify_date(String order_modify_date) {
        this.order_modify_date = order_modify_date;
    }

    public String getOrder_taken_by() {
        return order_taken_by;
    }

    public void setOrder_taken_by(String order_taken_by) {
        this.order_taken_by = order_taken_by;
    }

    /**
     * Returns the flag as stored text, possibly null; it is never converted to a boolean here.
     */
    public String getIs_sync() {
        return is_sync;
    }

    public void setIs_sync(String is_sync) {
        this.is_sync = is_sync;
    }

    public String getServer_order_id() {
        return server_order_id;
    }

    public void setServer_order_id(String server_order_id) {
        this.server_order_id = server_order_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getExpecteddeliverdate() {
        return expecteddeliverdate;
    }

    public void setExpecteddeliverdate(String expecteddeliverdate) {
        this.expecteddeliverdate = expecteddeliverdate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDiscount_in_per() {
        return discount_in_per;
    }

    public void setDiscount_in_per(String discount_in_per) {
        this.discount_in_per = discount_in_per;
    }

    public String getDiscount_in_amt() {
        return discount_in_amt;
    }

    public void setDiscount_in_amt(String discount_in_amt) {
        this.discount_in_amt = discount_in_amt;
    }

    public String getDistributor_id() {
        return distributor_id;
    }

    public void setDistributor_id(String distributor_id) {
        this.distributor_id = distributor_id;
    }

    public String getOrder_achievement_id() {
        return order_achievement_id;
    }

    public void setOrder_achievement_id(String order_achievement_id) {
        this.order_achievement_id = order_achievement_id;
    }

    /**
     * No setId exists, so the key can only be read through this class's methods.
     */
    public Long getId() {
        return id;
    }

    public String getCheck_in_id() {
        return check_in_id;
    }

    public void setCheck_in_id(String check_in_id) {
        this.check_in_id = check_in_id;
    }

    /**
     * Returns order_type, not type; only the 20-argument constructor or setOrder_type fills it.
     */
    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }
}
