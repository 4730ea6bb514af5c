/*
 * Representative reply: a distic array of designation and mobile pairs, with no names attached.
 */
package vmax.com.khammam.pojo_classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PublicRepresentativesPojo {
    /**
     * The annotation must stay distic to match the key as the server spells it; renaming it leaves
     * the list null.
     */
    @SerializedName("distic")
    @Expose
    private List<Distic> distic;

    public List<Distic> getDistic() {
        return distic;
    }

    public class Distic {

        @SerializedName("designation")
        @Expose
        private String designation;
        @SerializedName("mobile")
        @Expose
        private String mobile;

        public String getDesignation() {
            return designation;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
