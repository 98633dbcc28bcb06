/*
 * Request wrapper for saving a promoter's customer entry; it sends a single Data object, not a
 * list, under the JSON key "data". Data carries the date, the daily promotion detail and check-in
 * ids, the person and customer contact details, the promotion activity and product ids, a document
 * name, and the company and user ids. All of these are strings under PascalCase keys. Unlike the
 * response entities in this package, it does not extend BaseEntity, so it has no status or error
 * fields.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SaveCustomerPromotorEntity implements Serializable {
    @SerializedName("data")
    private Data data;

    /**
     * The only constructor takes the Data to send. There is no empty constructor, so the payload
     * must be built first.
     */
    public SaveCustomerPromotorEntity(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Every value is a String, including the ids, so a numeric id must be converted, for example
     * with String.valueOf, before it is passed in.
     */
    public static class Data implements Serializable {
        @SerializedName("Date")
        private String Date;
        @SerializedName("DailyPromotionDetailId")
        private String DailyPromotionDetailId;
        @SerializedName("EmployeeCheckInId")
        private String EmployeeCheckInId;
        @SerializedName("PersonId")
        private String PersonId;
        @SerializedName("CustomerName")
        private String CustomerName;
        @SerializedName("ContactNo")
        private String ContactNo;
        @SerializedName("Email")
        private String Email;
        @SerializedName("PromotionActivityId")
        private String PromotionActivityId;
        @SerializedName("ProductId")
        private String ProductId;
        @SerializedName("DocumentName")
        private String DocumentName;
        @SerializedName("CompanyId")
        private String CompanyId;
        @SerializedName("UserId")
        private String UserId;

        /**
         * Takes twelve positional String arguments in this order: date, daily promotion detail id,
         * check-in id, person id, customer name, contact number, email, promotion activity id,
         * product id, document name, company id, user id. A swap still compiles, so match each
         * argument to its parameter name.
         */
        public Data(String date, String dailyPromotionDetailId, String EmployeeCheckInId, String personId, String customerName, String contactNo, String email, String promotionActivityId, String productId, String documentName, String companyId, String userId) {
            Date = date;
            DailyPromotionDetailId = dailyPromotionDetailId;
            // This parameter has the field's exact name and shadows it, which is why the
            // assignment needs this. The other parameters start lower-case and assign to their
            // fields unqualified.
            this.EmployeeCheckInId=EmployeeCheckInId;
            PersonId = personId;
            CustomerName = customerName;
            ContactNo = contactNo;
            Email = email;
            PromotionActivityId = promotionActivityId;
            ProductId = productId;
            DocumentName = documentName;
            CompanyId = companyId;
            UserId = userId;
        }

        public String getDate() {
            return Date;
        }

        public void setDate(String date) {
            Date = date;
        }

        public String getDailyPromotionDetailId() {
            return DailyPromotionDetailId;
        }

        public void setDailyPromotionDetailId(String dailyPromotionDetailId) {
            DailyPromotionDetailId = dailyPromotionDetailId;
        }

        public String getEmployeeCheckInId() {
            return EmployeeCheckInId;
        }

        /**
         * The lower-case parameter name differs from the field, so the unqualified assignment
         * reaches the field.
         */
        public void setEmployeeCheckInId(String employeeCheckInId) {
            EmployeeCheckInId = employeeCheckInId;
        }

        public String getPersonId() {
            return PersonId;
        }

        public void setPersonId(String personId) {
            PersonId = personId;
        }

        public String getCustomerName() {
            return CustomerName;
        }

        public void setCustomerName(String customerName) {
            CustomerName = customerName;
        }

        public String getContactNo() {
            return ContactNo;
        }

        public void setContactNo(String contactNo) {
            ContactNo = contactNo;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String email) {
            Email = email;
        }

        public String getPromotionActivityId() {
            return PromotionActivityId;
        }

        public void setPromotionActivityId(String promotionActivityId) {
            PromotionActivityId = promotionActivityId;
        }

        public String getProductId() {
            return ProductId;
        }

        public void setProductId(String productId) {
            ProductId = productId;
        }

        public String getDocumentName() {
            return DocumentName;
        }

        public void setDocumentName(String documentName) {
            DocumentName = documentName;
        }

        public String getCompanyId() {
            return CompanyId;
        }

        public void setCompanyId(String companyId) {
            CompanyId = companyId;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }
    }
}
