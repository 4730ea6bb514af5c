/*
 * Lists urban local bodies as Gson reads them: a status_code string and a final_data array of name
 * and id pairs.
 */
package vmax.com.khammam.pojo_classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MasterUlb {
    @SerializedName("status_code")
    @Expose
    private String statusCode;
    @SerializedName("final_data")
    @Expose
    private List<FinalDatum> finalData;

    public String getStatusCode() {
        return statusCode;
    }

    public List<FinalDatum> getFinalData() {
        return finalData;
    }

    /**
     * One element of final_data. ulb_id stays a string, so it is passed on as text rather than as
     * a number.
     */
    public class FinalDatum {

        @SerializedName("ulb_name")
        @Expose
        private String ulbName;
        @SerializedName("ulb_id")
        @Expose
        private String ulbId;

        public String getUlbName() {
            return ulbName;
        }

        public String getUlbId() {
            return ulbId;
        }
    }
}
