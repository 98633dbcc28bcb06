/*
 * Holds one expense claim as a Java-serializable value that is built entirely through
 * constructors. The outer object carries the claim's header values, and three static nested types
 * carry a line-item detail, an invoice part and surgery-related case data. Nothing here reads,
 * validates or derives values: each field is set once from a constructor argument, and no
 * accessors are declared. Because the outer class implements Serializable, every nested object it
 * references must also be serializable, and all three nested types are.
 */
package app.welralor.entities;

import java.io.Serializable;

public class ExpenseRequestEntity implements Serializable
{
    /**
     * Identifiers are plain ints, so 0 is what a caller passes when there is no id; travelTypeId
     * is the exception and is kept as a String.
     */
    private int expenseId;
    private int expenseCategoryId;
    /**
     * The date is an unparsed String, and its format is whatever the caller passes in.
     */
    private String expenseDate;
    private String travelTypeId;
    private int stateId;
    private int cityId;
    private String remarks;
    /**
     * Stored as a double, so amounts are subject to binary floating-point rounding; for example,
     * 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double grossAmount;
    private int userId;
    private int companyId;

    /**
     * Any of the three parts may be null, since the constructor assigns them without checks, and
     * Java serialization writes a null reference as null.
     */
    private ExpenseDetail expenseDetail;
    private InvoiceDetail invoiceDetail;
    private SurgeryIncentives surgeryIncentives;

    /**
     * Takes every value by position, and some adjacent parameters share a type, such as stateId
     * and cityId or userId and companyId, so swapped arguments compile without error.
     */
    public ExpenseRequestEntity(int expenseId, int expenseCategoryId, String expenseDate, String travelTypeId, int stateId, int cityId, String remarks, double grossAmount, int userId, int companyId, ExpenseDetail expenseDetail, InvoiceDetail invoiceDetail, SurgeryIncentives surgeryIncentives) {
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
    }

    /**
     * Declares no fields, so an instance carries no data of its own; it still implements
     * Serializable so that the outer object can serialize when this part is set.
     */
    public static class InvoiceDetail implements Serializable
    {

    }

    /**
     * Static nested, so an instance holds no reference to an enclosing ExpenseRequestEntity and
     * can be built on its own.
     */
    public static class SurgeryIncentives implements Serializable
    {
        private int RequestNo;
        private String HospitalName;
        private int HospitalId;
        private String SurgeonName;
        private int SurgeonId;
        private int HospitalStateId;
        private String StateName;
        private int HospitalCityId;
        private String CityName;
        private String PatientName;
        /**
         * Age and gender are kept as free-form Strings rather than numbers or fixed values.
         */
        private String PatientAge;
        private String PatientGender;

        public SurgeryIncentives(int requestNo, String hospitalName, int hospitalId, String surgeonName, int surgeonId, int hospitalStateId, String stateName, int hospitalCityId, String cityName, String patientName, String patientAge, String patientGender) {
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
    }

    /**
     * Distance and ActualDistance are ints while the rate and amounts are doubles; the constructor
     * stores each value as given and computes no relation between rate, distance and amount.
     */
    public static class ExpenseDetail implements Serializable
    {
        private int RequestNo;
        private int ExpenseDetailId;
        private int ExpenseTypeId;
        private int ExpenseSubTypeId;
        private int Distance;
        private double Rate;
        private double Amount;
        private String FromLocation;
        private String ToLocation;
        private String Remarks;
        private boolean InvoiceAvailable;
        private double FinalAmount;
        private String Attachments;
        private double ActualAmount;
        private int ActualDistance;
        private String FromDate;
        private String ToDate;
        /**
         * The person count is a String, unlike the int distances.
         */
        private String NoOfPerson;
        private boolean WithGuest;
        private String WithWhom;

        public ExpenseDetail(int requestNo, int expenseDetailId, int expenseTypeId, int expenseSubTypeId, int distance, double rate, double amount, String fromLocation, String toLocation, String remarks, boolean invoiceAvailable, double finalAmount, String attachments, double actualAmount, int actualDistance, String fromDate, String toDate, String noOfPerson, boolean withGuest, String withWhom) {
            RequestNo = requestNo;
            ExpenseDetailId = expenseDetailId;
            ExpenseTypeId = expenseTypeId;
            ExpenseSubTypeId = expenseSubTypeId;
            Distance = distance;
            Rate = rate;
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
    }
}
