/*
 * Reply naming one urban local body: status_code and message as strings, plus ulbname and ulbid.
 * The key here is ulbname with no underscore, unlike ulb_name in MasterUlb, so each pojo matches
 * only its own reply.
 */
package vmax.com.khammam.pojo_classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ULBPojo {
    @SerializedName("status_code")
    @Expose
    private String statusCode;
    @SerializedName("ulbname")
    @Expose
    private String ulbname;
    @SerializedName("ulbid")
    @Expose
    private String ulbid;
    @SerializedName("message")
    @Expose
    private String message;

    public String getStatusCode() {
        return statusCode;
    }

    public String getUlbname() {
        return ulbname;
    }

    public String getUlbid() {
        return ulbid;
    }

    public String getMessage() {
        return message;
    }
}
