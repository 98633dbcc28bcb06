/*
 * Describes one product's stage record (product, category and stage ids and names, two date
 * strings, a remark and a unit price) and identifies records by product id alone. Gson maps JSON
 * keys to the fields. The Parcel constructor and writeToParcel carry id through remark in one
 * fixed order and must stay in step. Because equals and hashCode look only at productid, lists,
 * sets and maps treat two records for the same product as the same element, whatever their stage
 * or dates.
 */
package app.welralor.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class DistributorWiseProductStageEntity implements Parcelable {

    /**
     * Has no annotation, so under Gson's default naming it maps to the key "id"; it is 0 when that
     * key is absent and plays no part in equality.
     */
    private int id;
    @SerializedName("productid")
    private String productid;
    /**
     * Unannotated fields like this one use their own name as the JSON key, which here matches the
     * lower-case style of the annotated keys.
     */
    private String productname;
    @SerializedName("categoryid")
    private String categoryid;
    private String categoryname;
    @SerializedName("stageid")
    private String stageid;
    private String stagename;
    @SerializedName("actualdate")
    private String actualdate;
    @SerializedName("ets")
    private String ets;
    @SerializedName("remark")
    private String remark;
    @SerializedName("unitprice")
    private String unitprice;

    public DistributorWiseProductStageEntity() {
    }

    /**
     * Builds a record carrying only a product id, which is enough to act as a lookup key: since
     * equals compares only productid, list.indexOf(new DistributorWiseProductStageEntity("7"))
     * finds a full record whose productid is "7".
     */
    public DistributorWiseProductStageEntity(String productid) {
        this.productid = productid;
    }

    /**
     * Two records are equal when their product ids are equal through Objects.equals, which also
     * counts two null ids as equal; all other fields are ignored, and subclass instances pass the
     * instanceof test as well.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DistributorWiseProductStageEntity)) return false;

        final DistributorWiseProductStageEntity entity = (DistributorWiseProductStageEntity) o;

        return Objects.equals(getProductid(), entity.getProductid());
    }

    /**
     * Hashes only productid so that it agrees with equals; changing productid while the object is
     * in a HashSet or is a HashMap key leaves it in the wrong bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getProductid());
    }

    /**
     * Leaves remark and unitprice null.
     */
    public DistributorWiseProductStageEntity(int id, String productid, String productname, String categoryid, String categoryname, String stageid, String stagename, String actualdate, String ets) {
        this.id = id;
        this.productid = productid;
        this.productname = productname;
        this.categoryid = categoryid;
        this.categoryname = categoryname;
        this.stageid = stageid;
        this.stagename = stagename;
        this.actualdate = actualdate;
        this.ets = ets;
    }

    /**
     * Leaves only unitprice null.
     */
    public DistributorWiseProductStageEntity(int id, String productid, String productname, String categoryid, String categoryname, String stageid, String stagename, String actualdate, String ets, String remark) {
        this.id = id;
        this.productid = productid;
        this.productname = productname;
        this.categoryid = categoryid;
        this.categoryname = categoryname;
        this.stageid = stageid;
        this.stagename = stagename;
        this.actualdate = actualdate;
        this.ets = ets;
        this.remark = remark;
    }

    public DistributorWiseProductStageEntity(int id, String productid, String productname, String categoryid, String categoryname, String stageid, String stagename, String actualdate, String ets, String remark, String unitprice) {
        this.id = id;
        this.productid = productid;
        this.productname = productname;
        this.categoryid = categoryid;
        this.categoryname = categoryname;
        this.stageid = stageid;
        this.stagename = stagename;
        this.actualdate = actualdate;
        this.ets = ets;
        this.remark = remark;
        this.unitprice = unitprice;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(String categoryid) {
        this.categoryid = categoryid;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public String getStageid() {
        return stageid;
    }

    public void setStageid(String stageid) {
        this.stageid = stageid;
    }

    public String getStagename() {
        return stagename;
    }

    public void setStagename(String stagename) {
        this.stagename = stagename;
    }

    public String getActualdate() {
        return actualdate;
    }

    public void setActualdate(String actualdate) {
        this.actualdate = actualdate;
    }

    public String getEts() {
        return ets;
    }

    public void setEts(String ets) {
        this.ets = ets;
    }

    public String getUnitprice() {
        return unitprice;
    }

    public void setUnitprice(String unitprice) {
        this.unitprice = unitprice;
    }

    /**
     * Reads id as an int and then nine strings, in the same order writeToParcel writes them;
     * swapping any two reads would put values into the wrong fields.
     */
    protected DistributorWiseProductStageEntity(Parcel in) {
        id = in.readInt();
        productid = in.readString();
        productname = in.readString();
        categoryid = in.readString();
        categoryname = in.readString();
        stageid = in.readString();
        stagename = in.readString();
        actualdate = in.readString();
        ets = in.readString();
        remark = in.readString();
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Android finds this field by the name CREATOR to rebuild records from a Parcel and to make
     * arrays of them.
     */
    public static final Creator<DistributorWiseProductStageEntity> CREATOR = new Creator<DistributorWiseProductStageEntity>() {
        @Override
        public DistributorWiseProductStageEntity createFromParcel(Parcel in) {
            return new DistributorWiseProductStageEntity(in);
        }

        @Override
        public DistributorWiseProductStageEntity[] newArray(int size) {
            return new DistributorWiseProductStageEntity[size];
        }
    };

    /**
     * Returns the same static CREATOR instance.
     */
    public static Creator<DistributorWiseProductStageEntity> getCREATOR() {
        return CREATOR;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * 0 means no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, then the nine strings from productid to remark; writeString accepts null, so null
     * fields are read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(productid);
        dest.writeString(productname);
        dest.writeString(categoryid);
        dest.writeString(categoryname);
        dest.writeString(stageid);
        dest.writeString(stagename);
        dest.writeString(actualdate);
        dest.writeString(ets);
        dest.writeString(remark);
    }
}
