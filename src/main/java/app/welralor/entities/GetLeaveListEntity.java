package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user's leave summary: the totals and every leave request with its approval trail.
 */
public class GetLeaveListEntity extends BaseEntity implements Serializable {
    @SerializedName("data")
    private ArrayList<Data> arrayList;

    public GetLeaveListEntity() {
    }

    public ArrayList<Data> getArrayList() {
        return arrayList;
    }

    public static class Data implements Serializable {
        @SerializedName("totalleave")
        private double totalleave;

        @SerializedName("usedleave")
        private double usedleave;

        @SerializedName("balanceleave")
        private double balanceleave;

        @SerializedName("leaveresponses")
        private ArrayList<LeaveResponses> leaveresponses_list;

        public Data() {
        }

        public double getTotalleave() {
            return totalleave;
        }

        public double getUsedleave() {
            return usedleave;
        }

        public double getBalanceleave() {
            return balanceleave;
        }

        public ArrayList<LeaveResponses> getLeaveresponses_list() {
            return leaveresponses_list;
        }

        public static class LeaveResponses implements Serializable {
            @SerializedName("leavedate")
            private String leavedate;

            @SerializedName("leavetype")
            private String leavetype;

            @SerializedName("remark")
            private String remark;

            @SerializedName("status")
            private String status;

            @SerializedName("statuscolor")
            private String statuscolor;

            @SerializedName("approvalstatus")
            private ArrayList<ApprovalStatus> approvalstatus_list;

            public LeaveResponses() {
            }

            public String getLeavedate() {
                return leavedate;
            }

            public String getLeavetype() {
                return leavetype;
            }

            public String getRemark() {
                return remark;
            }

            public String getStatus() {
                return status;
            }

            public String getStatuscolor() {
                return statuscolor;
            }

            public ArrayList<ApprovalStatus> getApprovalstatus_list() {
                return approvalstatus_list;
            }

            public static class ApprovalStatus implements Serializable {
                @SerializedName("approvalname")
                private String approvalname;

                @SerializedName("status")
                private String status;

                @SerializedName("approvalimage")
                private String approvalimage;

                public ApprovalStatus() {
                }

                public String getApprovalname() {
                    return approvalname;
                }

                public String getStatus() {
                    return status;
                }

                public String getApprovalimage() {
                    return approvalimage;
                }
            }
        }
    }
}
