/*
 * Holds one grievance entry from a JSON list, with the same keys as ComplaintStatusPojo but with
 * "rating_no" and "comment_desc" typed Object. Gson therefore keeps those two values in whatever
 * JSON type arrives. Every other field except sno becomes a String.
 */
package vmax.com.khammam.pojo_classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeedbackPendingPojo {

    @SerializedName("grievance_id")
    @Expose
    private String grievanceId;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("comp_desc")
    @Expose
    private String compDesc;
    @SerializedName("date_regd")
    @Expose
    private String dateRegd;
    @SerializedName("grievance_status_desc")
    @Expose
    private String grievanceStatusDesc;
    @SerializedName("file_url")
    @Expose
    private String fileUrl;
    @SerializedName("subject")
    @Expose
    private String subject;
    /**
     * A JSON rating of 4 lands here as the Double 4.0, and "4" arrives as the String "4". A caller
     * comparing it against a String or Integer must first check its runtime type. A JSON null and
     * an absent key both give null.
     */
    @SerializedName("rating_no")
    @Expose
    private Object ratingNo;
    @SerializedName("sno")
    @Expose
    private Integer sno;
    /**
     * Same Object typing as ratingNo: toString() works on any received value, but calling it on
     * null throws, so test for null first.
     */
    @SerializedName("comment_desc")
    @Expose
    private Object commentDesc;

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

    public Object getRatingNo() {
        return ratingNo;
    }

    public void setRatingNo(Object ratingNo) {
        this.ratingNo = ratingNo;
    }

    public Object getCommentDesc() {
        return commentDesc;
    }

    public void setCommentDesc(Object commentDesc) {
        this.commentDesc = commentDesc;
    }
}
