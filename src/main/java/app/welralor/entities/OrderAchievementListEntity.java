/*
 * Models a list response of order achievement options. Each option is a Data pair of an id and a
 * name, which Gson reads from orderachievementid and orderachievement inside the data array. The
 * first two constructor arguments go to the BaseEntity constructor.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderAchievementListEntity extends BaseEntity implements Serializable {
    public static class Data implements Serializable {
        /**
         * The arguments are taken as id then name and stored without any check, so a null or empty
         * id is kept as given.
         */
        public Data(String orderAchieveID, String orderAchieveName) {
            orderachievementid = orderAchieveID;
            orderachievement = orderAchieveName;
        }

        public Data() {
        }

        @SerializedName("orderachievementid")
        public String orderachievementid;
        @SerializedName("orderachievement")
        public String orderachievement;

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

    /**
     * The field is public and also has accessors, and both give the same list object. A response
     * without a data key leaves it null.
     */
    @SerializedName("data")
    public ArrayList<Data> arr_data;

    public OrderAchievementListEntity(boolean statusCode, errordata errorData, ArrayList<Data> d_list) {
        super(statusCode, errorData);
        arr_data = d_list;
    }

    /**
     * Leaves arr_data null until a setter call or Gson fills it.
     */
    public OrderAchievementListEntity() {
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }



}
