/*
 * Carries a spare approval configuration response read with Gson: BaseEntity's success and error
 * data plus one Data object under "data". The six fields of Data come from lower-case JSON keys
 * and are all kept as strings. Callers read and write them through plain getters and setters that
 * neither check nor convert anything.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SpareApprovalConfigurationEntity extends BaseEntity implements Serializable{

    /**
     * Public as well as exposed through its getter and setter, so a direct write has the same
     * effect. It stays null unless a constructor or the setter fills it.
     */
    @SerializedName("data") public Data arr_data;


    /**
     * Leaves arr_data null and the base state to BaseEntity's no-argument constructor.
     */
    public SpareApprovalConfigurationEntity() {
    }


    public SpareApprovalConfigurationEntity(boolean success, errordata errordata, Data arr_data) {
        super(success, errordata);
        this.arr_data = arr_data;
    }

    public Data getArr_data() {
        return arr_data;
    }

    public void setArr_data(Data arr_data) {
        this.arr_data = arr_data;
    }


    /**
     * Not static, so each Data holds a hidden reference to its enclosing
     * SpareApprovalConfigurationEntity, and code outside the class must create it as outer.new
     * Data(...). Java serialization of a Data therefore also writes that enclosing object, which
     * only works because the outer class is Serializable as well.
     */
    public class Data implements Serializable{
        /**
         * Flags such as ismaxapproval and showsrno are kept as text, and amountlevelvalue is not
         * parsed as a number. Callers must compare or parse these values themselves and handle
         * null.
         */
        @SerializedName("ismaxapproval") private String ismaxapproval;
        @SerializedName("amountlevelvalue") private String amountlevelvalue;
        @SerializedName("showconfiguration") private String showconfiguration;
        @SerializedName("showsrno") private String showsrno;
        @SerializedName("shippingcodeid") private String shippingcodeid;
        @SerializedName("sparestageid") private String sparestageid;


        public Data(String ismaxapproval, String amountlevelvalue, String showconfiguration, String showsrno, String shippingcodeid, String sparestageid) {
            this.ismaxapproval = ismaxapproval;
            this.amountlevelvalue = amountlevelvalue;
            this.showconfiguration = showconfiguration;
            this.showsrno = showsrno;
            this.shippingcodeid = shippingcodeid;
            this.sparestageid = sparestageid;
        }

        public void setAmountlevelvalue(String amountlevelvalue) {
            this.amountlevelvalue = amountlevelvalue;
        }

        public void setIsmaxapproval(String ismaxapproval) {
            this.ismaxapproval = ismaxapproval;
        }

        public void setShippingcodeid(String shippingcodeid) {
            this.shippingcodeid = shippingcodeid;
        }

        public void setShowconfiguration(String showconfiguration) {
            this.showconfiguration = showconfiguration;
        }

        public void setShowsrno(String showsrno) {
            this.showsrno = showsrno;
        }

        public void setSparestageid(String sparestageid) {
            this.sparestageid = sparestageid;
        }

        public String getAmountlevelvalue() {
            return amountlevelvalue;
        }

        public String getIsmaxapproval() {
            return ismaxapproval;
        }

        public String getShippingcodeid() {
            return shippingcodeid;
        }

        public String getShowconfiguration() {
            return showconfiguration;
        }

        public String getShowsrno() {
            return showsrno;
        }

        public String getSparestageid() {
            return sparestageid;
        }
    }
}
