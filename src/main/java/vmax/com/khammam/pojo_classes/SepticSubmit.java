/*
 * Reply holding a success flag, a count, and a data array whose elements each carry only a
 * requestIdPrefix string.
 */
package vmax.com.khammam.pojo_classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SepticSubmit {
    /**
     * success and count are wrapper types and stay null when absent, so unboxing either one
     * directly throws NullPointerException.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("count")
    @Expose
    private Integer count;
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public Boolean getSuccess() {
        return success;
    }

    public Integer getCount() {
        return count;
    }

    public List<Datum> getData() {
        return data;
    }

    public class Datum {

        @SerializedName("requestIdPrefix")
        @Expose
        private String requestIdPrefix;

        public String getRequestIdPrefix() {
            return requestIdPrefix;
        }
    }
}
