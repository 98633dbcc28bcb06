/*
 * Gson-mapped model of a dashboard layout response: a list of sections, each with a type string,
 * height, top and bottom margins, a view-type string, a column count and a list of items. Each
 * item has an image string, a height and width, and an untyped payload. Values are stored as
 * received; nothing here lays out views or checks ranges, so reading code has to handle zeros and
 * nulls itself.
 */
package app.melvavan.effezzientordermodulelibrary.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderModuleDynamicDashboardEntity extends BaseEntity {

    /**
     * The "data" key holds a JSON array; if the key is absent the list stays null, so check for
     * null before iterating.
     */
    @SerializedName("data")
    private ArrayList<Data> dataArrayList;

    public OrderModuleDynamicDashboardEntity(boolean success, errordata error, ArrayList<Data> dataArrayList) {
        super(success, error);
        this.dataArrayList = dataArrayList;
    }

    public ArrayList<Data> getDataArrayList() {
        return dataArrayList;
    }

    public void setDataArrayList(ArrayList<Data> dataArrayList) {
        this.dataArrayList = dataArrayList;
    }

    /**
     * There is no no-arg constructor, so Gson allocates sections without running the constructor;
     * missing keys leave ints at 0 and strings and the list null, so check NumberOfColumns for 0
     * before using it as a divisor or column count.
     */
    public static class Data implements Serializable {


        @SerializedName("SectionType")
        private String SectionType;

        @SerializedName("SectionHeight")
        private int SectionHeight;

        @SerializedName("SectionMarginTop")
        private int SectionMarginTop;

        @SerializedName("SectionMarginBottom")
        private int SectionMarginBottom;

        @SerializedName("ViewType")
        private String ViewType;

        @SerializedName("NumberOfColumns")
        private int NumberOfColumns;

        @SerializedName("Items")
        private ArrayList<Items> itemList;

        public Data(String sectionType, int sectionHeight, int sectionMarginTop, int sectionMarginBottom, String viewType, int numberOfColumns, ArrayList<Items> itemList) {
            SectionType = sectionType;
            SectionHeight = sectionHeight;
            SectionMarginTop = sectionMarginTop;
            SectionMarginBottom = sectionMarginBottom;
            ViewType = viewType;
            NumberOfColumns = numberOfColumns;
            this.itemList = itemList;
        }

        public String getSectionType() {
            return SectionType;
        }

        public void setSectionType(String sectionType) {
            SectionType = sectionType;
        }

        public int getSectionHeight() {
            return SectionHeight;
        }

        public void setSectionHeight(int sectionHeight) {
            SectionHeight = sectionHeight;
        }

        public int getSectionMarginTop() {
            return SectionMarginTop;
        }

        public void setSectionMarginTop(int sectionMarginTop) {
            SectionMarginTop = sectionMarginTop;
        }

        public int getSectionMarginBottom() {
            return SectionMarginBottom;
        }

        public void setSectionMarginBottom(int sectionMarginBottom) {
            SectionMarginBottom = sectionMarginBottom;
        }

        public String getViewType() {
            return ViewType;
        }

        public int getNumberOfColumns() {
            return NumberOfColumns;
        }

        public void setNumberOfColumns(int numberOfColumns) {
            NumberOfColumns = numberOfColumns;
        }

        public void setViewType(String viewType) {
            ViewType = viewType;
        }

        public ArrayList<Items> getItemList() {
            return itemList;
        }

        public void setItemList(ArrayList<Items> itemList) {
            this.itemList = itemList;
        }

        public static class Items implements Serializable {

            @SerializedName("Image")
            private String Image;

            @SerializedName("ItemHeight")
            private int ItemHeight;

            @SerializedName("ItemWidth")
            private int ItemWidth;

            /**
             * Declared as Object, so Gson picks the runtime type from the JSON: objects become a
             * Map (LinkedTreeMap), arrays an ArrayList and numbers a Double. For example, {"id":5}
             * comes back as a map whose "id" value is 5.0, so readers must cast it and convert it.
             */
            @SerializedName("PassParams")
            private Object passParams;

            /**
             * Stores passParams by reference with no copying or type check.
             */
            public Items(String image, int itemHeight, int itemWidth, Object passParams) {
                Image = image;
                ItemHeight = itemHeight;
                ItemWidth = itemWidth;
                this.passParams = passParams;
            }

            public String getImage() {
                return Image;
            }

            public void setImage(String image) {
                Image = image;
            }

            public int getItemHeight() {
                return ItemHeight;
            }

            public void setItemHeight(int itemHeight) {
                ItemHeight = itemHeight;
            }

            public int getItemWidth() {
                return ItemWidth;
            }

            public void setItemWidth(int itemWidth) {
                ItemWidth = itemWidth;
            }

            public Object getPassParams() {
                return passParams;
            }

            public void setPassParams(Object passParams) {
                this.passParams = passParams;
            }
        }
    }
}
