package vmax.com.khammam.pojo_classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MunicipalityWardPojo {
    @SerializedName("ward_id")
    @Expose
    private String wardId;
    @SerializedName("ward_desc")
    @Expose
    private String wardDesc;

    public String getWardId() {
        return wardId;
    }

    public String getWardDesc() {
        return wardDesc;
    }
}
