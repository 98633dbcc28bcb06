/*
 * Holds a response's "data" array of order achievement entries, each an id and a label kept as
 * strings. The three-argument constructor passes status and error data to BaseEntity.
 */
package app.melvavan.effezzientordermodulelibrary.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderAchievementListEntity extends BaseEntity implements Serializable {

    /**
     * Stays null until filled; an empty JSON array gives an empty list instead.
     */
    @SerializedName("data")
    public ArrayList<Data> arr_data;


    public OrderAchievementListEntity() {
    }

    public OrderAchievementListEntity(boolean status, errordata errordata, ArrayList<Data> arr_data) {
        super(status, errordata);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Static nested, so entries are built without an outer instance. The id is kept as a string
     * and compares by text, so "07" and "7" are different values.
     */
    public static class Data implements Serializable {

        @SerializedName("orderachievementid")
        public String orderachievementid;
        @SerializedName("orderachievement")
        public String orderachievement;

        public Data() {
        }

        public Data(String orderachievementid, String orderachievement) {
            this.orderachievementid = orderachievementid;
            this.orderachievement = orderachievement;
        }

        public String getOrderachievementid() {
            return orderachievementid;
        }

        public void setOrderachievementid(String orderachievementid) {
            this.orderachievementid = orderachievementid;
        }

        public String getOrderachievement() {
            return orderachievement;
        }

        public void setOrderachievement(String orderachievement) {
            this.orderachievement = orderachievement;
        }
    }
}
