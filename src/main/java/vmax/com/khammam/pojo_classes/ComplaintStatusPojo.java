/*
 * Carries one grievance record read from JSON, one field per key, with no logic beyond get and
 * set. Every value except sno is a String, so Gson turns a JSON number such as 4 under "rating_no"
 * into the text "4". Compare the Object-typed fields with the same keys in FeedbackPendingPojo,
 * where that number would arrive as the Double 4.0.
 */
package vmax.com.khammam.pojo_classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ComplaintStatusPojo {

    @SerializedName("grievance_id")
    @Expose
    private String grievanceId;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("comp_desc")
    @Expose
    private String compDesc;
    /**
     * Dates are kept as the raw text the server sent. Nothing here parses or checks their format,
     * so any date arithmetic needs its own parsing step.
     */
    @SerializedName("date_regd")
    @Expose
    private String dateRegd;
    @SerializedName("grievance_status_desc")
    @Expose
    private String grievanceStatusDesc;
    /**
     * Holds the link text exactly as received, or null when the key is absent.
     */
    @SerializedName("file_url")
    @Expose
    private String fileUrl;
    @SerializedName("subject")
    @Expose
    private String subject;
    @SerializedName("rating_no")
    @Expose
    private String ratingNo;
    /**
     * When the key is missing from the JSON, this stays null rather than 0, and auto-unboxing it
     * would then throw.
     */
    @SerializedName("sno")
    @Expose
    private Integer sno;
    @SerializedName("comment_desc")
    @Expose
    private String commentDesc;

    public Integer getSno() {
        return sno;
    }

    public void setSno(Integer sno) {
        this.sno = sno;
    }

    public String getGrievanceId() {
        return grievanceId;
    }

    public void setGrievanceId(String grievanceId) {
        this.grievanceId = grievanceId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCompDesc() {
        return compDesc;
    }

    public void setCompDesc(String compDesc) {
        this.compDesc = compDesc;
    }

    public String getDateRegd() {
        return dateRegd;
    }

    public void setDateRegd(String dateRegd) {
        this.dateRegd = dateRegd;
    }

    public String getGrievanceStatusDesc() {
        return grievanceStatusDesc;
    }

    public void setGrievanceStatusDesc(String grievanceStatusDesc) {
        this.grievanceStatusDesc = grievanceStatusDesc;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getRatingNo() {
        return ratingNo;
    }

    public void setRatingNo(String ratingNo) {
        this.ratingNo = ratingNo;
    }

    public String getCommentDesc() {
        return commentDesc;
    }

    public void setCommentDesc(String commentDesc) {
        this.commentDesc = commentDesc;
    }
}
