/*
 * Models a filter-definition response. "data" holds a list of filter columns, each with a display
 * name, a selection type, a search-box flag and a list of SelectedValues. SelectedValues is also
 * the element type that both request classes carry. The same objects can therefore be read from
 * this response, marked through setSelected, and passed into a later request. Each value is stored
 * exactly as the JSON or the caller supplies it.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Passes status and error data to BaseEntity; the filter list stays null when "data" is missing.
 */
public class OrderModuleFilterEntity extends app.welralor.entitiesCRM.BaseEntity {

    @SerializedName("data")
    private ArrayList<Data> arrayList;

    public OrderModuleFilterEntity(boolean status, errordata errorData, ArrayList<Data> arrayList) {
        super(status, errorData);
        this.arrayList = arrayList;
    }

    public ArrayList<Data> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<Data> arrayList) {
        this.arrayList = arrayList;
    }

    public static class Data implements Serializable {
        @SerializedName("filtercolumn")
        private String filtercolumn;

        @SerializedName("displayname")
        private String displayname;

        @SerializedName("selectiontype")
        private String selectiontype;

        /**
         * False when the key is missing, since Gson leaves the boolean at its default.
         */
        @SerializedName("searchboxvisible")
        private boolean searchboxvisible;

        /**
         * Bound to the JSON key "selectedvalues" but named filterValues in Java. Each entry
         * carries its own selected flag.
         */
        @SerializedName("selectedvalues")
        private ArrayList<SelectedValues> filterValues;

        public Data(String filtercolumn, String displayname, String selectiontype, boolean searchboxvisible, ArrayList<SelectedValues> filterValues) {
            this.filtercolumn = filtercolumn;
            this.displayname = displayname;
            this.selectiontype = selectiontype;
            this.searchboxvisible = searchboxvisible;
            this.filterValues = filterValues;
        }

        public String getFiltercolumn() {
            return filtercolumn;
        }

        public void setFiltercolumn(String filtercolumn) {
            this.filtercolumn = filtercolumn;
        }

        public String getDisplayname() {
            return displayname;
        }

        public void setDisplayname(String displayname) {
            this.displayname = displayname;
        }

        public String getSelectiontype() {
            return selectiontype;
        }

        public void setSelectiontype(String selectiontype) {
            this.selectiontype = selectiontype;
        }

        public boolean isSearchboxvisible() {
            return searchboxvisible;
        }

        public void setSearchboxvisible(boolean searchboxvisible) {
            this.searchboxvisible = searchboxvisible;
        }

        public ArrayList<SelectedValues> getFilterValues() {
            return filterValues;
        }

        public void setFilterValues(ArrayList<SelectedValues> filterValues) {
            this.filterValues = filterValues;
        }

        /**
         * One option of a filter. It has a no-argument constructor, which Gson uses when it builds
         * instances and which lets callers create an empty value and fill it through setters.
         */
        public static class SelectedValues implements Serializable {
            @SerializedName("filtertype")
            private String filtertype;

            @SerializedName("name")
            private String name;

            @SerializedName("id")
            private int id;

            /**
             * An int that reads as 0 when the key is absent.
             */
            @SerializedName("total")
            private int total;

            @SerializedName("value")
            private String value;

            /**
             * The JSON key "isselected" maps to the field Selected, exposed as isSelected and
             * setSelected; an absent key means false.
             */
            @SerializedName("isselected")
            private boolean Selected;

            public String getFiltertype() {
                return filtertype;
            }

            public void setFiltertype(String filtertype) {
                this.filtertype = filtertype;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public boolean isSelected() {
                return Selected;
            }

            public void setSelected(boolean selected) {
                Selected = selected;
            }

            public SelectedValues() {
            }

            /**
             * Sets all six fields in declared order. name and value are both Strings, so swapping
             * them compiles without error.
             */
            public SelectedValues(String filtertype, String name, int id, int total, String value, boolean selected) {
                this.filtertype = filtertype;
                this.name = name;
                this.id = id;
                this.total = total;
                this.value = value;
                Selected = selected;
            }
        }
    }
}
