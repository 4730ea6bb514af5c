/*
 * Holds one selectable option read from JSON: a sub-option id string and its description text,
 * with plain accessors and no other behavior.
 */
package vmax.com.khammam.pojo_classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RatingBarSpinnerPojo {
    /**
     * Both fields stay null when their keys are absent from the JSON.
     */
    @SerializedName("sub_option_id")
    @Expose
    private String subOptionId;
    @SerializedName("description")
    @Expose
    private String description;

    public String getSubOptionId() {
        return subOptionId;
    }

    public void setSubOptionId(String subOptionId) {
        this.subOptionId = subOptionId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
