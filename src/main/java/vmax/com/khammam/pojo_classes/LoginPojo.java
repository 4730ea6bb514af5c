/*
 * Login reply that Gson fills from JSON: status and login codes, the user's identifiers, type, ULB
 * id, name and email, the OTP fields and a message.
 */
package vmax.com.khammam.pojo_classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginPojo {
    /**
     * status_code and login_status are primitive ints, so a missing key reads as 0, which can't be
     * told apart from a 0 the server actually sent.
     */
    @SerializedName("status_code")
    @Expose
    private int statusCode;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("user_type")
    @Expose
    private String userType;
    @SerializedName("ulbid")
    @Expose
    private String ulbid;
    @SerializedName("user_name")
    @Expose
    private String userName;
    @SerializedName("user_email")
    @Expose
    private String userEmail;
    /**
     * id is a separate key from user_id, and both are kept as strings exactly as sent.
     */
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * The otp value comes back in the login reply itself, as a string; otp_status reports its
     * state in a separate field.
     */
    @SerializedName("otp")
    @Expose
    private String otp;
    @SerializedName("otp_status")
    @Expose
    private String otpStatus;
    @SerializedName("login_status")
    @Expose
    private int loginStatus;
    @SerializedName("message")
    @Expose
    private String message;

    public int getStatusCode() {
        return statusCode;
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

    public String getUserName() {
        return userName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getId() {
        return id;
    }

    public String getOtp() {
        return otp;
    }

    public String getOtpStatus() {
        return otpStatus;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    public String getMessage() {
        return message;
    }
}
