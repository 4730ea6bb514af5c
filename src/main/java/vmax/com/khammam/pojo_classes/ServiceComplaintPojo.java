package vmax.com.khammam.pojo_classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceComplaintPojo {
    @SerializedName("cs_id")
    @Expose
    private String csId;
    @SerializedName("cs_desc")
    @Expose
    private String csDesc;

    public String getCsId() {
        return csId;
    }

    public String getCsDesc() {
        return csDesc;
    }
}
