/*
 * Gson target for a list of expense entries, each with an id, date, expense text and amount, all
 * kept as Strings. Data implements both Serializable and Android's Parcelable. A Parcel is read
 * back strictly in the sequence it was written, so the Parcel constructor and writeToParcel must
 * handle the four fields in the same order.
 */
package app.welralor.entitiesCRM;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetForeignExpenseListEntity extends BaseEntity implements Serializable {

    /**
     * Filled from the JSON "data" key; stays null if that key is absent.
     */
    @SerializedName("data")
    public ArrayList<Data> arr_data;

    public GetForeignExpenseListEntity() {
    }

    public GetForeignExpenseListEntity(boolean success, errordata error, ArrayList<Data> arr_data) {
        super(success, error);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Parcelable lets an expense, or an ArrayList of them, be put into an Intent or Bundle without
     * Java serialization.
     */
    public static class Data implements Serializable, Parcelable {

        @SerializedName("foreignexpenseid")
        public String foreignexpenseid;
        @SerializedName("date")
        public String date;
        @SerializedName("expense")
        public String expense;
        /**
         * The amount is text, so totals need parsing: new BigDecimal("12.50") works, while null or
         * "" throws.
         */
        @SerializedName("amount")
        public String amount;

        public String getForeignexpenseid() {
            return foreignexpenseid;
        }

        public void setForeignexpenseid(String foreignexpenseid) {
            this.foreignexpenseid = foreignexpenseid;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getExpense() {
            return expense;
        }

        public void setExpense(String expense) {
            this.expense = expense;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public Data() {
        }

        public Data(String foreignexpenseid, String date, String expense, String amount) {
            this.foreignexpenseid = foreignexpenseid;
            this.date = date;
            this.expense = expense;
            this.amount = amount;
        }

        /**
         * Reads the fields in the order writeToParcel wrote them. A new field needs a matching
         * line at the same position in both methods, or every later value shifts into the wrong
         * field.
         */
        protected Data(Parcel in) {
            foreignexpenseid = in.readString();
            date = in.readString();
            expense = in.readString();
            amount = in.readString();
        }

        /**
         * Android looks up this static CREATOR by name to rebuild Data from a Parcel; newArray
         * allocates a typed array of the requested size.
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
            // Zero declares that the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order here fixes the read order in the Parcel constructor: id, date, expense,
            // amount.
            dest.writeString(foreignexpenseid);
            dest.writeString(date);
            dest.writeString(expense);
            dest.writeString(amount);
        }
    }

}
