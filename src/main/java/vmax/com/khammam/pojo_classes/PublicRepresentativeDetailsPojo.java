/*
 * Representative listing reply: a designations array whose entries name the person and give their
 * designation, mobile number and image URL.
 */
package vmax.com.khammam.pojo_classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PublicRepresentativeDetailsPojo {
    @SerializedName("designations")
    @Expose
    private List<Designation> designations;

    public List<Designation> getDesignations() {
        return designations;
    }

    /**
     * One element of designations, with the same keys as MunicipalityWardDetailsPojo except party.
     * As a non-static inner class, it can't be created with new unless an outer instance exists.
     */
    public class Designation {

        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("designation")
        @Expose
        private String designation;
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

        public String getMobile() {
            return mobile;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
