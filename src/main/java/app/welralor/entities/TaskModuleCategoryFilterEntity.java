/*
 * Describes the filter categories offered for the task module: a BaseEntity response whose data
 * list holds one entry per filter column, with its display name, selection type, a search box flag
 * and its selectable values. The SelectedValues class nested here is the type that
 * TaskListRequestEntity sends back under filter, with each value's id, name, total, filter type
 * and selection state. The value list inside each category is typed with OrderModuleFilterEntity's
 * SelectedValues instead. Neither the top class nor Data has a no-argument constructor, so Gson
 * allocates them without running one.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TaskModuleCategoryFilterEntity extends BaseEntity {

    @SerializedName("data")
    private ArrayList<Data> arrayList;

    /**
     * Hands the success flag and error to BaseEntity and stores the list reference as given.
     */
    public TaskModuleCategoryFilterEntity(boolean issuccess, errordata error, ArrayList<Data> arrayList) {
        super(issuccess, error);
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
         * Primitive boolean, so a category whose JSON leaves out searchboxvisible reads false.
         */
        @SerializedName("searchboxvisible")
        private boolean searchboxvisible;
        /**
         * Typed with OrderModuleFilterEntity.Data.SelectedValues rather than the SelectedValues
         * nested below, so values read here must be converted before they go into a
         * TaskListRequestEntity filter list, which uses the nested type.
         */
        @SerializedName("selectedvalues")
        private ArrayList<OrderModuleFilterEntity.Data.SelectedValues> filterValues;

        public Data(String filtercolumn, String displayname, String selectiontype,
                    boolean searchboxvisible, ArrayList<OrderModuleFilterEntity.Data.SelectedValues> filterValues) {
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

        public ArrayList<OrderModuleFilterEntity.Data.SelectedValues> getFilterValues() {
            return filterValues;
        }

        public void setFilterValues(ArrayList<OrderModuleFilterEntity.Data.SelectedValues> filterValues) {
            this.filterValues = filterValues;
        }

        public static class SelectedValues implements Serializable {

            @SerializedName("filtertype")
            private String filtertype;
            @SerializedName("name")
            private String name;
            /**
             * id and total are primitive ints, so missing keys read as zero, and a zero id cannot
             * be told apart from an absent one.
             */
            @SerializedName("id")
            private int id;
            @SerializedName("total")
            private int total;
            @SerializedName("value")
            private String value;
            /**
             * The JSON key isselected maps to the field Selected, which the accessors isSelected
             * and setSelected use; a missing key reads false.
             */
            @SerializedName("isselected")
            private boolean Selected;

            public SelectedValues() {

            }

            /**
             * The parameter isselected fills the Selected field; argument order is filtertype,
             * name, id, total, value, then selection state.
             */
            public SelectedValues(String filtertype, String name, int id, int total, String value, boolean isselected) {
                this.filtertype = filtertype;
                this.name = name;
                this.id = id;
                this.total = total;
                this.value = value;
                this.Selected = isselected;
            }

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
        }
    }

}
