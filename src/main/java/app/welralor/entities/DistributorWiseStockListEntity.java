/*
 * Holds a list of stock rows under the JSON key "data", extends BaseEntity with status and error
 * data, and lets each row travel through Java serialization or an Android Parcel. A row gives
 * stock and item ids, an item name and image, four integer quantities and a list of expiry-date
 * strings. The row's Parcel constructor and writeToParcel share one layout: a presence flag before
 * each nullable id, plain ints for the quantities, and a flag before the list. ExpriyDates is a
 * separate parcelable wrapper around a single date string.
 */
package app.welralor.entities;

import android.os.Parcel;
import android.os.Parcelable;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DistributorWiseStockListEntity extends BaseEntity implements Serializable {

    /**
     * Public as well as exposed through a getter and setter, so callers may replace or change the
     * list directly.
     */
    @SerializedName("data")
    public ArrayList<Data> arr_data;

    public DistributorWiseStockListEntity() {
    }

    public DistributorWiseStockListEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public DistributorWiseStockListEntity(boolean status, errordata errorData, ArrayList<Data> arr_data) {
        super(status, errorData);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Static nested class, so rows can be created and deserialized without an outer instance.
     */
    public static class Data implements Serializable, Parcelable {
        /**
         * Integer rather than int so a missing id stays null; the parcel code writes a flag byte
         * before each of the two ids for this reason.
         */
        @SerializedName("stockid")
        public Integer stockid;
        @SerializedName("itemid")
        public Integer itemid;
        @SerializedName("itemname")
        public String itemname;
        @SerializedName("itemimage")
        public String image;
        /**
         * The four quantities are primitive ints: absent keys deserialize to 0, and they are
         * parcelled unconditionally with no flag.
         */
        @SerializedName("closingstockqty")
        public int closingstockqty;
        @SerializedName("totalqty")
        public int totalqty;
        @SerializedName("soldqty")
        public int soldqty;
        @SerializedName("extraqty")
        public int extraqty;
        /**
         * Read from the JSON array "expirydates", one string per entry.
         */
        @SerializedName("expirydates")
        public ArrayList<String> arr_expdates;

        public Data() {
        }

        public Data(Integer stockid, Integer itemid, String itemname, String image, int closingstockqty, int totalqty, int soldqty, int extraqty, ArrayList<String> arr_expdates) {
            this.stockid = stockid;
            this.itemid = itemid;
            this.itemname = itemname;
            this.image = image;
            this.closingstockqty = closingstockqty;
            this.totalqty = totalqty;
            this.soldqty = soldqty;
            this.extraqty = extraqty;
            this.arr_expdates = arr_expdates;
        }

        public Integer getStockid() {
            return stockid;
        }

        public void setStockid(Integer stockid) {
            this.stockid = stockid;
        }

        public Integer getItemid() {
            return itemid;
        }

        public void setItemid(Integer itemid) {
            this.itemid = itemid;
        }

        public String getItemname() {
            return itemname;
        }

        public void setItemname(String itemname) {
            this.itemname = itemname;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getClosingstockqty() {
            return closingstockqty;
        }

        public void setClosingstockqty(int closingstockqty) {
            this.closingstockqty = closingstockqty;
        }

        public int getTotalqty() {
            return totalqty;
        }

        public void setTotalqty(int totalqty) {
            this.totalqty = totalqty;
        }

        /**
         * Android looks up this field by the name CREATOR when rebuilding rows from a Parcel or
         * making arrays of them.
         */
        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        public static Creator<Data> getCREATOR() {
            return CREATOR;
        }

        public int getSoldqty() {
            return soldqty;
        }

        public void setSoldqty(int soldqty) {
            this.soldqty = soldqty;
        }

        public int getExtraqty() {
            return extraqty;
        }

        public void setExtraqty(int extraqty) {
            this.extraqty = extraqty;
        }

        public ArrayList<String> getArr_expdates() {
            return arr_expdates;
        }

        public void setArr_expdates(ArrayList<String> arr_expdates) {
            this.arr_expdates = arr_expdates;
        }

        /**
         * Reads back the layout that writeToParcel produces. Example: stockid null and itemid 5
         * arrive as byte 0, then byte 1 and int 5, so stockid becomes null and itemid 5 before the
         * name and image strings are read.
         */
        protected Data(Parcel in) {
            if (in.readByte() == 0) {
                stockid = null;
            } else {
                stockid = in.readInt();
            }
            if (in.readByte() == 0) {
                itemid = null;
            } else {
                itemid = in.readInt();
            }
            itemname = in.readString();
            image = in.readString();
            closingstockqty = in.readInt();
            totalqty = in.readInt();
            soldqty = in.readInt();
            extraqty = in.readInt();
            // Only flag 0x01 means a list follows, and readList then fills the new empty list in
            // place; any other byte leaves the field null.
            if (in.readByte() == 0x01) {
                arr_expdates = new ArrayList<>();
                in.readList(arr_expdates, ExpriyDates.class.getClassLoader());
            } else {
                arr_expdates = null;
            }

        }

        /**
         * Must mirror the Parcel constructor field for field: flagged stockid, flagged itemid, two
         * strings, four ints, then the flagged list.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (stockid == null) {
                dest.writeByte((byte) (0));
            } else {
                dest.writeByte((byte) (1));
                dest.writeInt(stockid);
            }
            if (itemid == null) {
                dest.writeByte((byte) (0));
            } else {
                dest.writeByte((byte) (1));
                dest.writeInt(itemid);
            }
            dest.writeString(itemname);
            dest.writeString(image);
            dest.writeInt(closingstockqty);
            dest.writeInt(totalqty);
            dest.writeInt(soldqty);
            dest.writeInt(extraqty);

            // Null and empty differ here: null writes only 0x00, while an empty list writes 0x01
            // and an empty list, which the reader restores as an empty list.
            if (arr_expdates == null) {
                dest.writeByte((byte) (0x00));
            } else {
                dest.writeByte((byte) (0x01));
                dest.writeList(arr_expdates);
            }
        }

        /**
         * 0 means the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Wraps one date string as its own Parcelable and Serializable value.
         */
        public static class ExpriyDates implements Serializable, Parcelable {
            /**
             * Gson fills this field from the JSON key "itemid", not from a key named after the
             * field.
             */
            @SerializedName("itemid")
            public String expirydate;

            public ExpriyDates() {
            }

            public ExpriyDates(String expirydate) {
                this.expirydate = expirydate;
            }

            public String getExpirydate() {
                return expirydate;
            }

            public void setExpirydate(String expirydate) {
                this.expirydate = expirydate;
            }

            /**
             * The parcel form is a single string, written by writeToParcel and read back here; a
             * null string comes back as null.
             */
            protected ExpriyDates(Parcel in) {
                expirydate = in.readString();
            }

            public static final Creator<ExpriyDates> CREATOR = new Creator<ExpriyDates>() {
                @Override
                public ExpriyDates createFromParcel(Parcel in) {
                    return new ExpriyDates(in);
                }

                @Override
                public ExpriyDates[] newArray(int size) {
                    return new ExpriyDates[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(expirydate);
            }
        }
    }
}
