/*
 * Gson model of a department and its nested citizen services, read from the keys dept_id,
 * dept_desc and sub_data.
 */
package vmax.com.khammam.pojo_classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CitizenServiceDetailsPojo {
    @SerializedName("dept_id")
    @Expose
    private String deptId;
    @SerializedName("dept_desc")
    @Expose
    private String deptDesc;
    /**
     * Public list of the department's services, each a SubData holding an id and a description; it
     * stays null when sub_data is absent.
     */
    @SerializedName("sub_data")
    @Expose
    public ArrayList<SubData> subDataArrayList;

    public String getDeptId() {
        return deptId;
    }

    public String getDeptDesc() {
        return deptDesc;
    }

    public class SubData {
        @SerializedName("cs_id")
        @Expose
        public String cs_id;
        @SerializedName("cs_desc")
        @Expose
        public String cs_desc;
    }
}
