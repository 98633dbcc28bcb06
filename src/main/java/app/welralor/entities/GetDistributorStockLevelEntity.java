/*
 * Models a reply whose "data" key holds an array of per-product stock entries. Each entry names a
 * product and carries a list of name/value pairs under "stockdetail". Gson fills the nested lists,
 * and BaseEntity holds the success flag and error data passed to the second constructor. All
 * values are strings and are left unparsed.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetDistributorStockLevelEntity extends BaseEntity{

    /**
     * Must be a JSON array, and it is null, not empty, when the key is missing.
     */
    @SerializedName("data")
    public ArrayList<Data> arr_data;

    public GetDistributorStockLevelEntity() {
    }

    public GetDistributorStockLevelEntity(boolean isSuccess, errordata arr_error_data, ArrayList<Data> arr_data) {
        super(isSuccess, arr_error_data);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Non-static inner class of the reply, so code outside it must create one through an existing
     * reply object, as in reply.new Data(...). Each Data keeps a hidden reference to that reply.
     */
    public class Data implements Serializable {
        @SerializedName("customerproductstockid")
        private String customerproductstockid;

        @SerializedName("productid")
        private String productid;

        @SerializedName("productname")
        private String productname;

        /**
         * Public and also exposed by a getter and setter. The list is stored and returned by
         * reference and may be null.
         */
        @SerializedName("stockdetail")
        public ArrayList<Stockdetail> arr_stock_detail_data;

        public Data(String customerproductstockid, String productid, String productname, ArrayList<Stockdetail> arr_stock_detail_data) {
            this.customerproductstockid = customerproductstockid;
            this.productid = productid;
            this.productname = productname;
            this.arr_stock_detail_data = arr_stock_detail_data;
        }

        public String getCustomerproductstockid() {
            return customerproductstockid;
        }

        public void setCustomerproductstockid(String customerproductstockid) {
            this.customerproductstockid = customerproductstockid;
        }

        public String getProductid() {
            return productid;
        }

        public void setProductid(String productid) {
            this.productid = productid;
        }

        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public ArrayList<Stockdetail> getArr_stock_detail_data() {
            return arr_stock_detail_data;
        }

        public void setArr_stock_detail_data(ArrayList<Stockdetail> arr_stock_detail_data) {
            this.arr_stock_detail_data = arr_stock_detail_data;
        }

        /**
         * Inner class of Data, so an instance needs an enclosing Data, as in data.new
         * Stockdetail(name, value). Each instance holds one parameter name and its value.
         */
        public class Stockdetail implements Serializable{

            @SerializedName("paramname")
            private String paramname;

            /**
             * Kept as text even when it holds a number, so callers must parse it and handle null.
             */
            @SerializedName("paramvalue")
            private String paramvalue;

            public Stockdetail(String paramname, String paramvalue) {
                this.paramname = paramname;
                this.paramvalue = paramvalue;
            }

            public String getParamname() {
                return paramname;
            }

            public void setParamname(String paramname) {
                this.paramname = paramname;
            }

            public String getParamvalue() {
                return paramvalue;
            }

            public void setParamvalue(String paramvalue) {
                this.paramvalue = paramvalue;
            }
        }
    }
}
