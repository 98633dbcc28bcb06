/*
 * Carries one expense policy's rules in a Gson-parsed response: a single Data object added to the
 * CRM BaseEntity's success flag and error data. Data holds flags whose JSON keys name what a form
 * asks for or requires (location, invoice, hotel check-in, duration, GST, number of people), plus
 * numeric limits for amount, rate, distance and percentage. Data is Parcelable so the policy can
 * be handed between Android components. Its writeToParcel and Parcel constructor walk all 21
 * fields in one fixed order: booleans as single bytes, doubles and Strings through their own
 * Parcel calls.
 */
package app.welralor.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.welralor.entitiesCRM.BaseEntity;

public class ExpensePolicyConfigurationEntity extends BaseEntity {

    /**
     * Private, yet Gson still fills it by reflection from the "data" key. It is null if the
     * response has no such key.
     */
    @SerializedName("data")
    private Data data;

    /**
     * Hands success and error data to the CRM BaseEntity. The explicit import makes this a
     * different class from the BaseEntity in this package, so these constructor arguments differ
     * from ExpenseMasterEntity's.
     */
    public ExpensePolicyConfigurationEntity(boolean success, errordata errordata, Data data) {
        super(success, errordata);
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Has no no-argument constructor, so Gson creates instances without running any constructor.
     * Any key missing from the JSON leaves its field at false, 0.0 or null.
     */
    public static class Data implements Parcelable {
        @SerializedName("validity")
        private boolean Validity;
        @SerializedName("amountlimit")
        private double AmountLimit;
        @SerializedName("invoicerequired")
        private boolean InvoiceRequired;
        @SerializedName("minexpenseamount")
        private double MinExpenseAmount;
        @SerializedName("vendorregistrationrequired")
        private boolean VendorRegistrationRequired;
        @SerializedName("rate")
        private double Rate;
        @SerializedName("maxkmlimit")
        private double MaxKMLimit;
        @SerializedName("asklocation")
        private boolean AskLocation;
        @SerializedName("locationrequired")
        private boolean LocationRequired;
        @SerializedName("invoicedetailrequired")
        private boolean InvoiceDetailRequired;
        /**
         * PolicyType and ValidityViolatesMsg are the only fields that can be null. writeString and
         * readString carry a null through the Parcel unchanged.
         */
        @SerializedName("policytype")
        private String PolicyType;
        @SerializedName("validityviolatesmsg")
        private String ValidityViolatesMsg;
        @SerializedName("amtlimitonsubtype")
        private double AmtLimitOnSubType;
        @SerializedName("askhotelcheckin")
        private boolean AskHotelCheckIn;
        @SerializedName("hotelcheckinrequired")
        private boolean HotelCheckInRequired;
        @SerializedName("askduration")
        private boolean AskDuration;
        @SerializedName("durationrequired")
        private boolean DurationRequired;
        @SerializedName("askgstcharges")
        private boolean AskGSTCharges;
        @SerializedName("asknoofperson")
        private boolean AskNoOfPerson;
        @SerializedName("percentageonamount")
        private double PercentageOnAmount;
        @SerializedName("amountlimitapply")
        private boolean AmountLimitApply;


        /**
         * Takes all 21 values in field order and stores them without checks. For example, passing
         * validity true and amountLimit 500.0 stores exactly true and 500.0.
         */
        public Data(boolean validity, double amountLimit, boolean invoiceRequired, double minExpenseAmount, boolean vendorRegistrationRequired, double rate, double maxKMLimit, boolean askLocation,
                    boolean locationRequired, boolean invoiceDetailRequired, String policyType, String validityViolatesMsg, double amtLimitOnSubType, boolean askHotelCheckIn,
                    boolean hotelCheckInRequired, boolean askDuration, boolean durationRequired, boolean askGSTCharges, boolean askNoOfPerson, double percentageOnAmount,
                    boolean amountLimitApply) {
            Validity = validity;
            AmountLimit = amountLimit;
            InvoiceRequired = invoiceRequired;
            MinExpenseAmount = minExpenseAmount;
            VendorRegistrationRequired = vendorRegistrationRequired;
            Rate = rate;
            MaxKMLimit = maxKMLimit;
            AskLocation = askLocation;
            LocationRequired = locationRequired;
            InvoiceDetailRequired = invoiceDetailRequired;
            PolicyType = policyType;
            ValidityViolatesMsg = validityViolatesMsg;
            AmtLimitOnSubType = amtLimitOnSubType;
            AskHotelCheckIn = askHotelCheckIn;
            HotelCheckInRequired = hotelCheckInRequired;
            AskDuration = askDuration;
            DurationRequired = durationRequired;
            AskGSTCharges = askGSTCharges;
            AskNoOfPerson = askNoOfPerson;
            PercentageOnAmount = percentageOnAmount;
            AmountLimitApply = amountLimitApply;
        }

        public boolean isValidity() {
            return Validity;
        }

        public void setValidity(boolean validity) {
            Validity = validity;
        }

        public double getAmountLimit() {
            return AmountLimit;
        }

        public void setAmountLimit(double amountLimit) {
            AmountLimit = amountLimit;
        }

        public boolean isInvoiceRequired() {
            return InvoiceRequired;
        }

        public void setInvoiceRequired(boolean invoiceRequired) {
            InvoiceRequired = invoiceRequired;
        }

        public double getMinExpenseAmount() {
            return MinExpenseAmount;
        }

        public void setMinExpenseAmount(double minExpenseAmount) {
            MinExpenseAmount = minExpenseAmount;
        }

        public boolean isVendorRegistrationRequired() {
            return VendorRegistrationRequired;
        }

        public void setVendorRegistrationRequired(boolean vendorRegistrationRequired) {
            VendorRegistrationRequired = vendorRegistrationRequired;
        }

        public double getRate() {
            return Rate;
        }

        public void setRate(double rate) {
            Rate = rate;
        }

        public double getMaxKMLimit() {
            return MaxKMLimit;
        }

        public void setMaxKMLimit(double maxKMLimit) {
            MaxKMLimit = maxKMLimit;
        }

        public boolean isAskLocation() {
            return AskLocation;
        }

        public void setAskLocation(boolean askLocation) {
            AskLocation = askLocation;
        }

        public boolean isLocationRequired() {
            return LocationRequired;
        }

        public void setLocationRequired(boolean locationRequired) {
            LocationRequired = locationRequired;
        }

        public boolean isInvoiceDetailRequired() {
            return InvoiceDetailRequired;
        }

        public void setInvoiceDetailRequired(boolean invoiceDetailRequired) {
            InvoiceDetailRequired = invoiceDetailRequired;
        }

        public String getPolicyType() {
            return PolicyType;
        }

        public void setPolicyType(String policyType) {
            PolicyType = policyType;
        }

        public String getValidityViolatesMsg() {
            return ValidityViolatesMsg;
        }

        public void setValidityViolatesMsg(String validityViolatesMsg) {
            ValidityViolatesMsg = validityViolatesMsg;
        }

        public double getAmtLimitOnSubType() {
            return AmtLimitOnSubType;
        }

        public void setAmtLimitOnSubType(double amtLimitOnSubType) {
            AmtLimitOnSubType = amtLimitOnSubType;
        }

        public boolean isAskHotelCheckIn() {
            return AskHotelCheckIn;
        }

        public void setAskHotelCheckIn(boolean askHotelCheckIn) {
            AskHotelCheckIn = askHotelCheckIn;
        }

        public boolean isHotelCheckInRequired() {
            return HotelCheckInRequired;
        }

        public void setHotelCheckInRequired(boolean hotelCheckInRequired) {
            HotelCheckInRequired = hotelCheckInRequired;
        }

        public boolean isAskDuration() {
            return AskDuration;
        }

        public void setAskDuration(boolean askDuration) {
            AskDuration = askDuration;
        }

        public boolean isDurationRequired() {
            return DurationRequired;
        }

        public void setDurationRequired(boolean durationRequired) {
            DurationRequired = durationRequired;
        }

        public boolean isAskGSTCharges() {
            return AskGSTCharges;
        }

        public void setAskGSTCharges(boolean askGSTCharges) {
            AskGSTCharges = askGSTCharges;
        }

        public boolean isAskNoOfPerson() {
            return AskNoOfPerson;
        }

        public void setAskNoOfPerson(boolean askNoOfPerson) {
            AskNoOfPerson = askNoOfPerson;
        }

        public double getPercentageOnAmount() {
            return PercentageOnAmount;
        }

        public void setPercentageOnAmount(double percentageOnAmount) {
            PercentageOnAmount = percentageOnAmount;
        }

        public boolean isAmountLimitApply() {
            return AmountLimitApply;
        }

        public void setAmountLimitApply(boolean amountLimitApply) {
            AmountLimitApply = amountLimitApply;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int i) {
            // Each boolean becomes one byte, 1 for true and 0 for false, so Validity true writes
            // 1. The doubles and Strings in between use their own calls, and this sequence is the
            // exact layout the Parcel constructor must mirror.
            dest.writeByte((byte) (Validity ? 1 : 0));
            dest.writeDouble(AmountLimit);
            dest.writeByte((byte) (InvoiceRequired ? 1 : 0));
            dest.writeDouble(MinExpenseAmount);
            dest.writeByte((byte) (VendorRegistrationRequired ? 1 : 0));
            dest.writeDouble(Rate);
            dest.writeDouble(MaxKMLimit);
            dest.writeByte((byte) (AskLocation ? 1 : 0));
            dest.writeByte((byte) (LocationRequired ? 1 : 0));
            dest.writeByte((byte) (InvoiceDetailRequired ? 1 : 0));
            // The two Strings sit after InvoiceDetailRequired and before AmtLimitOnSubType.
            // Inserting a new field anywhere here requires adding it at the same spot in the
            // Parcel constructor.
            dest.writeString(PolicyType);
            dest.writeString(ValidityViolatesMsg);
            dest.writeDouble(AmtLimitOnSubType);
            dest.writeByte((byte) (AskHotelCheckIn ? 1 : 0));
            dest.writeByte((byte) (HotelCheckInRequired ? 1 : 0));
            dest.writeByte((byte) (AskDuration ? 1 : 0));
            dest.writeByte((byte) (DurationRequired ? 1 : 0));
            dest.writeByte((byte) (AskGSTCharges ? 1 : 0));
            dest.writeByte((byte) (AskNoOfPerson ? 1 : 0));
            dest.writeDouble(PercentageOnAmount);
            dest.writeByte((byte) (AmountLimitApply ? 1 : 0));
        }

        /**
         * Android locates this field by its name, CREATOR, to rebuild Data from a Parcel; it
         * delegates to the protected Parcel constructor below.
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

        protected Data(Parcel in) {
            // Any nonzero byte reads back as true, so the 1 and 0 bytes written by writeToParcel
            // restore each flag as it was.
            Validity = in.readByte() != 0;
            AmountLimit = in.readDouble();
            InvoiceRequired = in.readByte() != 0;
            MinExpenseAmount = in.readDouble();
            VendorRegistrationRequired = in.readByte() != 0;
            Rate = in.readDouble();
            MaxKMLimit = in.readDouble();
            AskLocation = in.readByte() != 0;
            LocationRequired = in.readByte() != 0;
            InvoiceDetailRequired = in.readByte() != 0;
            // Read at this point because writeToParcel writes them right after the location and
            // invoice-detail flags.
            PolicyType = in.readString();
            ValidityViolatesMsg = in.readString();
            AmtLimitOnSubType = in.readDouble();
            AskHotelCheckIn = in.readByte() != 0;
            HotelCheckInRequired = in.readByte() != 0;
            AskDuration = in.readByte() != 0;
            DurationRequired = in.readByte() != 0;
            AskGSTCharges = in.readByte() != 0;
            AskNoOfPerson = in.readByte() != 0;
            PercentageOnAmount = in.readDouble();
            // The last read matches the last write. Reading one value more or fewer would misalign
            // whatever follows Data in the same Parcel.
            AmountLimitApply = in.readByte() != 0;
        }
    }

}
