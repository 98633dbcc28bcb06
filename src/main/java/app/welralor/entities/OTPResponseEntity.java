package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply to an OTP request: "data" holds the code sent.
 */
public class OTPResponseEntity extends BaseEntity implements Serializable {
    @SerializedName("data")
    private Data data;

    public OTPResponseEntity() {
    }

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        @SerializedName("otpcode")
        private String otpcode;

        public Data() {
        }

        public String getOtpcode() {
            return otpcode;
        }
    }
}
