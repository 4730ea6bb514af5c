/*
 * Registration reply that Gson fills: an int status code, a msg text, the new user's id, type and
 * ULB id, and the OTP fields.
 */
package vmax.com.khammam.pojo_classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterPojo {
    /**
     * statusCode is a primitive int, so an absent key reads as 0.
     */
    @SerializedName("status_code")
    @Expose
    private int statusCode;
    /**
     * The text key here is msg, while LoginPojo and VerifyOtpPojo use message; reading this reply
     * with one of those pojos leaves the text null.
     */
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("user_type")
    @Expose
    private String userType;
    @SerializedName("ulbid")
    @Expose
    private String ulbid;
    @SerializedName("otp")
    @Expose
    private String otp;
    @SerializedName("otp_status")
    @Expose
    private String otpStatus;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMsg() {
        return msg;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }

    public String getUlbid() {
        return ulbid;
    }

    public String getOtp() {
        return otp;
    }

    public String getOtpStatus() {
        return otpStatus;
    }
}
