/*
 * Models a Gson response of expense master data: BaseEntity's status, message and error code, plus
 * two arrays, one of expense type rows (Data) and one of travel modes. Each Data row can nest a
 * list of DetailExpense sub-items, and both of these types implement Parcelable as well as
 * Serializable so they can be passed between Android components. Their writeToParcel methods and
 * Parcel constructors must write and read the same fields in the same order. TravelMode is
 * Serializable only. Most values are Strings, while DetailExpense amounts are Double and the
 * user-entered amount is an int.
 */
package app.welralor.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ExpenseMasterEntity extends BaseEntity {

    /**
     * Null when the response lacks a "data" key. The constructors store the caller's list
     * reference directly, so changes made to that list later show through this entity.
     */
    @SerializedName("data")
    public ArrayList<Data> arr_data;
    @SerializedName("travelmode")
    public ArrayList<TravelMode> arr_travelmode;

    public ExpenseMasterEntity() {  }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public ArrayList<TravelMode> getArr_travelmode() {
        return arr_travelmode;
    }

    public void setArr_travelmode(ArrayList<TravelMode> arr_travelmode) {
        this.arr_travelmode = arr_travelmode;
    }


    /**
     * Passes the three status values up to BaseEntity, then stores both lists as given.
     */
    public ExpenseMasterEntity(String status, String message, String errorCode, ArrayList<Data> arr_data, ArrayList<TravelMode> arr_travelmode) {
        super(status, message, errorCode);
        this.arr_data = arr_data;
        this.arr_travelmode = arr_travelmode;
    }

    /**
     * Implicitly calls BaseEntity's no-argument constructor, so status, message and error code are
     * not set here.
     */
    public ExpenseMasterEntity(ArrayList<Data> arr_data, ArrayList<TravelMode> arr_travelmode) {
        this.arr_data = arr_data;
        this.arr_travelmode = arr_travelmode;
    }

    /**
     * One expense type row for a travel type. Gson fills it from JSON, and the Parcel constructor
     * rebuilds the same row after it crosses a component boundary.
     */
    public static class Data implements Serializable, Parcelable {
        @SerializedName("traveltype")
        public String traveltype;
        @SerializedName("TravelTypeID")
        public String TravelTypeID;
        @SerializedName("ExpenseTypeID")
        public String ExpenseTypeID;
        @SerializedName("ExpenseType")
        public String ExpenseType;
        @SerializedName("srno")
        public String srno;
        @SerializedName("Amount")
        public String Amount;
        @SerializedName("issum")
        public String issum;
        @SerializedName("expense")
        public String expense;
        @SerializedName("isrequired")
        public String isrequired;

        @SerializedName("detailexpense")
        public ArrayList<DetailExpense> arr_detailexpense;
        /**
         * A whole number, not a String like the other amounts. It stays 0 if the JSON has no
         * "AmountEnterByUser" key.
         */
        @SerializedName("AmountEnterByUser")
        public int AmountEnterByUser;

        public Data() { }

        public Data(String expenseTypeID, String travelTypeID, String expenseType, String traveltype, String srno, String amount, String issum, String expense, String isrequired, ArrayList<DetailExpense> arr_detailexpense, int amountEnterByUser) {
            ExpenseTypeID = expenseTypeID;
            TravelTypeID = travelTypeID;
            ExpenseType = expenseType;
            this.traveltype = traveltype;
            this.srno = srno;
            Amount = amount;
            this.issum = issum;
            this.expense = expense;
            this.isrequired = isrequired;
            this.arr_detailexpense = arr_detailexpense;
            AmountEnterByUser = amountEnterByUser;
        }

        public String getExpenseTypeID() {
            return ExpenseTypeID;
        }

        public void setExpenseTypeID(String expenseTypeID) {
            ExpenseTypeID = expenseTypeID;
        }

        public String getTravelTypeID() {
            return TravelTypeID;
        }

        public void setTravelTypeID(String travelTypeID) {
            TravelTypeID = travelTypeID;
        }

        public String getExpenseType() {
            return ExpenseType;
        }

        public void setExpenseType(String expenseType) {
            ExpenseType = expenseType;
        }

        public String getTraveltype() {
            return traveltype;
        }

        public void setTraveltype(String traveltype) {
            this.traveltype = traveltype;
        }

        public String getSrno() {
            return srno;
        }

        public void setSrno(String srno) {
            this.srno = srno;
        }

        public String getAmount() {
            return Amount;
        }

        public void setAmount(String amount) {
            Amount = amount;
        }

        public String getIssum() {
            return issum;
        }

        public void setIssum(String issum) {
            this.issum = issum;
        }

        public String getExpense() {
            return expense;
        }

        public void setExpense(String expense) {
            this.expense = expense;
        }

        public String getIsrequired() {
            return isrequired;
        }

        public void setIsrequired(String isrequired) {
            this.isrequired = isrequired;
        }

        public ArrayList<DetailExpense> getArr_detailexpense() {
            return arr_detailexpense;
        }

        public void setArr_detailexpense(ArrayList<DetailExpense> arr_detailexpense) {
            this.arr_detailexpense = arr_detailexpense;
        }

        public int getAmountEnterByUser() {
            return AmountEnterByUser;
        }

        public void setAmountEnterByUser(int amountEnterByUser) {
            AmountEnterByUser = amountEnterByUser;
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them. Moving or adding a
         * field on only one side shifts every later read onto the wrong bytes.
         */
        protected Data(Parcel in) {
            ExpenseTypeID = in.readString();
            TravelTypeID = in.readString();
            ExpenseType = in.readString();
            traveltype = in.readString();
            srno = in.readString();
            Amount = in.readString();
            issum = in.readString();
            expense = in.readString();
            isrequired = in.readString();
            // A flag byte of 1 means a list follows, and any other value restores null. This way a
            // null list comes back as null rather than as an empty list.
            if (in.readByte() == 0x01) {
                arr_detailexpense = new ArrayList<DetailExpense>();
                // The class loader lets the Parcel find the DetailExpense class when it recreates
                // each element.
                in.readList(arr_detailexpense, DetailExpense.class.getClassLoader());
            } else {
                arr_detailexpense = null;
            }
            AmountEnterByUser = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(ExpenseTypeID);
            dest.writeString(TravelTypeID);
            dest.writeString(ExpenseType);
            dest.writeString(traveltype);
            dest.writeString(srno);
            dest.writeString(Amount);
            dest.writeString(issum);
            dest.writeString(expense);
            dest.writeString(isrequired);
            // Writes 0 for a null list, or 1 followed by the list otherwise. For example, a row
            // with two details writes 1 and then the list with both items, each written through
            // its own Parcelable code.
            if (arr_detailexpense == null) {
                dest.writeByte((byte) (0x00));
            } else {
                dest.writeByte((byte) (0x01));
                dest.writeList(arr_detailexpense);
            }
            dest.writeInt(AmountEnterByUser);
        }

        @Override
        public int describeContents() {
            // Nothing here writes file descriptors, so no special content flags are reported.
            return 0;
        }

        /**
         * Android finds this static field by its name, CREATOR, and uses it to rebuild Data
         * objects and arrays of them from a Parcel.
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

        /**
         * One sub-item of an expense, with its own id, label and amount. The amount starts at 0,
         * so a detail built without one still holds a number.
         */
        public static class DetailExpense implements Serializable, Parcelable {
            @SerializedName("expensetypeid")
            public String expensetypeid;
            @SerializedName("expensetype")
            public String expensetype;
            /**
             * A Double rather than text, so it can be summed directly. writeToParcel unboxes it
             * with writeDouble, so it must be non-null whenever the detail is parcelled.
             */
            @SerializedName("amount")
            public Double amount = 0d;

            public DetailExpense() { }

            /**
             * Sets only the id and label; amount keeps its initial value of 0.
             */
            public DetailExpense(String expensetypeid, String expensetype) {
                this.expensetypeid = expensetypeid;
                this.expensetype = expensetype;
                this.amount = amount;
            }

            public DetailExpense(String expensetypeid, String expensetype, Double amount) {
                this.expensetypeid = expensetypeid;
                this.expensetype = expensetype;
                this.amount = amount;
            }

            public String getExpensetypeid() {
                return expensetypeid;
            }

            public void setExpensetypeid(String expensetypeid) {
                this.expensetypeid = expensetypeid;
            }

            public String getExpensetype() {
                return expensetype;
            }

            public void setExpensetype(String expensetype) {
                this.expensetype = expensetype;
            }

            public Double getAmount() {
                return amount;
            }

            public void setAmount(Double amount) {
                this.amount = amount;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes id, label, then amount, the same order in which the Parcel constructor reads
             * them back.
             */
            @Override
            public void writeToParcel(Parcel dest, int i) {
                dest.writeString(expensetypeid);
                dest.writeString(expensetype);
                dest.writeDouble(amount);
            }

            public static final Parcelable.Creator<DetailExpense> CREATOR = new Parcelable.Creator<DetailExpense>() {
                @Override
                public DetailExpense createFromParcel(Parcel in) {
                    return new DetailExpense(in);
                }

                @Override
                public DetailExpense[] newArray(int size) {
                    return new DetailExpense[size];
                }
            };

            /**
             * Mirrors writeToParcel: two Strings, then a double that is boxed back into amount.
             */
            protected DetailExpense(Parcel in) {
                expensetypeid = in.readString();
                expensetype = in.readString();
                amount = in.readDouble();
            }
        }
    }

    /**
     * A travel mode with its cost, total and distance, all kept as Strings. It implements only
     * Serializable, not Parcelable.
     */
    public static class TravelMode implements Serializable {
        @SerializedName("travelmodeid")
        public String travelmodeid;
        @SerializedName("travelmodename")
        public String travelmodename;
        @SerializedName("type")
        public String type;
        @SerializedName("cost")
        public String cost;
        @SerializedName("Total")
        public String Total;
        @SerializedName("Distance")
        public String Distance;

        public String getTravelmodeid() {
            return travelmodeid;
        }

        public void setTravelmodeid(String travelmodeid) {
            this.travelmodeid = travelmodeid;
        }

        public String getTravelmodename() {
            return travelmodename;
        }

        public void setTravelmodename(String travelmodename) {
            this.travelmodename = travelmodename;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public TravelMode() {  }

        public String getTotal() {
            return Total;
        }

        public void setTotal(String total) {
            Total = total;
        }

        public String getDistance() {
            return Distance;
        }

        public void setDistance(String distance) {
            Distance = distance;
        }

        /**
         * This shorter constructor leaves Total and Distance null, and the five-argument one
         * leaves Distance null; only the six-argument form sets every field.
         */
        public TravelMode(String travelmodeid, String travelmodename, String type, String cost) {
            this.travelmodeid = travelmodeid;
            this.travelmodename = travelmodename;
            this.type = type;
            this.cost = cost;
        }

        public TravelMode(String travelmodeid, String travelmodename, String type, String cost, String total) {
            this.travelmodeid = travelmodeid;
            this.travelmodename = travelmodename;
            this.type = type;
            this.cost = cost;
            Total = total;
        }

        public TravelMode(String travelmodeid, String travelmodename, String type, String cost, String total, String distance) {
            this.travelmodeid = travelmodeid;
            this.travelmodename = travelmodename;
            this.type = type;
            this.cost = cost;
            Total = total;
            Distance = distance;
        }
    }

}
