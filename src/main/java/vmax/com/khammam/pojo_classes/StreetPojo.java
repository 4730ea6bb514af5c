/*
 * Holds one street option. RegisterComplaintActivity sends street_id with the grievance and shows
 * street_desc in its street spinner.
 */
package vmax.com.khammam.pojo_classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StreetPojo {
    @SerializedName("street_id")
    @Expose
    private String streetId;
    @SerializedName("street_desc")
    @Expose
    private String streetDesc;

    public String getStreetId() {
        return streetId;
    }

    public String getStreetDesc() {
        return streetDesc;
    }
}
