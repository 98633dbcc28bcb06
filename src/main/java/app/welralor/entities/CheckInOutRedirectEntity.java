/*
 * Bundles what one check-in or check-out step needs so it can be passed between Android
 * components: visit type and objective, direction, check-in id, an online flag, where the check-in
 * came from, and the chosen distributor/customer record. It implements Parcelable, so an instance
 * can travel in an Intent or Bundle. writeToParcel and the Parcel constructor must write and read
 * the same fields in the same order and types; if they differ, values shift into the wrong fields
 * on the receiving side.
 */
package app.welralor.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckInOutRedirectEntity implements Parcelable {

    private int visit_type_id;
    private String visit_type_objective_id;
    private String check_in_out;
    private String checked_in_id;
    private boolean is_checked_in_online;
    private String checked_in_from;
    /**
     * Written with Parcel.writeValue, so the Data type must be one writeValue can handle, such as
     * Parcelable or Serializable; otherwise writing throws a RuntimeException.
     */
    private DistributorCustomerMapEntity.Data distributor_customer_object;

    public int getVisit_type_id() {
        return visit_type_id;
    }

    public void setVisit_type_id(int visit_type_id) {
        this.visit_type_id = visit_type_id;
    }

    public String getVisit_type_objective_id() {
        return visit_type_objective_id;
    }

    public void setVisit_type_objective_id(String visit_type_objective_id) {
        this.visit_type_objective_id = visit_type_objective_id;
    }

    public String getCheck_in_out() {
        return check_in_out;
    }

    public void setCheck_in_out(String check_in_out) {
        this.check_in_out = check_in_out;
    }

    public String getChecked_in_id() {
        return checked_in_id;
    }

    public void setChecked_in_id(String checked_in_id) {
        this.checked_in_id = checked_in_id;
    }

    public boolean isIs_checked_in_online() {
        return is_checked_in_online;
    }

    public void setIs_checked_in_online(boolean is_checked_in_online) {
        this.is_checked_in_online = is_checked_in_online;
    }

    public String getChecked_in_from() {
        return checked_in_from;
    }

    public void setChecked_in_from(String checked_in_from) {
        this.checked_in_from = checked_in_from;
    }

    public DistributorCustomerMapEntity.Data getDistributor_customer_object() {
        return distributor_customer_object;
    }

    public void setDistributor_customer_object(DistributorCustomerMapEntity.Data distributor_customer_object) {
        this.distributor_customer_object = distributor_customer_object;
    }

    public CheckInOutRedirectEntity() {
    }

    public CheckInOutRedirectEntity(
            int visit_type_id,
            String visit_type_objective_id,
            String check_in_out,
            String checked_in_id,
            boolean is_checked_in_online,
            String checked_in_from,
            DistributorCustomerMapEntity.Data distributor_customer_object
    ) {
        this.visit_type_id = visit_type_id;
        this.visit_type_objective_id = visit_type_objective_id;
        this.check_in_out = check_in_out;
        this.checked_in_id = checked_in_id;
        this.is_checked_in_online = is_checked_in_online;
        this.checked_in_from = checked_in_from;
        this.distributor_customer_object = distributor_customer_object;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so adding a field requires
     * a matching read and write at the same position in both methods.
     */
    protected CheckInOutRedirectEntity(Parcel in) {
        visit_type_id = in.readInt();
        visit_type_objective_id = in.readString();
        check_in_out = in.readString();
        checked_in_id = in.readString();
        // The boolean travels as a byte: 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        is_checked_in_online = in.readByte() != 0;
        checked_in_from = in.readString();
        // Passes the Data class's loader so that Parcel can resolve the stored type on the
        // receiving side; a null written by writeValue reads back as null.
        distributor_customer_object = (DistributorCustomerMapEntity.Data) in.readValue(DistributorCustomerMapEntity.Data.class.getClassLoader());
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild Parcelable objects, and
     * calls createFromParcel for a single instance and newArray for arrays.
     */
    public static final Creator<CheckInOutRedirectEntity> CREATOR = new Creator<CheckInOutRedirectEntity>() {
        @Override
        public CheckInOutRedirectEntity createFromParcel(Parcel in) {
            return new CheckInOutRedirectEntity(in);
        }

        @Override
        public CheckInOutRedirectEntity[] newArray(int size) {
            return new CheckInOutRedirectEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that the parcel contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract with the Parcel constructor: one int, three strings,
        // one byte, one string, then a value.
        dest.writeInt(visit_type_id);
        dest.writeString(visit_type_objective_id);
        dest.writeString(check_in_out);
        dest.writeString(checked_in_id);
        dest.writeByte((byte) (is_checked_in_online ? 1 : 0));
        dest.writeString(checked_in_from);
        dest.writeValue(distributor_customer_object);
    }
}
