/*
 * Wraps the list of order-history rows returned under the JSON key "data". Each row holds an order
 * date string and integer rate, quantity and amount. A row can be passed between Android
 * components either as Serializable or as Parcelable. The Parcelable path writes each Integer as a
 * presence byte followed by its value, so null values survive the round trip.
 */
package app.welralor.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import app.welralor.entitiesCRM.BaseEntity;

public class ItemOrderHistoryEntity extends BaseEntity{


//    {"orderdate": "string","orderrate": 0,
//        "orderqty": 0,"orderamount": 0}

    public @SerializedName("data")
    ArrayList<Data> arr_data;

    public ItemOrderHistoryEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Passes the success flag and error data up to BaseEntity; the one-argument form leaves them
     * to BaseEntity's no-argument constructor.
     */
    public ItemOrderHistoryEntity(boolean issuccess, errordata errordata, ArrayList<Data> arr_data) {
        super(issuccess, errordata);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }


    public static class Data implements Serializable, Parcelable {


        public @SerializedName("orderdate")
        String orderdate;
        /**
         * Boxed Integer fields stay null when a key is absent. A fractional JSON value such as
         * 12.5 makes Gson fail with a JsonSyntaxException rather than round.
         */
        public @SerializedName("orderrate")
        Integer orderrate;
        public @SerializedName("orderqty")
        Integer orderqty;
        public @SerializedName("orderamount")
        Integer orderamount;

        public Data(String orderdate, Integer orderrate, Integer orderqty, Integer orderamount) {
            this.orderdate = orderdate;
            this.orderrate = orderrate;
            this.orderqty = orderqty;
            this.orderamount = orderamount;
        }

        public String getOrderdate() {
            return orderdate;
        }

        public void setOrderdate(String orderdate) {
            this.orderdate = orderdate;
        }

        public Integer getOrderrate() {
            return orderrate;
        }

        public void setOrderrate(Integer orderrate) {
            this.orderrate = orderrate;
        }

        public Integer getOrderqty() {
            return orderqty;
        }

        public void setOrderqty(Integer orderqty) {
            this.orderqty = orderqty;
        }

        public Integer getOrderamount() {
            return orderamount;
        }

        public void setOrderamount(Integer orderamount) {
            this.orderamount = orderamount;
        }

        /**
         * Must read in exactly the order writeToParcel writes: the date string first. Then, for
         * each of rate, quantity and amount, a byte is read, 0 for null and 1 for present,
         * followed by the int only when present. Example: rate null and quantity 5 read as byte 0,
         * then byte 1 and int 5, so orderqty becomes 5 and orderrate stays null.
         */
        protected Data(Parcel in) {
            orderdate = in.readString();
            if (in.readByte() == 0) {
                orderrate = null;
            } else {
                orderrate = in.readInt();
            }
            if (in.readByte() == 0) {
                orderqty = null;
            } else {
                orderqty = in.readInt();
            }
            if (in.readByte() == 0) {
                orderamount = null;
            } else {
                orderamount = in.readInt();
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * A new field must be written here and read in the Parcel constructor at the same
         * position; otherwise every later read is shifted.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(orderdate);
            if (orderrate == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(orderrate);
            }
            if (orderqty == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(orderqty);
            }
            if (orderamount == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(orderamount);
            }
        }

        /**
         * Android looks this field up by the name CREATOR when unparcelling, so it has to stay
         * public static final under that name.
         */
        public static final Parcelable.Creator<Data> CREATOR = new Parcelable.Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
    }


}
