/*
 * Models the filter definitions in a response's "data" array and the single filter values picked
 * from them. BaseEntity holds the success flag and error data. Each Data entry gives one filter
 * column with its label, selection type, search-box flag and its values. SelectedValues is read by
 * Gson and is also Parcelable, so the same objects can be passed through an Android Parcel and
 * then placed in the selectedValues lists of this package's request entities.
 */
package app.melvavan.effezzientordermodulelibrary.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderModuleFilterEntity extends BaseEntity {

    @SerializedName("data")
    private ArrayList<Data> arrayList;

    public OrderModuleFilterEntity(boolean IsSuccess, errordata Errordata, ArrayList<Data> arrayList) {
        super(IsSuccess, Errordata);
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
        @SerializedName("searchboxvisible")
        private boolean searchboxvisible;
        /**
         * The JSON key is "selectedvalues", but the field and its accessors are named
         * filterValues; each entry carries its own isSelected flag.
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
         * One filter value. Gson fills it from JSON, and the Parcelable methods write and rebuild
         * it in a fixed field order.
         */
        public static class SelectedValues implements Parcelable {
            /**
             * The Parcelable contract needs this static field: createFromParcel hands off to the
             * protected Parcel constructor, and newArray makes a typed array of the given size.
             */
            public static final Creator<SelectedValues> CREATOR = new Creator<SelectedValues>() {
                @Override
                public SelectedValues createFromParcel(Parcel in) {
                    return new SelectedValues(in);
                }

                @Override
                public SelectedValues[] newArray(int size) {
                    return new SelectedValues[size];
                }
            };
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

            /**
             * Identity is only the pair (id, filtertype); name, total, value and isSelected are
             * ignored, so a selected and an unselected copy of a value compare equal. For example,
             * new SelectedValues("A", 5) equals any entry with filtertype "A" and id 5. The
             * receiver's filtertype must be non-null because getFiltertype().equals is called on
             * it. A null filtertype on the argument just gives false.
             */
            @Override
            public boolean equals(Object o) {
                if(this==o) return true;
                if (!(o instanceof SelectedValues)) return false;
                SelectedValues that = (SelectedValues) o;
                return (getId() == that.getId() && getFiltertype().equals(that.getFiltertype()));
            }

            /**
             * Builds a lookup key that holds only the two fields equals compares; name and value
             * stay null, total is 0 and isSelected is false.
             */
            public SelectedValues(String filtertype, int id) {
                this.filtertype = filtertype;
                this.id = id;
            }

            public SelectedValues(String filtertype, String name, int id, int total, String value, boolean isSelected) {
                this.filtertype = filtertype;
                this.name = name;
                this.id = id;
                this.total = total;
                this.value = value;
                this.isSelected = isSelected;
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
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            /**
             * Reads in exactly the order writeToParcel writes: filtertype, name, id, total, value,
             * then the selection byte. Reordering one side without the other scrambles every later
             * field. Any non-zero byte reads back as selected.
             */
            protected SelectedValues(Parcel in) {
                filtertype = in.readString();
                name = in.readString();
                id = in.readInt();
                total = in.readInt();
                value = in.readString();
                isSelected = in.readByte() != 0;
            }

            public SelectedValues() {
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(filtertype);
                dest.writeString(name);
                dest.writeInt(id);
                dest.writeInt(total);
                dest.writeString(value);
                dest.writeByte((byte) (isSelected ? 1 : 0));
            }

            /**
             * Returns 0 because no file descriptors are written to the parcel.
             */
            @Override
            public int describeContents() {
                return 0;
            }
        }
    }
}
