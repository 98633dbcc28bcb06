/*
 * Models a dashboard layout response. The "data" key holds an ordered list of sections, each with
 * a type, a height, top and bottom margins, a view type, a column count and a list of items. Each
 * item carries an image string, its own height and width, and an untyped PassParams payload. The
 * classes only carry these values; what the strings mean and how they are drawn is left to the
 * code that reads them.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Passes status and error data to BaseEntity and adds only the section list, which is null when
 * the response lacks "data".
 */
public class OrderModuleDynamicDashboardEntity extends app.welralor.entitiesCRM.BaseEntity {
    @SerializedName("data")
    private ArrayList<Data> dataArrayList;

    public OrderModuleDynamicDashboardEntity(boolean status, errordata errorData, ArrayList<Data> dataArrayList) {
        super(status, errorData);
        this.dataArrayList = dataArrayList;
    }

    public ArrayList<Data> getDataArrayList() {
        return dataArrayList;
    }

    public void setDataArrayList(ArrayList<Data> dataArrayList) {
        this.dataArrayList = dataArrayList;
    }

    /**
     * One layout section. Its heights, margins and NumberOfColumns are ints that read as 0 when
     * absent, so a reader may receive a column count of zero.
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

        /**
         * SectionType and ViewType are free strings; no set of allowed values is enforced here.
         */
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

        public void setViewType(String viewType) {
            ViewType = viewType;
        }

        public int getNumberOfColumns() {
            return NumberOfColumns;
        }

        public void setNumberOfColumns(int numberOfColumns) {
            NumberOfColumns = numberOfColumns;
        }

        public ArrayList<Items> getItemList() {
            return itemList;
        }

        public void setItemList(ArrayList<Items> itemList) {
            this.itemList = itemList;
        }

        /**
         * One tile inside a section. Its ItemHeight and ItemWidth are stored independently of the
         * section's SectionHeight.
         */
        public static class Items implements Serializable {
            @SerializedName("Image")
            private String Image;

            @SerializedName("ItemHeight")
            private int ItemHeight;

            @SerializedName("ItemWidth")
            private int ItemWidth;

            /**
             * Declared as Object, so Gson fills it with its generic form of the JSON: objects
             * become maps, arrays become lists and numbers become Double. For example, {"id": 5}
             * reads back with 5.0, so readers must cast and convert.
             */
            @SerializedName("PassParams")
            private Object passParams;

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

            /**
             * Returns the stored payload as is. Its runtime type depends on whether Gson, the
             * constructor or the setter put it there.
             */
            public Object getPassParams() {
                return passParams;
            }

            public void setPassParams(Object passParams) {
                this.passParams = passParams;
            }
        }
    }
}
