package vmax.com.khammam.pojo_classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StaffDirectoryDetailsPojo {
    @SerializedName("emp_name")
    @Expose
    private String empName;
    @SerializedName("desg_desc")
    @Expose
    private String desgDesc;
    @SerializedName("emp_mobile")
    @Expose
    private String empMobile;

    public String getEmpName() {
        return empName;
    }

    public String getDesgDesc() {
        return desgDesc;
    }

    public String getEmpMobile() {
        return empMobile;
    }
}
