/*
 * Reply to insert_grv.php. RegisterComplaintActivity treats a status_code of "200", compared as a
 * string, as success, and shows status_desc in either case.
 */
package vmax.com.khammam.pojo_classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterComplaintResponsePojo {
    @SerializedName("status_code")
    @Expose
    private String statusCode;
    @SerializedName("status_desc")
    @Expose
    private String statusDesc;

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusDesc() {
        return statusDesc;
    }
}
