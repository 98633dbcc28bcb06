/*
 * Maps a summary-count response. The data key holds a type string, a hasreport string and a list
 * of dates, and each date holds details giving an id, a name, a total and a filled count. The
 * nested types are Serializable non-static inner classes, so each instance holds a reference to
 * its enclosing object and must be created through one. Values are stored as received; nothing is
 * checked or derived.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The three-argument constructor passes the success flag and error data to the base class; the
 * one-argument constructor uses the base class's implicit no-argument constructor.
 */
public class DARSummaryCountEntity extends app.welralor.entitiesCRM.BaseEntity implements Serializable {

    @SerializedName("data")
    public Data data;

    public DARSummaryCountEntity(Data data) {
        this.data = data;
    }

    public DARSummaryCountEntity(boolean success, errordata objerrordata, Data data) {
        super(success, objerrordata);
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * An inner class, not a static one: outside this file it must be constructed as entity.new
     * Data(...).
     */
    public class Data implements Serializable{

        @SerializedName("type")
        public String type;


        /**
         * A String rather than a boolean, so callers compare its text; this class does not
         * interpret it.
         */
        @SerializedName("hasreport")
        public String hasreport;

        /**
         * Gson fills the list in JSON order, and a missing summarylist key leaves it null rather
         * than empty.
         */
        @SerializedName("summarylist")
        public ArrayList<SummaryList>arr_SummaryList;

        public Data(String type, String hasreport, ArrayList<SummaryList> arr_SummaryList) {
            this.type = type;
            this.hasreport = hasreport;
            this.arr_SummaryList = arr_SummaryList;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getHasreport() {
            return hasreport;
        }

        public void setHasreport(String hasreport) {
            this.hasreport = hasreport;
        }

        public ArrayList<SummaryList> getArr_SummaryList() {
            return arr_SummaryList;
        }

        public void setArr_SummaryList(ArrayList<SummaryList> arr_SummaryList) {
            this.arr_SummaryList = arr_SummaryList;
        }

        /**
         * One date's block. Like Data, it is an inner class and needs an enclosing Data instance
         * to be created.
         */
        public class SummaryList implements Serializable{
            @SerializedName("date")
            public String date;

            @SerializedName("details")
            public ArrayList<Details>arr_Details;

            public SummaryList(String date, ArrayList<Details> arr_Details) {
                this.date = date;
                this.arr_Details = arr_Details;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public ArrayList<Details> getArr_Details() {
                return arr_Details;
            }

            public void setArr_Details(ArrayList<Details> arr_Details) {
                this.arr_Details = arr_Details;
            }

            /**
             * total and filled are boxed Integers, so either can be null, and unboxing a null in
             * arithmetic, such as filled divided by total, throws NullPointerException. No
             * relation between filled and total is enforced here.
             */
            public class Details implements Serializable{

                @SerializedName("id")
                public Integer id;

                @SerializedName("name")
                public String name;

                @SerializedName("total")
                public Integer total;

                @SerializedName("filled")
                public Integer filled;

                public Details(Integer id, String name, Integer total, Integer filled) {
                    this.id = id;
                    this.name = name;
                    this.total = total;
                    this.filled = filled;
                }

                public Integer getId() {
                    return id;
                }

                public void setId(Integer id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public Integer getTotal() {
                    return total;
                }

                public void setTotal(Integer total) {
                    this.total = total;
                }

                public Integer getFilled() {
                    return filled;
                }

                public void setFilled(Integer filled) {
                    this.filled = filled;
                }
            }
        }
    }

}
