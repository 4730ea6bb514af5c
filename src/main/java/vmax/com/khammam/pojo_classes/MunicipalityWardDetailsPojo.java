/*
 * Holds one ward representative as Gson reads it: name, designation, party, mobile number and
 * image URL, all strings. Unlike PublicRepresentativeDetailsPojo.Designation, it also carries the
 * party key.
 */
package vmax.com.khammam.pojo_classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MunicipalityWardDetailsPojo {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("designation")
    @Expose
    private String designation;
    @SerializedName("party")
    @Expose
    private String party;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("img_url")
    @Expose
    private String imgUrl;

    public String getName() {
        return name;
    }

    public String getDesignation() {
        return designation;
    }

    public String getParty() {
        return party;
    }

    public String getMobile() {
        return mobile;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
