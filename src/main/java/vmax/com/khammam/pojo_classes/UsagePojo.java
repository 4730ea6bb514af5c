/*
 * Usage types reply: a success flag and a data object that wraps a usageType list of id and name
 * pairs.
 */
package vmax.com.khammam.pojo_classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UsagePojo {
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("data")
    @Expose
    private Data data;

    public Boolean getSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    public class Data {

        @SerializedName("usageType")
        @Expose
        private List<UsageType> usageType;

        public List<UsageType> getUsageType() {
            return usageType;
        }
    }

    public class UsageType {

        /**
         * Unlike most ids in these pojos, id is a primitive int, so a missing key gives 0 and a
         * non-numeric value fails the parse.
         */
        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("name")
        @Expose
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
