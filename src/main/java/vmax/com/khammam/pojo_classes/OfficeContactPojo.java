/*
 * Office contact entry: the address text, a link string and a photo string, each filled by Gson
 * from the key of the same name.
 */
package vmax.com.khammam.pojo_classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OfficeContactPojo {
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("link")
    @Expose
    private String link;
    @SerializedName("photo")
    @Expose
    private String photo;

    public String getAddress() {
        return address;
    }

    public String getLink() {
        return link;
    }

    public String getPhoto() {
        return photo;
    }
}
