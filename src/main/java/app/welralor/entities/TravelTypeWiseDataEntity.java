/*
 * Models a response whose "data" object holds three lists under the keys "expensetypeentity",
 * "fixedpolicytypedata" and "warningmessages", and passes status and error on to the BaseEntity
 * constructor. Of the element types, only ExpenseTypeEntity declares fields, each one an id, name,
 * required flag or policy config id read from lowercase JSON keys. Lists and Strings are null when
 * their keys are missing, while ints default to 0 and booleans to false.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TravelTypeWiseDataEntity extends BaseEntity {

    /**
     * Null when the response has no "data" object; callers must check it before reading any list.
     */
    @SerializedName("data")
    private Data data;

    public TravelTypeWiseDataEntity(boolean status, errordata error, Data data) {
        super(status, error);
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Each getter returns its stored list directly, so changes made through one are seen by every
     * holder of this Data.
     */
    public static class Data implements Serializable {

        @SerializedName("expensetypeentity")
        private ArrayList<ExpenseTypeEntity> expenseTypeEntities;

        @SerializedName("fixedpolicytypedata")
        private ArrayList<FixedPolicyTypeData> fixedPolicyTypeData;

        @SerializedName("warningmessages")
        private ArrayList<WarningMessages> warningMessages;

        /**
         * Stores all three lists by reference, in the same order as the fields.
         */
        public Data(ArrayList<ExpenseTypeEntity> expenseTypeEntities, ArrayList<FixedPolicyTypeData> fixedPolicyTypeData, ArrayList<WarningMessages> warningMessages) {
            this.expenseTypeEntities = expenseTypeEntities;
            this.fixedPolicyTypeData = fixedPolicyTypeData;
            this.warningMessages = warningMessages;
        }

        public ArrayList<ExpenseTypeEntity> getExpenseTypeEntities() {
            return expenseTypeEntities;
        }

        public void setExpenseTypeEntities(ArrayList<ExpenseTypeEntity> expenseTypeEntities) {
            this.expenseTypeEntities = expenseTypeEntities;
        }

        public ArrayList<FixedPolicyTypeData> getFixedPolicyTypeData() {
            return fixedPolicyTypeData;
        }

        public void setFixedPolicyTypeData(ArrayList<FixedPolicyTypeData> fixedPolicyTypeData) {
            this.fixedPolicyTypeData = fixedPolicyTypeData;
        }

        public ArrayList<WarningMessages> getWarningMessages() {
            return warningMessages;
        }

        public void setWarningMessages(ArrayList<WarningMessages> warningMessages) {
            this.warningMessages = warningMessages;
        }

        public static class FixedPolicyTypeData implements Serializable {

        }

        public static class WarningMessages implements Serializable {

        }

        /**
         * Each entry ties an expense type id and name to a required flag and a policy config id.
         */
        public static class ExpenseTypeEntity implements Serializable {

            @SerializedName("expensetypeid")
            private int ExpenseTypeId;

            @SerializedName("expensetypename")
            private String ExpenseTypeName;

            /**
             * Typed boolean here, whereas the Expense model's "isrequired" is a String, so the
             * same key is read differently in the two responses.
             */
            @SerializedName("isrequired")
            private boolean IsRequired;

            /**
             * A missing key leaves 0.
             */
            @SerializedName("expensepolicyconfigid")
            private int ExpensePolicyConfigId;

            /**
             * Takes id, name, flag and config id in declaration order.
             */
            public ExpenseTypeEntity(int expenseTypeId, String expenseTypeName, boolean isRequired, int expensePolicyConfigId) {
                ExpenseTypeId = expenseTypeId;
                ExpenseTypeName = expenseTypeName;
                IsRequired = isRequired;
                ExpensePolicyConfigId = expensePolicyConfigId;
            }

            public int getExpenseTypeId() {
                return ExpenseTypeId;
            }

            public void setExpenseTypeId(int expenseTypeId) {
                ExpenseTypeId = expenseTypeId;
            }

            public String getExpenseTypeName() {
                return ExpenseTypeName;
            }

            public void setExpenseTypeName(String expenseTypeName) {
                ExpenseTypeName = expenseTypeName;
            }

            /**
             * Follows the bean pattern isRequired/setRequired, so frameworks that read bean
             * properties see a property named required.
             */
            public boolean isRequired() {
                return IsRequired;
            }

            public void setRequired(boolean required) {
                IsRequired = required;
            }

            public int getExpensePolicyConfigId() {
                return ExpensePolicyConfigId;
            }

            public void setExpensePolicyConfigId(int expensePolicyConfigId) {
                ExpensePolicyConfigId = expensePolicyConfigId;
            }
        }
    }
}
