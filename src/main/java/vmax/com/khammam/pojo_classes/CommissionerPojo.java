/*
 * Gson model of the commissioner's profile: name, photo, designation, email and phone numbers,
 * each a string read from its snake_case key.
 */
package vmax.com.khammam.pojo_classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommissionerPojo {
    @SerializedName("comm_name")
    @Expose
    private String commName;
    @SerializedName("photo")
    @Expose
    private String photo;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("designation")
    @Expose
    private String designation;
    @SerializedName("fax")
    @Expose
    private String fax;
    /**
     * Landline, fax and mobile are separate strings, and each one is null if the server leaves it
     * out.
     */
    @SerializedName("land_line")
    @Expose
    private String landLine;
    @SerializedName("mobile")
    @Expose
    private String mobile;

    public String getCommName() {
        return commName;
    }

    public String getPhoto() {
        return photo;
    }

    public String getEmail() {
        return email;
    }

    public String getDesignation() {
        return designation;
    }

    public String getFax() {
        return fax;
    }

    public String getLandLine() {
        return landLine;
    }

    public String getMobile() {
        return mobile;
    }
}
