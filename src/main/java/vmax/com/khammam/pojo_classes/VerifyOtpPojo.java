/*
 * OTP check reply: an int status_code that reads as 0 when missing, the message, an otp_status
 * string and the username, all filled by Gson.
 */
package vmax.com.khammam.pojo_classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerifyOtpPojo {
    @SerializedName("status_code")
    @Expose
    private int statusCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("otp_status")
    @Expose
    private String otpStatus;
    @SerializedName("username")
    @Expose
    private String username;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public String getOtpStatus() {
        return otpStatus;
    }

    public String getUsername() {
        return username;
    }
}
