/*
 * Property-tax lookup reply, read by Gson in three levels: a success flag with a message, a data
 * object, and inside that a list of property records. Each record holds the assessment number,
 * owner name and door number, locality, latitude and longitude, and the zone, ward and ULB names,
 * all as strings.
 */
package vmax.com.khammam.pojo_classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HouseNoPojo_new {
    /**
     * success is a Boolean wrapper, so it stays null when the key is missing, and unboxing it
     * directly in a condition throws NullPointerException.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private Data data;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    /**
     * Wraps the propertyTax array. The list is null when the key is absent and empty when the
     * server sends an empty array.
     */
    public class Data {

        @SerializedName("propertyTax")
        @Expose
        private List<PropertyTax> propertyTax;

        public List<PropertyTax> getPropertyTax() {
            return propertyTax;
        }
    }

    public class PropertyTax {

        @SerializedName("assesmentNo")
        @Expose
        private String assesmentNo;
        @SerializedName("ownerName")
        @Expose
        private String ownerName;
        @SerializedName("locality")
        @Expose
        private String locality;
        @SerializedName("ownerDoorNo")
        @Expose
        private String ownerDoorNo;
        /**
         * The JSON key is spelt lattitude, so the annotation keeps that spelling to match it. Both
         * coordinates are strings and must be parsed before use as numbers.
         */
        @SerializedName("lattitude")
        @Expose
        private String lattitude;
        @SerializedName("longitude")
        @Expose
        private String longitude;
        @SerializedName("zoneNo")
        @Expose
        private String zoneNo;
        @SerializedName("wardNo")
        @Expose
        private String wardNo;
        @SerializedName("ulbName")
        @Expose
        private String ulbName;

        public String getAssesmentNo() {
            return assesmentNo;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public String getLocality() {
            return locality;
        }

        public String getOwnerDoorNo() {
            return ownerDoorNo;
        }

        public String getLattitude() {
            return lattitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getZoneNo() {
            return zoneNo;
        }

        public String getWardNo() {
            return wardNo;
        }

        public String getUlbName() {
            return ulbName;
        }
    }
}
