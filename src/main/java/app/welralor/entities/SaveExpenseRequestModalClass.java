/*
 * Holds one expense save request as a Parcelable, so that it can be passed between Android
 * components inside a Parcel. The top-level object has header fields, three optional lists of
 * nested records, an optional list of ResponseEntity and a device type string that both public
 * constructors set to "Android". Each class in the file has a pair of methods that must match:
 * writeToParcel writes fields in a fixed order, the Parcel constructor reads them back in that
 * same order, and the static CREATOR ties the two together for Android. An ExpenseDetail may also
 * carry one SurgeryIncentives, one InvoiceDetail and one configuration Data object, which are
 * parcelled inside it.
 */
package app.welralor.entities;

import android.os.Parcel;
import android.os.Parcelable;

import app.welralor.common.KeyValueEntity;
import app.melvavan.effezzientuploaddocument.retrofit.ResponseEntity;

import java.util.ArrayList;

/**
 * Has no no-argument constructor. Every instance comes from one of the two public constructors or
 * from CREATOR, so the scalar header fields are always given explicit values.
 */
public class SaveExpenseRequestModalClass implements Parcelable {

    private int expenseId;
    private int expenseCategoryId;
    private String expenseDate;
    /**
     * Unlike the other ids in the header, this one is a String. It goes through writeString and
     * readString, so null survives a round trip.
     */
    private String travelTypeId;
    private int stateId;
    private int cityId;
    private String remarks;
    /**
     * Parcelled with writeDouble and readDouble, so the value comes back bit for bit, including
     * fractional amounts.
     */
    private double grossAmount;

    private int userId;
    private int companyId;


    /**
     * Only the longer constructor or setArrayList assigns this list. After the shorter constructor
     * it stays null, and writeToParcel then writes only the 0x00 flag for it.
     */
    private ArrayList<ResponseEntity> arrayList;


    /**
     * These three lists may be null. The parcel format keeps null apart from empty: null writes
     * the flag 0x00 alone, while an empty list writes 0x01 and a zero-length list.
     */
    private   ArrayList<ExpenseDetail> expenseDetail;
    private   ArrayList<InvoiceDetail> invoiceDetail;
    private   ArrayList<SurgeryIncentives>  surgeryIncentives;

    /**
     * Both public constructors fix this to "Android". Only the Parcel constructor can give it
     * another value, namely whatever string the writing side stored.
     */
    private String devicetype;




    public int getExpenseId() {
        return expenseId;
    }

    public void setExpenseId(int expenseId) {
        this.expenseId = expenseId;
    }

    public int getExpenseCategoryId() {
        return expenseCategoryId;
    }

    public void setExpenseCategoryId(int expenseCategoryId) {
        this.expenseCategoryId = expenseCategoryId;
    }

    public String getExpenseDate() {
        return expenseDate;
    }

    public void setExpenseDate(String expenseDate) {
        this.expenseDate = expenseDate;
    }

    public String getTravelTypeId() {
        return travelTypeId;
    }

    public void setTravelTypeId(String travelTypeId) {
        this.travelTypeId = travelTypeId;
    }

    public int getStateId() {
        return stateId;
    }

