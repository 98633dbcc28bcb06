package app.melvavan.effezzientordermodulelibrary.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of the values a filter offers. The values have the fields of
 * OrderModuleFilterEntity.Data.SelectedValues; "current", "next" and "totalCount" drive the
 * paging.
 */
public class OrderModuleFilterValuesEntity extends BaseEntity implements Serializable {

    @SerializedName("data")
    private ArrayList<Data> arrayList;

    @SerializedName("current")
    private int current;

    @SerializedName("next")
    private int next;

    @SerializedName("totalCount")
    private int totalCount;

    public OrderModuleFilterValuesEntity() {
    }

    public ArrayList<Data> getArrayList() {
        return arrayList;
    }

    public int getCurrent() {
        return current;
    }

    public int getNext() {
        return next;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public static class Data implements Serializable {
        @SerializedName("filtertype")
        private String filtertype;
        @SerializedName("name")
        private String name;
        @SerializedName("id")
        private int id;
        @SerializedName("total")
        private int total;
        @SerializedName("value")
        private String value;
        @SerializedName("isselected")
        private boolean isSelected;

        public Data() {
        }

        public String getFiltertype() {
            return filtertype;
        }

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }

        public int getTotal() {
            return total;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
