/*
 * Holds one order row: local and server ids, customer id and name, order and expected delivery
 * dates, total price, type, remark and a sync flag. Every value is a string except the flag. It
 * travels between Android components as a Parcelable, where writeToParcel flattens it and CREATOR
 * rebuilds it through the protected Parcel constructor, reading values back in the same order.
 */
package app.welralor.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderListVo implements Parcelable {
    /**
     * These fields have package access, so classes in this package can read them without the
     * getters. total_price is text and must be parsed before it is summed.
     */
    String id,server_order_id,customer_Id, customer_Name,order_date,total_price,type,expected_delivery_date,remark;
    boolean is_sync;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean is_sync() {
        return is_sync;
    }

    public void setIs_sync(boolean is_sync) {
        this.is_sync = is_sync;
    }

    public String getServer_order_id() {
        return server_order_id;
    }

    public void setServer_order_id(String server_order_id) {
        this.server_order_id = server_order_id;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustomer_Id() {
        return customer_Id;
    }

    public void setCustomer_Id(String customer_Id) {
        this.customer_Id = customer_Id;
    }

    public String getCustomer_Name() {
        return customer_Name;
    }

    public void setCustomer_Name(String customer_Name) {
        this.customer_Name = customer_Name;
    }

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public String getExpected_delivery_date() {
        return expected_delivery_date;
    }

    public void setExpected_delivery_date(String expected_delivery_date) {
        this.expected_delivery_date = expected_delivery_date;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }


    public OrderListVo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is id, server_order_id, customer_Id, customer_Name, order_date, total_price,
     * the sync byte, type, expected_delivery_date, remark. This differs from the declaration
     * order, and the Parcel constructor must follow it step for step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.server_order_id);
        dest.writeString(this.customer_Id);
        dest.writeString(this.customer_Name);
        dest.writeString(this.order_date);
        dest.writeString(this.total_price);
        // The flag goes into the parcel as a single byte: true becomes 1 and false becomes 0.
        dest.writeByte(this.is_sync ? (byte) 1 : (byte) 0);
        dest.writeString(this.type);
        dest.writeString(this.expected_delivery_date);
        dest.writeString(this.remark);
    }

    protected OrderListVo(Parcel in) {
        this.id = in.readString();
        this.server_order_id = in.readString();
        this.customer_Id = in.readString();
        this.customer_Name = in.readString();
        this.order_date = in.readString();
        this.total_price = in.readString();
        // Any non-zero byte reads back as true, so a written 1 restores true and a 0 restores
        // false.
        this.is_sync = in.readByte() != 0;
        this.type = in.readString();
        this.expected_delivery_date = in.readString();
        this.remark = in.readString();
    }

    public static final Creator<OrderListVo> CREATOR = new Creator<OrderListVo>() {
        @Override
        public OrderListVo createFromParcel(Parcel source) {
            return new OrderListVo(source);
        }

        @Override
        public OrderListVo[] newArray(int size) {
            return new OrderListVo[size];
        }
    };
}
