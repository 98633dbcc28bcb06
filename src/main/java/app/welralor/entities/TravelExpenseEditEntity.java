/*
 * Models the response used to edit travel expenses: a status and error pair handed to the
 * BaseEntity constructor, plus one Data payload with three lists under the JSON keys "travelmode",
 * "travelexpense" and "expenses". Gson fills each field from the key in its @SerializedName, so
 * renaming a Java field is harmless, but a key string that no longer matches the JSON leaves that
 * field null. Each Expense carries its own DetailExpense list under "detailexpense", giving the
 * tree response → Data → lists → Expense → DetailExpense. Most amounts stay as Strings and are
 * never parsed here; DetailExpense uses Double and SupplementCost uses int.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * With the empty constructor, data stays null until setData or decoding assigns it, so callers
 * must check it before reaching the lists.
 */
public class TravelExpenseEditEntity extends BaseEntity {

    /**
     * Filled from the top-level "data" key; if the response has no such key, this stays null.
     */
    @SerializedName("data")
    public Data data;

    public TravelExpenseEditEntity() {
    }

    /**
     * Stores the given Data reference directly rather than a copy, so later changes to that object
     * show through getData.
     */
    public TravelExpenseEditEntity(boolean status, errordata error, Data data) {
        super(status, error);
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Each of the three lists is null when its key is missing and empty when the JSON holds an
     * empty array, so callers that iterate must tell the two cases apart.
     */
    public static class Data implements Serializable {

        @SerializedName("travelmode")
        public ArrayList<TravelMode> arr_travelmode;

        @SerializedName("travelexpense")
        public ArrayList<TravelExpense> arr_travelexpense;

        /**
         * The JSON key is the plural "expenses", not the field name; Gson matches keys by exact
         * spelling and case.
         */
        @SerializedName("expenses")
        public ArrayList<Expense> arr_expense;

        public Data() {

        }

        /**
         * Keeps the caller's list objects rather than copies, so adding to a passed list later
         * also changes what the getters return.
         */
        public Data(ArrayList<TravelMode> arr_travelmode, ArrayList<TravelExpense> arr_travelexpense, ArrayList<Expense> arr_expense) {
            this.arr_travelmode = arr_travelmode;
            this.arr_travelexpense = arr_travelexpense;
            this.arr_expense = arr_expense;
        }

        /**
         * The getters hand back the stored list itself, so adding or removing items through the
         * result edits this Data.
         */
        public ArrayList<TravelMode> getArr_travelmode() {
            return arr_travelmode;
        }

        public void setArr_travelmode(ArrayList<TravelMode> arr_travelmode) {
            this.arr_travelmode = arr_travelmode;
        }

        public ArrayList<TravelExpense> getArr_travelexpense() {
            return arr_travelexpense;
        }

        public void setArr_travelexpense(ArrayList<TravelExpense> arr_travelexpense) {
            this.arr_travelexpense = arr_travelexpense;
        }

        public ArrayList<Expense> getArr_expense() {
            return arr_expense;
        }

        public void setArr_expense(ArrayList<Expense> arr_expense) {
            this.arr_expense = arr_expense;
        }

        /**
         * Every field is a String, including cost, Total and Distance, so a value such as "12.5"
         * stays text here; any parsing, and any failure on null or non-numeric text, happens in
         * the caller.
         */
        public static class TravelMode implements Serializable {

            @SerializedName("TravelModeID")
            public String TravelModeID;
            @SerializedName("TravelModeName")
            public String TravelModeName;
            @SerializedName("Type")
            public String Type;
            /**
             * This key is lowercase while its siblings are capitalised; the key must match the
             * JSON exactly or cost stays null.
             */
            @SerializedName("cost")
            public String cost;
            @SerializedName("Total")
            public String Total;
            @SerializedName("Distance")
            public String Distance;

            public String getTravelModeID() {
                return TravelModeID;
            }

            public void setTravelModeID(String travelModeID) {
                TravelModeID = travelModeID;
            }

            public String getTravelModeName() {
                return TravelModeName;
            }

            public void setTravelModeName(String travelModeName) {
                TravelModeName = travelModeName;
            }

            public String getType() {
                return Type;
            }

            public void setType(String type) {
                Type = type;
            }

            public String getCost() {
                return cost;
            }

            public void setCost(String cost) {
                this.cost = cost;
            }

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
             * This is the only constructor and it takes all six values in declaration order;
             * because all six are Strings, swapping two arguments still compiles.
             */
            public TravelMode(String travelModeID, String travelModeName, String type, String cost, String total, String distance) {
                TravelModeID = travelModeID;
                TravelModeName = travelModeName;
                Type = type;
                this.cost = cost;
                Total = total;
                Distance = distance;
            }
        }


        /**
         * Mixes types: absent keys leave IsSupplementReason false and SupplementCost 0, while
         * every String field stays null.
         */
        public static class TravelExpense implements Serializable {

            @SerializedName("VisitDate")
            public String VisitDate;
            @SerializedName("freq")
            public String freq;
            @SerializedName("TravelTypeID")
            public String TravelTypeID;
            @SerializedName("Remarks")
            public String Remarks;
            @SerializedName("TotalAmount")
            public String TotalAmount;
            @SerializedName("UserID")
            public String UserID;
            /**
             * Read by both getIsSupplementReason and isSupplementReason, and written by
             * setIsSupplementReason and the boolean overload of setSupplementReason.
             */
            @SerializedName("IsSupplementReason")
            public boolean IsSupplementReason;
            /**
             * Holds a whole number, unlike TotalAmount, which keeps the amount as text.
             */
            @SerializedName("SupplementCost")
            public int SupplementCost;
            @SerializedName("SupplementRemark")
            public String SupplementRemark;
            @SerializedName("SupplementReason")
            public String SupplementReason;
            /**
             * Stored separately from VisitDate; nothing here checks that the two agree.
             */
            @SerializedName("visitdateday")
            public String visitdateday;
            @SerializedName("stateid")
            public String stateid;
            @SerializedName("cityid")
            public String cityid;
            @SerializedName("statename")
            public String statename;
            @SerializedName("cityname")
            public String cityname;

            public String getVisitDate() {
                return VisitDate;
            }

            public void setVisitDate(String visitDate) {
                VisitDate = visitDate;
            }

            public String getFreq() {
                return freq;
            }

            public void setFreq(String freq) {
                this.freq = freq;
            }

            public String getTravelTypeID() {
                return TravelTypeID;
            }

            public void setTravelTypeID(String travelTypeID) {
                TravelTypeID = travelTypeID;
            }

            public String getRemarks() {
                return Remarks;
            }

            public void setRemarks(String remarks) {
                Remarks = remarks;
            }

            public String getTotalAmount() {
                return TotalAmount;
            }

            public void setTotalAmount(String totalAmount) {
                TotalAmount = totalAmount;
            }

            public String getUserID() {
                return UserID;
            }

            public void setUserID(String userID) {
                UserID = userID;
            }

            public boolean getIsSupplementReason() {
                return IsSupplementReason;
            }

            public void setIsSupplementReason(boolean isSupplementReason) {
                IsSupplementReason = isSupplementReason;
            }

            public int getSupplementCost() {
                return SupplementCost;
            }

            public void setSupplementCost(int supplementCost) {
                SupplementCost = supplementCost;
            }

            public String getSupplementRemark() {
                return SupplementRemark;
            }

            public void setSupplementRemark(String supplementRemark) {
                SupplementRemark = supplementRemark;
            }

            public String getSupplementReason() {
                return SupplementReason;
            }

            /**
             * Writes the SupplementReason text. The overload below with a boolean argument writes
             * IsSupplementReason instead, so setSupplementReason("yes") and
             * setSupplementReason(true) change different fields.
             */
            public void setSupplementReason(String supplementReason) {
                SupplementReason = supplementReason;
            }


            public String getVisitdateday() {
                return visitdateday;
            }

            public void setVisitdateday(String visitdateday) {
                this.visitdateday = visitdateday;
            }


            /**
             * Returns the same field as getIsSupplementReason; both exist side by side.
             */
            public boolean isSupplementReason() {
                return IsSupplementReason;
            }

            /**
             * Java chooses this overload by argument type: a boolean or Boolean lands here and
             * sets the flag, while a String goes to the text setter above.
             */
            public void setSupplementReason(boolean supplementReason) {
                IsSupplementReason = supplementReason;
            }

            public String getStateid() {
                return stateid;
            }

            public void setStateid(String stateid) {
                this.stateid = stateid;
            }

            public String getCityid() {
                return cityid;
            }

            public void setCityid(String cityid) {
                this.cityid = cityid;
            }

            public String getStatename() {
                return statename;
            }

            public void setStatename(String statename) {
                this.statename = statename;
            }

            public String getCityname() {
                return cityname;
            }

            public void setCityname(String cityname) {
                this.cityname = cityname;
            }

            /**
             * Fifteen positional arguments, most of them Strings, so a swapped pair compiles
             * without complaint; the order follows the field declarations.
             */
            public TravelExpense(String visitDate, String freq, String travelTypeID, String remarks, String totalAmount, String userID, boolean isSupplementReason, int supplementCost, String supplementRemark, String supplementReason, String visitdateday, String stateid, String cityid, String statename, String cityname) {
                VisitDate = visitDate;
                this.freq = freq;
                TravelTypeID = travelTypeID;
                Remarks = remarks;
                TotalAmount = totalAmount;
                UserID = userID;
                IsSupplementReason = isSupplementReason;
                SupplementCost = supplementCost;
                SupplementRemark = supplementRemark;
                SupplementReason = supplementReason;
                this.visitdateday = visitdateday;
                this.stateid = stateid;
                this.cityid = cityid;
                this.statename = statename;
                this.cityname = cityname;
            }

            /**
             * This shorter form leaves stateid, cityid, statename and cityname null, so code that
             * reads location fields must handle objects built this way.
             */
            public TravelExpense(String visitDate, String freq, String travelTypeID, String remarks, String totalAmount, String userID, boolean isSupplementReason, int supplementCost, String supplementRemark, String supplementReason, String visitdateday) {
                VisitDate = visitDate;
                this.freq = freq;
                TravelTypeID = travelTypeID;
                Remarks = remarks;
                TotalAmount = totalAmount;
                UserID = userID;
                IsSupplementReason = isSupplementReason;
                SupplementCost = supplementCost;
                SupplementRemark = supplementRemark;
                SupplementReason = supplementReason;
                this.visitdateday = visitdateday;
            }
        }


        /**
         * Amount, issum and isrequired are all kept as text; the model never converts them to
         * numbers or booleans.
         */
        public static class Expense implements Serializable {

            @SerializedName("ExpenseTypeID")
            public String ExpenseTypeID;
            @SerializedName("TravelTypeID")
            public String TravelTypeID;
            @SerializedName("ExpenseType")
            public String ExpenseType;
            @SerializedName("traveltype")
            public String traveltype;
            @SerializedName("srno")
            public String srno;
            @SerializedName("Amount")
            public String Amount;
            @SerializedName("issum")
            public String issum;
            /**
             * Same key name as DetailExpense's "expense", but typed String here and Double there,
             * so the two levels cannot be read the same way.
             */
            @SerializedName("expense")
            public String expense;
            @SerializedName("isrequired")
            public String isrequired;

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

            /**
             * These accessors appear above the field they use; declaration order inside a class
             * does not matter in Java.
             */
            public ArrayList<DetailExpense> getArr_detailexpense() {
                return arr_detailexpense;
            }

            public void setArr_detailexpense(ArrayList<DetailExpense> arr_detailexpense) {
                this.arr_detailexpense = arr_detailexpense;
            }

            /**
             * Null when the "detailexpense" key is absent, so iterating it without a check throws
             * NullPointerException.
             */
            @SerializedName("detailexpense")
            public ArrayList<DetailExpense> arr_detailexpense;

            /**
             * Stores the given detail list by reference, so the caller and this Expense share one
             * list.
             */
            public Expense(String expenseTypeID, String travelTypeID, String expenseType, String traveltype, String srno, String amount, String issum, String expense, String isrequired, ArrayList<DetailExpense> arr_detailexpense) {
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
            }

            /**
             * amount and expense are boxed Double, so a missing key leaves null, and assigning
             * getAmount() to a primitive double then throws NullPointerException on unboxing.
             */
            public static class DetailExpense implements Serializable {
                @SerializedName("expensetypeid")
                public String expensetypeid;
                @SerializedName("expensetype")
                public String expensetype;
                @SerializedName("amount")
                public Double amount;
                @SerializedName("expense")
                public Double expense;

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

                public Double getExpense() {
                    return expense;
                }

                public void setExpense(Double expense) {
                    this.expense = expense;
                }

                /**
                 * Passing null for either Double is accepted and stored as is.
                 */
                public DetailExpense(String expensetypeid, String expensetype, Double amount, Double expense) {
                    this.expensetypeid = expensetypeid;
                    this.expensetype = expensetype;
                    this.amount = amount;
                    this.expense = expense;
                }
            }

        }
    }
}
