/*
 * Carries a "data" list in which each row pairs a category name with its number of products,
 * stored beside the CRM BaseEntity success and error fields. Both values are kept as strings.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoryWiseOrderedProductEntity extends app.welralor.entitiesCRM.BaseEntity implements Serializable {

    @SerializedName("data")
    public ArrayList<Data> arr_data;

    public CategoryWiseOrderedProductEntity() {

    }

    public CategoryWiseOrderedProductEntity(boolean success, app.welralor.entitiesCRM.BaseEntity.errordata error, ArrayList<Data> arr_data) {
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
     * Inner class, so each row refers to an enclosing CategoryWiseOrderedProductEntity; outside
     * code builds one through an outer instance.
     */
    public class Data implements Serializable{

        public String categoryname;
        /**
         * The product count is text, so parse it before totalling or sorting numerically.
         */
        public String noofproduct;

        public Data(String categoryname, String noofproduct) {
            this.categoryname = categoryname;
            this.noofproduct = noofproduct;
        }

        public String getCategoryname() {
            return categoryname;
        }

        public void setCategoryname(String categoryname) {
            this.categoryname = categoryname;
        }

        public String getNoofproduct() {
            return noofproduct;
        }

        public void setNoofproduct(String noofproduct) {
            this.noofproduct = noofproduct;
        }

        public Data() {
        }
    }
}
