/*
 * Holds one complaint category that Gson reads from a JSON reply: the cat_id key and its
 * description, both kept as strings.
 */
package vmax.com.khammam.pojo_classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ComplaintsCategoryPojo {
    @SerializedName("cat_id")
    @Expose
    private String catId;
    @SerializedName("description")
    @Expose
    private String description;

    public String getCatId() {
        return catId;
    }

    public String getDescription() {
        return description;
    }
}
