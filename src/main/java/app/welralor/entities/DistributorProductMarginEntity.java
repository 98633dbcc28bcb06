/*
 * Carries one page of distributor product rates. Pagination counters (first, last, current, next,
 * page count, total count, items per page and a timestamp) sit beside a "data" array in which each
 * Data names a distributor, a product and a rate. It extends the BaseEntity of its own package,
 * whose constructor takes status code, message and description strings. The counters are stored
 * exactly as received; none is checked or recomputed from another.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DistributorProductMarginEntity  extends BaseEntity implements Serializable{

    /**
     * Primitive ints, so any counter missing from the JSON reads as 0, with no way to tell it
     * apart from a sent 0.
     */
    @SerializedName("last")
    private int last;

    @SerializedName("current")
    private int current;

    @SerializedName("numberofitemsperpage")
    private int numberofitemsperpage;

    @SerializedName("first")
    private int first;

    @SerializedName("pagecount")
    private int pagecount;

    @SerializedName("totalcount")
    private int totalcount;

    @SerializedName("next")
    private int next;

    @SerializedName("timestamp")
    private int timestamp;

    /**
     * Public as well as exposed through the getter and setter, so outside code may replace or
     * change it directly.
     */
    @SerializedName("data")
    public ArrayList<DistributorProductMarginEntity.Data> arr_data;


    public DistributorProductMarginEntity() {
    }

    /**
     * Sets only the data; the status fields come from BaseEntity's no-argument constructor and the
     * counters stay 0.
     */
    public DistributorProductMarginEntity(ArrayList<DistributorProductMarginEntity.Data> arr_data) {
        this.arr_data = arr_data;
    }

    public DistributorProductMarginEntity(int last, int current, int numberofitemsperpage, int first, int pagecount, int totalcount, int next, int timestamp, ArrayList<DistributorProductMarginEntity.Data> arr_data) {
        this.last = last;
        this.current = current;
        this.numberofitemsperpage = numberofitemsperpage;
        this.first = first;
        this.pagecount = pagecount;
        this.totalcount = totalcount;
        this.next = next;
        this.timestamp = timestamp;
        this.arr_data = arr_data;
    }

    /**
     * Passes the three status strings to BaseEntity, then stores the counters and data as given.
     */
    public DistributorProductMarginEntity(String statuscode, String statusmessage, String statusdescription, int last, int current, int numberofitemsperpage, int first, int pagecount, int totalcount, int next, int timestamp, ArrayList<DistributorProductMarginEntity.Data> arr_data) {
        super(statuscode, statusmessage, statusdescription);
        this.last = last;
        this.current = current;
        this.numberofitemsperpage = numberofitemsperpage;
        this.first = first;
        this.pagecount = pagecount;
        this.totalcount = totalcount;
        this.next = next;
        this.timestamp = timestamp;
        this.arr_data = arr_data;
    }

    public ArrayList<DistributorProductMarginEntity.Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<DistributorProductMarginEntity.Data> arr_data) {
        this.arr_data = arr_data;
    }

    public int getLast() {
        return last;
    }

    public void setLast(int last) {
        this.last = last;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getNumberofitemsperpage() {
        return numberofitemsperpage;
    }

    public void setNumberofitemsperpage(int numberofitemsperpage) {
        this.numberofitemsperpage = numberofitemsperpage;
    }

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    /**
     * The getter and setter use "PageCount" while the field and JSON key are "pagecount"; Gson
     * binds through the field and its annotation, not these methods.
     */
    public int getPageCount() {
        return pagecount;
    }

    public void setPageCount(int pagecount) {
        this.pagecount = pagecount;
    }

    public int getTotalCount() {
        return totalcount;
    }

    public void setTotalCount(int totalcount) {
        this.totalcount = totalcount;
    }

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Non-static inner class with public fields; creating one in code requires an enclosing
     * instance (outer.new Data(...)).
     */
    public class Data implements Serializable{

        @SerializedName("distributorid")
        public int distributorid;
        @SerializedName("productid")
        public int productid;
        /**
         * Boxed Double, so a missing rate is null, and unboxing it into a double would throw a
         * NullPointerException.
         */
        @SerializedName("rate")
        public Double rate;

        public Data() {
        }

        public Data(int distributorid, int productid, Double rate) {
            this.distributorid = distributorid;
            this.productid = productid;
            this.rate = rate;
        }

        public int getDistributorid() {
            return distributorid;
        }

        public void setDistributorid(int distributorid) {
            this.distributorid = distributorid;
        }

        public int getProductid() {
            return productid;
        }

        public void setProductid(int productid) {
            this.productid = productid;
        }

        public Double getRate() {
            return rate;
        }

        public void setRate(Double rate) {
            this.rate = rate;
        }
    }

}
