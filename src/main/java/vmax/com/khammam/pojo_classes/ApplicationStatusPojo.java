/*
 * Gson model of one application status reply. It holds a status code and error description, plus
 * the applicant's name, mobile, ward, subject, registration date, cut-off time and status
 * description. Every field is a String, so numbers and dates arrive as the server's text and are
 * not parsed here.
 */
package vmax.com.khammam.pojo_classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApplicationStatusPojo {
    /**
     * Kept as text, so it must be compared as a string; a missing key leaves it null.
     */
    @Expose
    @SerializedName("status_code")
    private String statusCode;

    /**
     * Each SerializedName must match its JSON key exactly, case included. The Java names may
     * differ from the keys, as dateRegd and cuttOfTime show.
     */
    @Expose
    @SerializedName("error_desc")
    private String errorDesc;
    @Expose
    @SerializedName("person_name")
    private String personName;
    @Expose
    @SerializedName("mobile")
    private String mobile;
    @Expose
    @SerializedName("ward_id")
    private String wardId;
    @Expose
    @SerializedName("subject")
    private String subject;
    @Expose
    @SerializedName("date_regd")
    private String dateRegd;
    @Expose
    @SerializedName("cutt_of_time")
    private String cuttOfTime;
    @Expose
    @SerializedName("grievance_status_desc")
    private String grievanceStatusDesc;


    /**
     * Accessors hand back the stored value unchanged, null included when the reply lacked that
     * key.
     */
    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getWardId() {
        return wardId;
    }

    public void setWardId(String wardId) {
        this.wardId = wardId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDateRegd() {
        return dateRegd;
    }

    public void setDateRegd(String dateRegd) {
        this.dateRegd = dateRegd;
    }

    public String getCuttOfTime() {
        return cuttOfTime;
    }

    public void setCuttOfTime(String cuttOfTime) {
        this.cuttOfTime = cuttOfTime;
    }

    public String getGrievanceStatusDesc() {
        return grievanceStatusDesc;
    }

    public void setGrievanceStatusDesc(String grievanceStatusDesc) {
        this.grievanceStatusDesc = grievanceStatusDesc;
    }
}
