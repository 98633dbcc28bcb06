/*
 * Models a response giving a tour's balances: BaseEntity's error fields plus a data array mapped
 * onto arr_data. Each BalanceData names a payment mode, a currency type, an amount and a forex
 * card value, all held as strings. BalanceData is both Serializable and Parcelable, so a list can
 * be handed between Android components. Its Parcel form is the four strings in field declaration
 * order.
 */
package app.welralor.entitiesCRM;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TourWiseBalanceEntity extends BaseEntity implements Serializable {
    @SerializedName("data")
    public ArrayList<BalanceData> arr_data;

    public TourWiseBalanceEntity() {
    }

    public TourWiseBalanceEntity(boolean error, errordata errordata, ArrayList<BalanceData> arr_data) {
        super(error, errordata);
        this.arr_data = arr_data;
    }

    public ArrayList<TourWiseBalanceEntity.BalanceData> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<TourWiseBalanceEntity.BalanceData> arr_data) {
        this.arr_data = arr_data;
    }

    public static class BalanceData implements Serializable, Parcelable {
        @SerializedName("paymentmodename")
        public String paymentmodename;
        @SerializedName("currencytypename")
        public String currencytypename;
        /**
         * Held as a String, so the text received is kept exactly and any arithmetic requires the
         * caller to parse it first.
         */
        @SerializedName("amount")
        public String amount;
        @SerializedName("forexcard")
        public String forexcard;

        /**
         * Android locates CREATOR by name to rebuild a BalanceData from a Parcel, and uses
         * newArray to allocate typed arrays.
         */
        public static final Creator<BalanceData> CREATOR = new Creator<BalanceData>() {
            @Override
            public BalanceData createFromParcel(Parcel in) {
                return new BalanceData(in);
            }

            @Override
            public BalanceData[] newArray(int size) {
                return new BalanceData[size];
            }
        };

        public String getPaymentmodename() {
            return paymentmodename;
        }

        public void setPaymentmodename(String paymentmodename) {
            this.paymentmodename = paymentmodename;
        }

        public String getCurrencytypename() {
            return currencytypename;
        }

        public void setCurrencytypename(String currencytypename) {
            this.currencytypename = currencytypename;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getForexcard() {
            return forexcard;
        }

        public void setForexcard(String forexcard) {
            this.forexcard = forexcard;
        }

        public BalanceData() {
        }

        public BalanceData(String paymentmodename, String currencytypename, String amount, String forexcard) {
            this.paymentmodename = paymentmodename;
            this.currencytypename = currencytypename;
            this.amount = amount;
            this.forexcard = forexcard;
        }

        /**
         * Reads in exactly the order writeToParcel writes. For example, writing mode A, currency
         * B, amount C and card D gives back A, B, C and D in the same fields. Swapping the second
         * and third reads would put the currency name into amount.
         */
        protected BalanceData(Parcel in) {
            paymentmodename = in.readString();
            currencytypename = in.readString();
            amount = in.readString();
            forexcard = in.readString();
        }

        @Override
        public int describeContents() {
            // No file descriptors are carried, so this returns zero.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Parcel.writeString accepts null, so unset fields are read back as null.
            dest.writeString(paymentmodename);
            dest.writeString(currencytypename);
            dest.writeString(amount);
            dest.writeString(forexcard);
        }
    }
}
