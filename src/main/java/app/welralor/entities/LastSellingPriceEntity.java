/*
 * Wraps a list of last-selling-price rows read from the JSON key "data". Each row holds a serial
 * number, client name, order date and order rate, all as strings. Rows are both Serializable and
 * Parcelable, and the parcel form is the four strings written and read in the same order.
 */
package app.welralor.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import app.welralor.entitiesCRM.BaseEntity;

public class LastSellingPriceEntity  extends BaseEntity{

    public LastSellingPriceEntity() {
    }

    public LastSellingPriceEntity( boolean issuccess, errordata errordata, ArrayList<Data> arr_data) {
        super(issuccess, errordata);
        this.arr_data = arr_data;
    }

    /**
     * Public as well as exposed through the accessors; Gson fills it directly from the "data"
     * array and leaves it null when the key is absent.
     */
    public @SerializedName("data") ArrayList<Data> arr_data;

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public static class Data  implements Serializable, Parcelable {
//        {
//            "srno": 0,
//                "clientname": "string",
//                "orderdate": "string",
//                "orderrate": "string"
//        }
        public Data() {
        }

        /**
         * Declared as strings even where the JSON sends numbers: Gson turns a numeric srno of 0
         * into the string "0", so callers must parse it themselves.
         */
        public @SerializedName("srno")
        String srno;
        public @SerializedName("clientname")
        String clientname;
        public @SerializedName("orderdate")
        String orderdate;
        public @SerializedName("orderrate")
        String  orderrate;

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
         * Reads the four strings in the order writeToParcel writes them: srno, clientname,
         * orderdate, orderrate. Reordering either side swaps values between fields.
         */
        protected Data(Parcel in) {
            srno = in.readString();
            clientname = in.readString();
            orderdate = in.readString();
            orderrate=in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(srno);
            dest.writeString(clientname);
            dest.writeString(orderdate);
            dest.writeString(orderrate);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android finds this by the name CREATOR when rebuilding a Data from a Parcel, so the name
         * and the public static final modifiers must stay.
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
    }
}