    public void setStateId(int stateId) {
        this.stateId = stateId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public double getGrossAmount() {
        return grossAmount;
    }

    public void setGrossAmount(double grossAmount) {
        this.grossAmount = grossAmount;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    /**
     * Returns the stored list itself, not a copy. Changes the caller makes to it show up in this
     * request and in anything later written to a Parcel.
     */
    public ArrayList<SaveExpenseRequestModalClass.ExpenseDetail> getexpenseDetail() {
        return expenseDetail;
    }

    /**
     * Stores the caller's list reference as is. Passing null here makes writeToParcel emit just
     * the 0x00 absence flag for this list.
     */
    public void setexpenseDetail(ArrayList<SaveExpenseRequestModalClass.ExpenseDetail> expenseDetail) {
        this.expenseDetail = expenseDetail;
    }

    public ArrayList<SaveExpenseRequestModalClass.InvoiceDetail> getinvoiceDetail() {
        return invoiceDetail;
    }

    public void setinvoiceDetail(ArrayList<SaveExpenseRequestModalClass.InvoiceDetail> invoiceDetail) {
        this.invoiceDetail = invoiceDetail;
    }

    public ArrayList<SaveExpenseRequestModalClass.SurgeryIncentives> getsurgeryIncentives() {
        return surgeryIncentives;
    }

    public void setsurgeryIncentives(ArrayList<SaveExpenseRequestModalClass.SurgeryIncentives> surgeryIncentives) {
        this.surgeryIncentives = surgeryIncentives;
    }

    /**
     * Returns the live list, which is null unless the longer constructor or setArrayList supplied
     * one.
     */
    public ArrayList<ResponseEntity> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<ResponseEntity> arrayList) {
        this.arrayList = arrayList;
    }

    /**
     * Leaves arrayList null, so a request built here is parcelled with the ResponseEntity flag
     * byte set to 0x00.
     */
    public SaveExpenseRequestModalClass(int expenseId, int expenseCategoryId, String expenseDate, String travelTypeId, int stateId, int cityId, String remarks, double grossAmount, int userId, int companyId, ArrayList<ExpenseDetail> expenseDetail, ArrayList<InvoiceDetail> invoiceDetail, ArrayList<SurgeryIncentives> surgeryIncentives) {
        this.expenseId = expenseId;
        this.expenseCategoryId = expenseCategoryId;
        this.expenseDate = expenseDate;
        this.travelTypeId = travelTypeId;
        this.stateId = stateId;
        this.cityId = cityId;
        this.remarks = remarks;
        this.grossAmount = grossAmount;
        this.userId = userId;
        this.companyId = companyId;
        this.expenseDetail = expenseDetail;
        this.invoiceDetail = invoiceDetail;
        this.surgeryIncentives = surgeryIncentives;
        // The device type is not a constructor argument here. Every request built through this
        // constructor reports "Android".
        this.devicetype = "Android";
    }

    /**
     * Same as the shorter constructor, except that it also stores arrayList. devicetype is still
     * set to the literal "Android".
     */
    public SaveExpenseRequestModalClass(int expenseId, int expenseCategoryId, String expenseDate, String travelTypeId, int stateId, int cityId, String remarks, double grossAmount, int userId, int companyId, ArrayList<ExpenseDetail> expenseDetail, ArrayList<InvoiceDetail> invoiceDetail, ArrayList<SurgeryIncentives> surgeryIncentives,String deviceType,ArrayList<ResponseEntity> arrayList) {
        this.expenseId = expenseId;
        this.expenseCategoryId = expenseCategoryId;
        this.expenseDate = expenseDate;
        this.travelTypeId = travelTypeId;
        this.stateId = stateId;
        this.cityId = cityId;
        this.remarks = remarks;
        this.grossAmount = grossAmount;
        this.userId = userId;
        this.companyId = companyId;
        this.expenseDetail = expenseDetail;
        this.invoiceDetail = invoiceDetail;
        this.surgeryIncentives = surgeryIncentives;
        this.devicetype = "Android";
        this.arrayList = arrayList;
    }

    /**
     * Rebuilds a request from a Parcel and must read in exactly the order writeToParcel writes:
     * ten scalars, three flagged lists, devicetype, then the flagged arrayList. If one read is
     * added, removed or reordered on only one side, every later field is read from the wrong
     * bytes.
     */
    protected SaveExpenseRequestModalClass(Parcel in) {
        expenseId = in.readInt();
        expenseCategoryId = in.readInt();
        expenseDate = in.readString();
        travelTypeId = in.readString();
        stateId = in.readInt();
        cityId = in.readInt();
        remarks = in.readString();
        grossAmount = in.readDouble();
        userId = in.readInt();
        companyId = in.readInt();
        // Each list is preceded by a presence byte. For example, a writer holding an empty
        // expenseDetail writes 0x01 and a count of 0, so this branch builds an empty list. A
        // writer holding null writes 0x00, so the else branch leaves the field null.
        if (in.readByte() == 0x01) {
            expenseDetail = new ArrayList<ExpenseDetail>();
            // writeList stores each element as a tagged value carrying its class name. The
            // ExpenseDetail class loader is passed so that readList can find that class's CREATOR
            // and rebuild each element.
            in.readList(expenseDetail, ExpenseDetail.class.getClassLoader());
        } else {
            expenseDetail = null;
        }
        if (in.readByte() == 0x01) {
            invoiceDetail = new ArrayList<InvoiceDetail>();
            in.readList(invoiceDetail, InvoiceDetail.class.getClassLoader());
        } else {
            invoiceDetail = null;
        }
        if (in.readByte() == 0x01) {
            surgeryIncentives = new ArrayList<SurgeryIncentives>();
            in.readList(surgeryIncentives, SurgeryIncentives.class.getClassLoader());
        } else {
            surgeryIncentives = null;
        }
        // devicetype sits between surgeryIncentives and arrayList in the byte stream, matching the
        // writeString at 254. It is not stored with the other strings near the top.
        devicetype = in.readString();
        if (in.readByte() == 0x01) {
            arrayList = new ArrayList<ResponseEntity>();
            // Uses the ResponseEntity class loader so that readList can resolve the element class
            // named in the parcel.
            in.readList(arrayList, ResponseEntity.class.getClassLoader());
        } else {
            arrayList = null;
        }
    }

    /**
     * Writes the request in the order the Parcel constructor reads it. Strings and doubles are
     * written unconditionally, while each list gets a one-byte presence flag first.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(expenseId);
        dest.writeInt(expenseCategoryId);
        dest.writeString(expenseDate);
        dest.writeString(travelTypeId);
        dest.writeInt(stateId);
        dest.writeInt(cityId);
        dest.writeString(remarks);
        dest.writeDouble(grossAmount);
        dest.writeInt(userId);
        dest.writeInt(companyId);
        // The flag is needed because the reader checks the byte before it calls readList. Skipping
        // the byte for a null list would shift every later read by one position.
        if (expenseDetail == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            // Each element is written through the Parcel value mechanism. ExpenseDetail therefore
            // goes through its own writeToParcel at 415, including any nested objects it holds.
            dest.writeList(expenseDetail);
        }
        if (invoiceDetail == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(invoiceDetail);
        }
        if (surgeryIncentives == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(surgeryIncentives);
        }
        // Written after the three detail lists and before arrayList. The Parcel constructor reads
        // it at the same point, at 215.
        dest.writeString(devicetype);
        if (arrayList == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(arrayList);
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor, so no special content flags apply.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field named CREATOR by reflection when it unparcels the
     * class. Renaming it or making it non-static stops instances from being restored.
     */
    @SuppressWarnings({"UnusedDeclaration"})
    public static final Parcelable.Creator<SaveExpenseRequestModalClass> CREATOR = new Parcelable.Creator<SaveExpenseRequestModalClass>() {
        @Override
        public SaveExpenseRequestModalClass createFromParcel(Parcel in) {
            return new SaveExpenseRequestModalClass(in);
        }

        @Override
        public SaveExpenseRequestModalClass[] newArray(int size) {
            return new SaveExpenseRequestModalClass[size];
        }
    };

    /**
     * One line item of the expense. Besides its own scalars it can carry a configuration Data
     * object, a SurgeryIncentives, an InvoiceDetail and a typed list of KeyValueEntity
     * attachments, and all of these are parcelled together with it.
     */
    public static class ExpenseDetail implements Parcelable {

        private int RequestNo;
        private int ExpenseDetailId;
        private int ExpenseTypeId;
        private String ExpenseType;
        private int ExpenseSubTypeId;
        private String ExpenseSubType;
        /**
         * Distance and ActualDistance are whole numbers stored as int, while Rate, Amount,
         * FinalAmount and ActualAmount are doubles. Keep the readInt and readDouble calls matched
         * to these types.
         */
        private int Distance;
        private double Rate;
        /**
         * GST charges are held as a String here, not as a number, and are parcelled with
         * writeString.
         */
        private String GSTCharges;
        private double Amount;
        private String FromLocation;
        private String ToLocation;
        private String Remarks;
        /**
         * Each boolean field goes onto the parcel as a single byte, 1 for true and 0 for false.
         * The reader treats any non-zero byte as true.
         */
        private boolean InvoiceAvailable;
        private double FinalAmount;
        /**
         * A plain String, separate from attachmentList. The two are set and parcelled on their own
         * and are not kept in step by this class.
         */
        private String Attachments;
        private double ActualAmount;
        private int ActualDistance;
        private String FromDate;
        private String ToDate;
        private String NoOfPerson;
        private boolean WithGuest;
        private String WithWhom;
        private boolean BaseTownSelection;

        /**
         * Both policy ids are Strings. On the parcel they come right after ExpenseSubTypeId, not
         * at the place they are declared.
         */
        private String ExpensePolicyId;
        private String ExpensePolicyConfigId;

        /**
         * Optional nested objects. Each may be null, and writeParcelable and readParcelable carry
         * a null through as null.
         */
        private app.welralor.entities.ExpensePolicyConfigurationEntity.Data configurationEntity;
        private app.welralor.entities.SaveExpenseRequestModalClass.SurgeryIncentives surgeryIncentives;

        private app.welralor.entities.SaveExpenseRequestModalClass.InvoiceDetail invoiceDetail;
        /**
         * Parcelled as a typed list with KeyValueEntity.CREATOR, so the element class name is not
         * stored per item.
         */
        private ArrayList<KeyValueEntity> attachmentList;


        /**
         * The shorter constructor leaves BaseTownSelection false, both policy ids null, and all
         * nested objects and attachmentList null. Their parcel entries are then written as
         * defaults or nulls.
         */
        public ExpenseDetail(int requestNo, int expenseDetailId, int expenseTypeId, String expenseType, int expenseSubTypeId, String expenseSubType, int distance, double rate, String gstCharges, double amount, String fromLocation, String toLocation, String remarks, boolean invoiceAvailable, double finalAmount, String attachments, double actualAmount, int actualDistance, String fromDate, String toDate, String noOfPerson, boolean withGuest, String withWhom) {
            RequestNo = requestNo;
            ExpenseDetailId = expenseDetailId;
            ExpenseTypeId = expenseTypeId;
            ExpenseType = expenseType;
            ExpenseSubTypeId = expenseSubTypeId;
            ExpenseSubType = expenseSubType;
            Distance = distance;
            Rate = rate;
            GSTCharges = gstCharges;
            Amount = amount;
            FromLocation = fromLocation;
            ToLocation = toLocation;
            Remarks = remarks;
            InvoiceAvailable = invoiceAvailable;
            FinalAmount = finalAmount;
            Attachments = attachments;
            ActualAmount = actualAmount;
            ActualDistance = actualDistance;
            FromDate = fromDate;
            ToDate = toDate;
            NoOfPerson = noOfPerson;
            WithGuest = withGuest;
            WithWhom = withWhom;
        }

        /**
         * Sets every field, including the nested configuration, surgery incentive and invoice
         * objects and the attachment list. The references are stored as passed, without copying.
         */
        public ExpenseDetail(int requestNo, int expenseDetailId, int expenseTypeId, String expenseType, int expenseSubTypeId, String expenseSubType, int distance, double rate, String gstCharges, double amount, String fromLocation, String toLocation, String remarks, boolean invoiceAvailable, double finalAmount, String attachments, double actualAmount, int actualDistance, String fromDate, String toDate, String noOfPerson, boolean withGuest, String withWhom, ExpensePolicyConfigurationEntity.Data configurationEntity, SaveExpenseRequestModalClass.SurgeryIncentives surgeryIncentives, SaveExpenseRequestModalClass.InvoiceDetail invoiceDetail, ArrayList<KeyValueEntity> attachmentList,String expensePolicyId,String expensePolicyConfigId,boolean baseTownSelection) {
            RequestNo = requestNo;
            ExpenseDetailId = expenseDetailId;
            ExpenseTypeId = expenseTypeId;
            ExpenseType = expenseType;
            ExpenseSubTypeId = expenseSubTypeId;
            ExpenseSubType = expenseSubType;
            Distance = distance;
            Rate = rate;
            GSTCharges = gstCharges;
            Amount = amount;
            FromLocation = fromLocation;
            ToLocation = toLocation;
            Remarks = remarks;
            InvoiceAvailable = invoiceAvailable;
            FinalAmount = finalAmount;
            Attachments = attachments;
            ActualAmount = actualAmount;
            ActualDistance = actualDistance;
            FromDate = fromDate;
            ToDate = toDate;
            NoOfPerson = noOfPerson;
            WithGuest = withGuest;
            WithWhom = withWhom;
            BaseTownSelection = baseTownSelection;


            ExpensePolicyId = expensePolicyId;
            ExpensePolicyConfigId = expensePolicyConfigId;

            this.configurationEntity = configurationEntity;
            this.surgeryIncentives = surgeryIncentives;
            this.invoiceDetail = invoiceDetail;
            this.attachmentList = attachmentList;
        }

        /**
         * Reads fields in the order written at 417-446. That order is not the declaration order:
         * the two policy ids follow ExpenseSubTypeId, and BaseTownSelection follows
         * InvoiceAvailable.
         */
        protected ExpenseDetail(Parcel in) {
            RequestNo = in.readInt();
            ExpenseDetailId = in.readInt();
            ExpenseTypeId = in.readInt();
            ExpenseType = in.readString();
            ExpenseSubTypeId = in.readInt();
            // Read here, before ExpenseSubType, because writeToParcel writes them at 422-423.
            // Moving either call on only one side would misalign every string and number after it.
            ExpensePolicyId = in.readString();
            ExpensePolicyConfigId = in.readString();
            ExpenseSubType = in.readString();
            Distance = in.readInt();
            Rate = in.readDouble();
            GSTCharges = in.readString();
            Amount = in.readDouble();
            FromLocation = in.readString();
            ToLocation = in.readString();
            Remarks = in.readString();
            InvoiceAvailable = in.readByte() != 0;
            // Read directly after InvoiceAvailable, because the writer puts the two flag bytes
            // next to each other at 432-433.
            BaseTownSelection = in.readByte() != 0;
            FinalAmount = in.readDouble();
            Attachments = in.readString();
            ActualAmount = in.readDouble();
            ActualDistance = in.readInt();
            FromDate = in.readString();
            ToDate = in.readString();
            NoOfPerson = in.readString();
            WithGuest = in.readByte() != 0;
            WithWhom = in.readString();


            // readParcelable reads the class name written by writeParcelable and uses the given
            // class loader to find that class's CREATOR. It returns null when the writer had null.
            configurationEntity = in.readParcelable(app.welralor.entities.ExpensePolicyConfigurationEntity.Data.class.getClassLoader());
            surgeryIncentives = in.readParcelable(SaveExpenseRequestModalClass.SurgeryIncentives.class.getClassLoader());
            invoiceDetail = in.readParcelable(SaveExpenseRequestModalClass.InvoiceDetail.class.getClassLoader());
            // Pairs with writeTypedList at 446. A null list on the writing side comes back as
            // null, and an empty list comes back as an empty ArrayList.
            attachmentList = in.createTypedArrayList(KeyValueEntity.CREATOR);
        }

        /**
         * Each write must stay in step with the matching read in the Parcel constructor. The
         * nested Parcelables come last, followed by the attachment list.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(RequestNo);
            dest.writeInt(ExpenseDetailId);
            dest.writeInt(ExpenseTypeId);
            dest.writeString(ExpenseType);
            dest.writeInt(ExpenseSubTypeId);
            dest.writeString(ExpensePolicyId);
            dest.writeString(ExpensePolicyConfigId);
            dest.writeString(ExpenseSubType);
            dest.writeInt(Distance);
            dest.writeDouble(Rate);
            dest.writeString(GSTCharges);
            dest.writeDouble(Amount);
            dest.writeString(FromLocation);
            dest.writeString(ToLocation);
            dest.writeString(Remarks);
            dest.writeByte((byte) (InvoiceAvailable ? 1 : 0));
            dest.writeByte((byte) (BaseTownSelection ? 1 : 0));
            dest.writeDouble(FinalAmount);
            dest.writeString(Attachments);
            dest.writeDouble(ActualAmount);
            dest.writeInt(ActualDistance);
            dest.writeString(FromDate);
            dest.writeString(ToDate);
            dest.writeString(NoOfPerson);
            dest.writeByte((byte) (WithGuest ? 1 : 0));
            dest.writeString(WithWhom);
            // The incoming flags are passed on to the nested objects, so they are written under
            // the same conditions as this item.
            dest.writeParcelable(configurationEntity, flags);
            // Calls SurgeryIncentives.writeToParcel at 894, so only what that method writes for
            // the nested object can come back at 410.
            dest.writeParcelable(surgeryIncentives, flags);
            dest.writeParcelable(invoiceDetail, flags);
            // Writes the element count and then each element's own fields, without class names.
            // That is why the reader has to name KeyValueEntity.CREATOR explicitly.
            dest.writeTypedList(attachmentList);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This CREATOR is reached when the outer readList rebuilds list elements. It is also
         * reached when a Parcelable that holds an ExpenseDetail is read back.
         */
        public static final Creator<ExpenseDetail> CREATOR = new Creator<ExpenseDetail>() {
            @Override
            public ExpenseDetail createFromParcel(Parcel in) {
                return new ExpenseDetail(in);
            }

            @Override
            public ExpenseDetail[] newArray(int size) {
                return new ExpenseDetail[size];
            }
        };

        public String getExpensePolicyId() {
            return ExpensePolicyId;
        }

        public void setExpensePolicyId(String expensePolicyId) {
            ExpensePolicyId = expensePolicyId;
        }

        public String getExpensePolicyConfigId() {
            return ExpensePolicyConfigId;
        }

        public void setExpensePolicyConfigId(String expensePolicyConfigId) {
            ExpensePolicyConfigId = expensePolicyConfigId;
        }

        /**
         * BaseTownSelection has an "is" getter because it is a boolean. Only the longer
         * constructor, this setter's partner and the Parcel constructor set it; the shorter
         * constructor leaves it false.
         */
        public boolean isBaseTownSelection() {
            return BaseTownSelection;
        }

        public void setBaseTownSelection(boolean baseTownSelection) {
            BaseTownSelection = baseTownSelection;
        }

        /**
         * Returns the stored attachment list itself, so changes the caller makes are later
         * parcelled with this item.
         */
        public ArrayList<KeyValueEntity> getAttachmentList() {
            return attachmentList;
        }

        public void setAttachmentList(ArrayList<KeyValueEntity> attachmentList) {
            this.attachmentList = attachmentList;
        }

        public app.welralor.entities.SaveExpenseRequestModalClass.InvoiceDetail getInvoiceDetail() {
            return invoiceDetail;
        }

        public void setInvoiceDetail(app.welralor.entities.SaveExpenseRequestModalClass.InvoiceDetail invoiceDetail) {
            this.invoiceDetail = invoiceDetail;
        }

        public String getGSTCharges() {
            return GSTCharges;
        }

        public void setGSTCharges(String GSTCharges) {
            this.GSTCharges = GSTCharges;
        }

        public int getRequestNo() {
            return RequestNo;
        }

        public void setRequestNo(int requestNo) {
            RequestNo = requestNo;
        }

        public int getExpenseDetailId() {
            return ExpenseDetailId;
        }

        public void setExpenseDetailId(int expenseDetailId) {
            ExpenseDetailId = expenseDetailId;
        }

        public int getExpenseTypeId() {
            return ExpenseTypeId;
        }

        public void setExpenseTypeId(int expenseTypeId) {
            ExpenseTypeId = expenseTypeId;
        }

        public String getExpenseType() {
            return ExpenseType;
        }

        public void setExpenseType(String expenseType) {
            ExpenseType = expenseType;
        }

        public int getExpenseSubTypeId() {
            return ExpenseSubTypeId;
        }

        public void setExpenseSubTypeId(int expenseSubTypeId) {
            ExpenseSubTypeId = expenseSubTypeId;
        }

        public String getExpenseSubType() {
            return ExpenseSubType;
        }

        public void setExpenseSubType(String expenseSubType) {
            ExpenseSubType = expenseSubType;
        }

        public int getDistance() {
            return Distance;
        }

        public void setDistance(int distance) {
            Distance = distance;
        }

        public double getRate() {
            return Rate;
        }

        public void setRate(double rate) {
            Rate = rate;
        }

        public double getAmount() {
            return Amount;
        }

        public void setAmount(double amount) {
            Amount = amount;
        }

        public String getFromLocation() {
            return FromLocation;
        }

        public void setFromLocation(String fromLocation) {
            FromLocation = fromLocation;
        }

        public String getToLocation() {
            return ToLocation;
        }

        public void setToLocation(String toLocation) {
            ToLocation = toLocation;
        }

        public String getRemarks() {
            return Remarks;
        }

        public void setRemarks(String remarks) {
            Remarks = remarks;
        }

        public boolean isInvoiceAvailable() {
            return InvoiceAvailable;
        }

        public void setInvoiceAvailable(boolean invoiceAvailable) {
            InvoiceAvailable = invoiceAvailable;
        }

        public double getFinalAmount() {
            return FinalAmount;
        }

        public void setFinalAmount(double finalAmount) {
            FinalAmount = finalAmount;
        }

        public String getAttachments() {
            return Attachments;
        }

        public void setAttachments(String attachments) {
            Attachments = attachments;
        }

        public double getActualAmount() {
            return ActualAmount;
        }

        public void setActualAmount(double actualAmount) {
            ActualAmount = actualAmount;
        }

        public int getActualDistance() {
            return ActualDistance;
        }

        public void setActualDistance(int actualDistance) {
            ActualDistance = actualDistance;
        }

        public String getFromDate() {
            return FromDate;
        }

        public void setFromDate(String fromDate) {
            FromDate = fromDate;
        }

        public String getToDate() {
            return ToDate;
        }

        public void setToDate(String toDate) {
            ToDate = toDate;
        }

        public String getNoOfPerson() {
            return NoOfPerson;
        }

        public void setNoOfPerson(String noOfPerson) {
            NoOfPerson = noOfPerson;
        }

        public boolean isWithGuest() {
            return WithGuest;
        }

        public void setWithGuest(boolean withGuest) {
            WithGuest = withGuest;
        }

        public String getWithWhom() {
            return WithWhom;
        }

        public void setWithWhom(String withWhom) {
            WithWhom = withWhom;
        }

        public ExpensePolicyConfigurationEntity.Data getConfigurationEntity() {
            return configurationEntity;
        }

        public void setConfigurationEntity(ExpensePolicyConfigurationEntity.Data configurationEntity) {
            this.configurationEntity = configurationEntity;
        }

        public SaveExpenseRequestModalClass.SurgeryIncentives getSurgeryIncentives() {
            return surgeryIncentives;
        }

        public void setSurgeryIncentives(SaveExpenseRequestModalClass.SurgeryIncentives surgeryIncentives) {
            this.surgeryIncentives = surgeryIncentives;
        }
    }


    /**
     * Hospital, surgeon, location and patient details for one surgery incentive entry. It can
     * appear in the outer surgeryIncentives list or nested inside an ExpenseDetail.
     */
    public static class SurgeryIncentives implements Parcelable {
        private int RequestNo;
        private String  HospitalName;
        private int HospitalId;
        private String SurgeonName;
        private int SurgeonId;
        private int HospitalStateId;
        private String StateName;
        private int HospitalCityId;
        private String CityName;
        private String PatientName;
        private String PatientAge;
        /**
         * Held as a boolean and parcelled as one byte, 1 or 0.
         */
        private boolean PatientGender;
        private ExpensePolicyConfigurationEntity.Data configurationEntity;

        /**
         * Sets the twelve scalar fields and leaves configurationEntity null.
         */
        public SurgeryIncentives(int requestNo, String hospitalName, int hospitalId, String surgeonName, int surgeonId, int hospitalStateId, String stateName, int hospitalCityId, String cityName, String patientName, String patientAge, boolean patientGender) {
            RequestNo = requestNo;
            HospitalName = hospitalName;
            HospitalId = hospitalId;
            SurgeonName = surgeonName;
            SurgeonId = surgeonId;
            HospitalStateId = hospitalStateId;
            StateName = stateName;
            HospitalCityId = hospitalCityId;
            CityName = cityName;
            PatientName = patientName;
            PatientAge = patientAge;
            PatientGender = patientGender;
        }

        /**
         * Leaves every field at its Java default: 0 for ints, null for Strings and
         * configurationEntity, false for PatientGender. Callers fill it in through the setters.
         */
        public SurgeryIncentives() {
        }

        /**
         * Same as the twelve-argument constructor, plus a reference to a configuration Data object
         * stored as passed.
         */
        public SurgeryIncentives(int requestNo, String hospitalName, int hospitalId, String surgeonName, int surgeonId, int hospitalStateId, String stateName, int hospitalCityId, String cityName, String patientName, String patientAge, boolean patientGender, ExpensePolicyConfigurationEntity.Data configurationEntity) {
            RequestNo = requestNo;
            HospitalName = hospitalName;
            HospitalId = hospitalId;
            SurgeonName = surgeonName;
            SurgeonId = surgeonId;
            HospitalStateId = hospitalStateId;
            StateName = stateName;
            HospitalCityId = hospitalCityId;
            CityName = cityName;
            PatientName = patientName;
            PatientAge = patientAge;
            PatientGender = patientGender;
            this.configurationEntity = configurationEntity;
        }

        /**
         * Reads the fields in the exact order used by writeToParcel at 896-907. Ints, Strings and
         * the gender byte alternate, so one misplaced call corrupts every field after it.
         */
        protected SurgeryIncentives(Parcel in) {
            RequestNo = in.readInt();
            HospitalName = in.readString();
            HospitalId = in.readInt();
            SurgeonName = in.readString();
            SurgeonId = in.readInt();
            HospitalStateId = in.readInt();
            StateName = in.readString();
            HospitalCityId = in.readInt();
            CityName = in.readString();
            PatientName = in.readString();
            PatientAge = in.readString();
            // Any non-zero byte counts as true, which matches the writer's 1 for true and 0 for
            // false.
            PatientGender = in.readByte() != 0;

        }

        /**
         * Used by readParcelable at 410 and by the outer readList at 211 to rebuild entries from
         * the parcel.
         */
        public static final Creator<SurgeryIncentives> CREATOR = new Creator<SurgeryIncentives>() {
            @Override
            public SurgeryIncentives createFromParcel(Parcel in) {
                return new SurgeryIncentives(in);
            }

            @Override
            public SurgeryIncentives[] newArray(int size) {
                return new SurgeryIncentives[size];
            }
        };

        public int getRequestNo() {
            return RequestNo;
        }

        public void setRequestNo(int requestNo) {
            RequestNo = requestNo;
        }

        public String getHospitalName() {
            return HospitalName;
        }

        public void setHospitalName(String hospitalName) {
            HospitalName = hospitalName;
        }

        public int getHospitalId() {
            return HospitalId;
        }

        public void setHospitalId(int hospitalId) {
            HospitalId = hospitalId;
        }

        public String getSurgeonName() {
            return SurgeonName;
        }

        public void setSurgeonName(String surgeonName) {
            SurgeonName = surgeonName;
        }

        public int getSurgeonId() {
            return SurgeonId;
        }

        public void setSurgeonId(int surgeonId) {
            SurgeonId = surgeonId;
        }

        public int getHospitalStateId() {
            return HospitalStateId;
        }

        public void setHospitalStateId(int hospitalStateId) {
            HospitalStateId = hospitalStateId;
        }

        public String getStateName() {
            return StateName;
        }

        public void setStateName(String stateName) {
            StateName = stateName;
        }

        public int getHospitalCityId() {
            return HospitalCityId;
        }

        public void setHospitalCityId(int hospitalCityId) {
            HospitalCityId = hospitalCityId;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String cityName) {
            CityName = cityName;
        }

        public String getPatientName() {
            return PatientName;
        }

        public void setPatientName(String patientName) {
            PatientName = patientName;
        }

        public String getPatientAge() {
            return PatientAge;
        }

        public void setPatientAge(String patientAge) {
            PatientAge = patientAge;
        }

        public boolean getPatientGender() {
            return PatientGender;
        }

        public void setPatientGender(boolean patientGender) {
            PatientGender = patientGender;
        }

        public ExpensePolicyConfigurationEntity.Data getConfigurationEntity() {
            return configurationEntity;
        }

        public void setConfigurationEntity(ExpensePolicyConfigurationEntity.Data configurationEntity) {
            this.configurationEntity = configurationEntity;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes each scalar in declaration order, with PatientGender last as a single byte. The
         * Parcel constructor expects this same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(RequestNo);
            dest.writeString(HospitalName);
            dest.writeInt(HospitalId);
            dest.writeString(SurgeonName);
            dest.writeInt(SurgeonId);
            dest.writeInt(HospitalStateId);
            dest.writeString(StateName);
            dest.writeInt(HospitalCityId);
            dest.writeString(CityName);
            dest.writeString(PatientName);
            dest.writeString(PatientAge);
            dest.writeByte((byte) (PatientGender ? 1 : 0));
        }
    }


    /**
     * Invoice header data for an expense: number, date, state, vendor, issued-to, GST and tax
     * code. Most of these come as an id/name pair, such as StateId with State and ExpenseTaxCodeId
     * with TaxCodeName.
     */
    public static class InvoiceDetail implements Parcelable {
        private int RequestNo;
        private String InvoiceNo;
        private String InvoiceDate;
        /**
         * Unlike the int stateId on the outer request, the invoice state id is a String, so it is
         * parcelled with writeString and may be null.
         */
        private String StateId;
        private String ExpenseVendorId;
        private String IssuedTo;
        /**
         * GSTCharged is parcelled as one byte. GSTChargedName is a separate String that this class
         * does not derive from it.
         */
        private boolean GSTCharged;
        private String ExpenseTaxCodeId;
        private String State;
        private String Vendor;
        private String IssuedToName;
        private String GSTChargedName;
        private String TaxCodeName;

        /**
         * Leaves RequestNo 0, GSTCharged false and every String null until the setters are called.
         */
        public InvoiceDetail() {
        }

        public InvoiceDetail(int requestNo, String invoiceNo, String invoiceDate, String stateId, String expenseVendorId, String issuedTo, boolean GSTCharged, String expenseTaxCodeId, String state, String vendor, String issuedToName, String GSTChargedName, String taxCodeName) {
            RequestNo = requestNo;
            InvoiceNo = invoiceNo;
            InvoiceDate = invoiceDate;
            StateId = stateId;
            ExpenseVendorId = expenseVendorId;
            IssuedTo = issuedTo;
            this.GSTCharged = GSTCharged;
            ExpenseTaxCodeId = expenseTaxCodeId;
            State = state;
            Vendor = vendor;
            IssuedToName = issuedToName;
            this.GSTChargedName = GSTChargedName;
            TaxCodeName = taxCodeName;
        }

        /**
         * Reads the thirteen fields in the order writeToParcel writes them. GSTCharged is the only
         * non-string after RequestNo, and it is read as a byte.
         */
        protected InvoiceDetail(Parcel in) {
            RequestNo = in.readInt();
            InvoiceNo = in.readString();
            InvoiceDate = in.readString();
            StateId = in.readString();
            ExpenseVendorId = in.readString();
            IssuedTo = in.readString();
            GSTCharged = in.readByte() != 0;
            ExpenseTaxCodeId = in.readString();
            State = in.readString();
            Vendor = in.readString();
            IssuedToName = in.readString();
            GSTChargedName = in.readString();
            TaxCodeName = in.readString();
        }

        /**
         * Used by readParcelable at 411 for an invoice nested in ExpenseDetail, and by the outer
         * readList at 205.
         */
        public static final Creator<InvoiceDetail> CREATOR = new Creator<InvoiceDetail>() {
            @Override
            public InvoiceDetail createFromParcel(Parcel in) {
                return new InvoiceDetail(in);
            }

            @Override
            public InvoiceDetail[] newArray(int size) {
                return new InvoiceDetail[size];
            }
        };

        public int getRequestNo() {
            return RequestNo;
        }

        public void setRequestNo(int requestNo) {
            RequestNo = requestNo;
        }

        public String getInvoiceNo() {
            return InvoiceNo;
        }

        public void setInvoiceNo(String invoiceNo) {
            InvoiceNo = invoiceNo;
        }

        public String getInvoiceDate() {
            return InvoiceDate;
        }

        public void setInvoiceDate(String invoiceDate) {
            InvoiceDate = invoiceDate;
        }

        public String getStateId() {
            return StateId;
        }

        public void setStateId(String stateId) {
            StateId = stateId;
        }

        public String getExpenseVendorId() {
            return ExpenseVendorId;
        }

        public void setExpenseVendorId(String expenseVendorId) {
            ExpenseVendorId = expenseVendorId;
        }

        public String getIssuedTo() {
            return IssuedTo;
        }

        public void setIssuedTo(String issuedTo) {
            IssuedTo = issuedTo;
        }

        public boolean isGSTCharged() {
            return GSTCharged;
        }

        public void setGSTCharged(boolean GSTCharged) {
            this.GSTCharged = GSTCharged;
        }

        public String getExpenseTaxCodeId() {
            return ExpenseTaxCodeId;
        }

        public void setExpenseTaxCodeId(String expenseTaxCodeId) {
            ExpenseTaxCodeId = expenseTaxCodeId;
        }

        public String getState() {
            return State;
        }

        public void setState(String state) {
            State = state;
        }

        public String getVendor() {
            return Vendor;
        }

        public void setVendor(String vendor) {
            Vendor = vendor;
        }

        public String getIssuedToName() {
            return IssuedToName;
        }

        public void setIssuedToName(String issuedToName) {
            IssuedToName = issuedToName;
        }

        public String getGSTChargedName() {
            return GSTChargedName;
        }

        public void setGSTChargedName(String GSTChargedName) {
            this.GSTChargedName = GSTChargedName;
        }

        public String getTaxCodeName() {
            return TaxCodeName;
        }

        public void setTaxCodeName(String taxCodeName) {
            TaxCodeName = taxCodeName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the fields in declaration order: RequestNo first, then the Strings, with the
         * GSTCharged byte between IssuedTo and ExpenseTaxCodeId. The Parcel constructor at 946
         * relies on this order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(RequestNo);
            dest.writeString(InvoiceNo);
            dest.writeString(InvoiceDate);
            dest.writeString(StateId);
            dest.writeString(ExpenseVendorId);
            dest.writeString(IssuedTo);
            dest.writeByte((byte) (GSTCharged ? 1 : 0));
            dest.writeString(ExpenseTaxCodeId);
            dest.writeString(State);
            dest.writeString(Vendor);
            dest.writeString(IssuedToName);
            dest.writeString(GSTChargedName);
            dest.writeString(TaxCodeName);
        }
    }


}
