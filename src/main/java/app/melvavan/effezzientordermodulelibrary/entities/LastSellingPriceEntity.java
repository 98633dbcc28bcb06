/*
 * Holds a response listing past sale records, each with a serial number, client name, order date
 * and order rate, all kept as strings as received. The outer entity passes status and error data
 * to BaseEntity and keeps the "data" array. Each Data entry can be parcelled between Android
 * components and Java-serialized. Fields are public and also have getters and setters, so callers
 * may use either.
 */
package app.melvavan.effezzientordermodulelibrary.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class LastSellingPriceEntity extends BaseEntity {
    /**
     * Stays null until Gson, a constructor or the setter fills it; an empty JSON array gives an
     * empty list instead.
     */
    @SerializedName("data")
    public ArrayList<Data> arr_data;

    public LastSellingPriceEntity() {
    }

    public LastSellingPriceEntity(boolean status, errordata errordata, ArrayList<Data> arr_data) {
        super(status, errordata);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public static class Data implements Serializable, Parcelable {
        @SerializedName("srno")
        public String srno;
        @SerializedName("clientname")
        public String clientname;
        @SerializedName("orderdate")
        public String orderdate;
        /**
         * Kept as a string, so callers must parse it before any arithmetic.
         */
        @SerializedName("orderrate")
        public String orderrate;

        public Data() {

        }

        public String getSrno() {
            return srno;
        }

        public void setSrno(String srno) {
            this.srno = srno;
        }

        public String getClientname() {
            return clientname;
        }

        public void setClientname(String clientname) {
            this.clientname = clientname;
        }

        public String getOrderdate() {
            return orderdate;
        }

        public void setOrderdate(String orderdate) {
            this.orderdate = orderdate;
        }

        public String getOrderrate() {
            return orderrate;
        }

        public void setOrderrate(String orderrate) {
            this.orderrate = orderrate;
        }

        public Data(String srno, String clientname, String orderdate, String orderrate) {
            this.srno = srno;
            this.clientname = clientname;
            this.orderdate = orderdate;
            this.orderrate = orderrate;
        }

        /**
         * Reads srno, clientname, orderdate and orderrate in that order, matching writeToParcel,
         * so the two must change together. The constructor is protected, so code outside this
         * package reaches it only through CREATOR or a subclass.
         */
        protected Data(Parcel in) {
            srno = in.readString();
            clientname = in.readString();
            orderdate = in.readString();
            orderrate = in.readString();
        }

        /**
         * The Android framework finds this by the name CREATOR. createFromParcel delegates to the
         * Parcel constructor above.
         */
        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in the Parcel constructor.
            dest.writeString(srno);
            dest.writeString(clientname);
            dest.writeString(orderdate);
            dest.writeString(orderrate);
        }
    }
}
