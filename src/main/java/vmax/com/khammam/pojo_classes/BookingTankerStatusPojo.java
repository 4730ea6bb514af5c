/*
 * Gson model for the status of one booking request, mapping the snake_case JSON keys onto
 * read-only fields.
 */
package vmax.com.khammam.pojo_classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * There are no setters, so Gson fills the fields by reflection and leaves any field null when its
 * key is missing.
 */
public class BookingTankerStatusPojo {
    @SerializedName("req_id")
    @Expose
    private String reqId;
    @SerializedName("req_date")
    @Expose
    private String reqDate;
    @SerializedName("req_address")
    @Expose
    private String reqAddress;
    @SerializedName("status_desc")
    @Expose
    private String statusDesc;
    /**
     * The date and time arrive as separate strings and are kept exactly as the server sends them.
     */
    @SerializedName("req_time")
    @Expose
    private String reqTime;

    public String getReqId() {
        return reqId;
    }

    public String getReqDate() {
        return reqDate;
    }

    public String getReqAddress() {
        return reqAddress;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getReqTime() {
        return reqTime;
    }
}
