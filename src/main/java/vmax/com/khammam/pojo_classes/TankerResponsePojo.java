/*
 * Reply reduced to its status_desc text; Gson drops the JSON's other keys.
 */
package vmax.com.khammam.pojo_classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TankerResponsePojo {
    @SerializedName("status_desc")
    @Expose
    private String statusDesc;

    public String getStatusDesc() {
        return statusDesc;
    }
}
