/*
 * Holds one selectable time slot: its time_slot_id string and the description text, filled by Gson
 * from the reply's keys.
 */
package vmax.com.khammam.pojo_classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimeSlotPojo {
    @SerializedName("time_slot_id")
    @Expose
    private String timeSlotId;
    @SerializedName("description")
    @Expose
    private String description;

    public String getTimeSlotId() {
        return timeSlotId;
    }

    public String getDescription() {
        return description;
    }
}
