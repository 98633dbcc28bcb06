/*
 * Bundles stock figures and expiry dates for items, reported for a company and distributor on a
 * date by a user, ready for Gson to write out as JSON. The outer class is only Serializable, while
 * each ItemData is also Parcelable, so a single item can be written to an Android Parcel and
 * rebuilt through CREATOR. The parcel form writes each field in a fixed order, each Integer
 * preceded by a presence byte, and the Parcel constructor reads them back in that same order.
 * Items compare equal by itemid alone.
 */
package app.welralor.SaveEntities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SaveExpiryDateEntity implements Serializable {

    @SerializedName("companyid")
    public Integer companyid;
    @SerializedName("reporteddate")
    public String reporteddate;
    @SerializedName("userid")
    public String userid;
    @SerializedName("distributorid")
    public Integer distributorid;
    /**
     * Sent under the key "itemdata"; each element holds one item's quantities and expiry dates.
     */
    @SerializedName("itemdata")
    public ArrayList<ItemData> itemdata;

    public SaveExpiryDateEntity(Integer companyid, String reporteddate, String userid, Integer distributorid, ArrayList<ItemData> itemdata) {
        this.companyid = companyid;
        this.reporteddate = reporteddate;
        this.userid = userid;
        this.distributorid = distributorid;
        this.itemdata = itemdata;
    }

    public Integer getCompanyid() {
        return companyid;
    }

    public void setCompanyid(Integer companyid) {
        this.companyid = companyid;
    }

    public String getReporteddate() {
        return reporteddate;
    }

    public void setReporteddate(String reporteddate) {
        this.reporteddate = reporteddate;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public Integer getDistributorid() {
        return distributorid;
    }

    public void setDistributorid(Integer distributorid) {
        this.distributorid = distributorid;
    }

    public ArrayList<ItemData> getItemdata() {
        return itemdata;
    }

    public void setItemdata(ArrayList<ItemData> itemdata) {
        this.itemdata = itemdata;
    }

    public static class ItemData implements Serializable, Parcelable {
        @SerializedName("stockid")
        public Integer stockid;
        @SerializedName("soldqty")
        public Integer soldqty;
        @SerializedName("extraqty")
        public Integer extraqty;
        /**
         * The JSON key here is camel-case "itemId", unlike the all-lowercase keys around it.
         */
        @SerializedName("itemId")
        public Integer itemid;
        @SerializedName("closingstockqty")
        public Integer closingstockqty;
        /**
         * Expiry dates travel as plain strings under the key "expirydates"; this class does no
         * date parsing.
         */
        @SerializedName("expirydates")
        public ArrayList<String> expdates;

        /**
         * The argument order differs from both the field order and the parcel order: itemid comes
         * second here and closingstockqty third.
         */
        public ItemData(Integer stockid, Integer itemid, Integer closingstockqty, Integer soldqty, Integer extraqty, ArrayList<String> expdates) {
            this.stockid = stockid;
            this.itemid = itemid;
            this.closingstockqty = closingstockqty;
            this.soldqty = soldqty;
            this.extraqty = extraqty;
            this.expdates = expdates;
        }

        public Integer getItemid() {
            return itemid;
        }

        public void setItemid(Integer itemid) {
            this.itemid = itemid;
        }

        /**
         * getQty and setQty are aliases that read and write closingstockqty, the same field that
         * getClosingstockqty and setClosingstockqty use.
         */
        public Integer getQty() {
            return closingstockqty;
        }

        public void setQty(Integer closingstockqty) {
            this.closingstockqty = closingstockqty;
        }

        public ArrayList<String> getExpdates() {
            return expdates;
        }

        public Integer getStockid() {
            return stockid;
        }

        public void setStockid(Integer stockid) {
            this.stockid = stockid;
        }

        public Integer getSoldqty() {
            return soldqty;
        }

        public void setSoldqty(Integer soldqty) {
            this.soldqty = soldqty;
        }

        public Integer getExtraqty() {
            return extraqty;
        }

        public void setExtraqty(Integer extraqty) {
            this.extraqty = extraqty;
        }

        public static Creator<ItemData> getCREATOR() {
            return CREATOR;
        }

        public Integer getClosingstockqty() {
            return closingstockqty;
        }

        public void setClosingstockqty(Integer closingstockqty) {
            this.closingstockqty = closingstockqty;
        }

        public void setExpdates(ArrayList<String> expdates) {
            this.expdates = expdates;
        }

        /**
         * Android rebuilds ItemData objects from a Parcel through this static field; newArray only
         * allocates an array of nulls.
         */
        public static final Creator<ItemData> CREATOR = new Creator<ItemData>() {
            @Override
            public ItemData createFromParcel(Parcel in) {
                return new ItemData(in);
            }

            @Override
            public ItemData[] newArray(int size) {
                return new ItemData[size];
            }
        };

        /**
         * Reads the fields in exactly the order writeToParcel writes them: stockid, soldqty,
         * extraqty, itemid, closingstockqty, then expdates. Reordering either side shifts every
         * later read onto the wrong values.
         */
        protected ItemData(Parcel in) {
            if (in.readByte() == 0) {
                stockid = null;
            } else {
                stockid = in.readInt();
            }
            if (in.readByte() == 0) {
                soldqty = null;
            } else {
                soldqty = in.readInt();
            }
            if (in.readByte() == 0) {
                extraqty = null;
            } else {
                extraqty = in.readInt();
            }
            if (in.readByte() == 0) {
                itemid = null;
            } else {
                itemid = in.readInt();
            }
            if (in.readByte() == 0) {
                closingstockqty = null;
            } else {
                closingstockqty = in.readInt();
            }
            // The list flag is compared with 0x01, the value writeToParcel writes when the list is
            // present; any other byte gives a null list, while an empty list comes back as an
            // empty list, not null.
            if (in.readByte() == 0x01) {
                expdates = new ArrayList<String>();
                // readList fills the new list element by element, and String's class loader is
                // enough to resolve plain strings.
                in.readList(expdates, String.class.getClassLoader());
            } else {
                expdates = null;
            }
        }

        /**
         * Each Integer becomes a presence byte followed by the int when it is set. For example,
         * stockid 5 and soldqty null write 1, 5, then 0 with no int for soldqty; reading that 0
         * sets soldqty to null without consuming an int.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (stockid == null) {
                dest.writeByte((byte) (0));
            } else {
                dest.writeByte((byte) (1));
                dest.writeInt(stockid);
            }
            if (soldqty == null) {
                dest.writeByte((byte) (0));
            } else {
                dest.writeByte((byte) (1));
                dest.writeInt(soldqty);
            }
            if (extraqty == null) {
                dest.writeByte((byte) (0));
            } else {
                dest.writeByte((byte) (1));
                dest.writeInt(extraqty);
            }
            if (itemid == null) {
                dest.writeByte((byte) (0));
            } else {
                dest.writeByte((byte) (1));
                dest.writeInt(itemid);
            }
            if (closingstockqty == null) {
                dest.writeByte((byte) (0));
            } else {
                dest.writeByte((byte) (1));
                dest.writeInt(closingstockqty);
            }
            if (expdates == null) {
                dest.writeByte((byte) (0));
            } else {
                dest.writeByte((byte) (1));
                dest.writeList(expdates);
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Compares only itemid, read from the other object, so two entries for the same item with
         * different quantities count as equal.
         */
        @Override
        public boolean equals(Object o) {
            return o instanceof ItemData && ((ItemData) o).itemid.equals(itemid);
        }

        /**
         * Builds an item with only itemid set, the one field equals reads, so it can match an
         * entry in an itemdata list by item id.
         */
        public ItemData(Integer itemid) {
            this.itemid = itemid;
        }
    }
}
