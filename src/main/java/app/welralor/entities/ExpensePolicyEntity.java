/*
 * Wraps a Gson-parsed answer about an expense policy: the CRM BaseEntity's success flag and error
 * data, plus one Data object holding the policy id and a flag stored under the key
 * "allowtoaddexpense".
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.welralor.entitiesCRM.BaseEntity;

public class ExpensePolicyEntity extends BaseEntity {

    @SerializedName("data")
    private Data data;

    public ExpensePolicyEntity(boolean success, errordata errordata, Data data) {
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
     * Serializable, so it can be passed whole. Gson skips the constructor because there is no
     * no-argument one, so a missing key leaves the id at 0 and the flag false.
     */
    public static class Data implements Serializable {

        @SerializedName("expensepolicyid")
        private int ExpensePolicyId;
        @SerializedName("allowtoaddexpense")
        private boolean allowtoaddexpense;

        public Data(int expensePolicyId, boolean allowtoaddexpense) {
            ExpensePolicyId = expensePolicyId;
            this.allowtoaddexpense = allowtoaddexpense;
        }

        public int getExpensePolicyId() {
            return ExpensePolicyId;
        }

        public void setExpensePolicyId(int expensePolicyId) {
            ExpensePolicyId = expensePolicyId;
        }

        public boolean isAllowtoaddexpense() {
            return allowtoaddexpense;
        }

        public void setAllowtoaddexpense(boolean allowtoaddexpense) {
            this.allowtoaddexpense = allowtoaddexpense;
        }
    }

}
