/*
 * Backend stand-in, part of stubs/backend: water-tanker requests on the portal, and septic-tank
 * cleaning on the service API (usageType, add, status) and the booking API (property lookups,
 * cancel, reschedule), all on the same stored requests.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

final class Bookings {
    private Bookings() {
    }

    static void register(Backend backend) {
        backend.route("/portal/insert_tanker_req.php", request -> {
            JsonArray requests = backend.table("tanker_requests");
            String id = "T" + (5001 + requests.size());
            requests.add(Portal.row("req_id", id, "req_name", request.get("req_name"), "req_mobile", request.get("req_mobile"),
                    "req_address", request.get("req_address"), "ward_id", request.get("ward_id"), "street_id", request.get("street_id"),
                    "req_date", request.get("req_date"), "req_time", request.get("req_time"), "ulbid", request.get("ulbid"),
                    "imei", request.get("imei"), "status_desc", "Pending"));
            return Portal.row("status_desc", "Your water tanker request is registered with id " + id);
        });
        backend.route("/portal/get_my_tanker_req.php", request -> {
            JsonArray mine = Portal.rows(backend, "tanker_requests", "imei", request.get("imei"));
            if (mine.size() == 0) {
                // the screen reads a first row with id "0" as "no requests"
                mine.add(Portal.row("req_id", "0"));
            }
            return mine;
        });
        backend.route("/portal/timeslot.php", request -> backend.table("time_slots"));

        backend.route("/service/usageType", request -> {
            JsonObject data = new JsonObject();
            data.add("usageType", backend.table("usage_types"));
            JsonObject reply = new JsonObject();
            reply.addProperty("success", true);
            reply.add("data", data);
            return reply;
        });
        backend.route("/booking/Operators/GetPropertyByDoorNo", request -> property(backend, "ownerDoorNo", request.get("doorNo"), request));
        backend.route("/booking/Operators/GetPropertyByAssessmentNo", request -> property(backend, "assesmentNo", request.get("assessmentNo"), request));
        backend.route("/service/add", request -> {
            JsonArray requests = backend.table("septic_requests");
            String id = "WOW" + (7001 + requests.size());
            JsonObject stored = new JsonObject();
            request.fields.forEach(stored::addProperty);
            stored.addProperty("ReqId", id);
            stored.addProperty("id", requests.size() + 1);
            stored.addProperty("scheduledDate", request.get("UpcomingColletionDate") + " " + request.get("UpcomingColletionStartTime")
                    + " - " + request.get("UpcomingColletionEndTime"));
            stored.addProperty("serviceStatus", "Scheduled");
            requests.add(stored);
            JsonArray data = new JsonArray();
            data.add(Portal.row("requestIdPrefix", id));
            JsonObject reply = new JsonObject();
            reply.addProperty("success", true);
            reply.addProperty("count", 1);
            reply.add("data", data);
            return reply;
        });
        backend.route("/service/status", request -> {
            JsonArray mine = Portal.rows(backend, "septic_requests", "PhoneNumber", request.get("PhoneNumber"));
            JsonObject reply = new JsonObject();
            reply.addProperty("success", true);
            reply.addProperty("count", mine.size());
            reply.add("data", mine);
            return reply;
        });
        backend.route("/booking/Operators/CancelBooking", request -> change(backend, request, null));
        backend.route("/booking/Operators/RescheduleBooking", request -> {
            JsonObject body = JsonParser.parseString(new String(request.body, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject slot = Portal.find(backend, "time_slots", "time_slot_id", body.get("TimeSlotId").getAsString());
            return change(backend, request, slot == null ? null
                    : body.get("ScheduledDate").getAsString() + " " + slot.get("description").getAsString());
        });
    }

    /** The properties of a municipality that match, in the booking API's success/data wrapper. */
    private static JsonObject property(Backend backend, String field, String value, Backend.Request request) {
        JsonArray found = new JsonArray();
        for (JsonElement property : Portal.rows(backend, "properties", field, value)) {
            if (property.getAsJsonObject().get("ulbName").getAsString().equalsIgnoreCase(request.get("ulbName"))) {
                found.add(property);
            }
        }
        JsonObject data = new JsonObject();
        data.add("propertyTax", found);
        JsonObject reply = new JsonObject();
        reply.addProperty("success", found.size() > 0);
        reply.addProperty("message", found.size() > 0 ? "" : "No property found");
        reply.add("data", data);
        return reply;
    }

    /** Cancels the request the body names, or moves it to a new date and slot. */
    private static JsonObject change(Backend backend, Backend.Request request, String newSchedule) {
        JsonObject body = JsonParser.parseString(new String(request.body, StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject booking = Portal.find(backend, "septic_requests", "ReqId", body.get("ReqId").getAsString());
        JsonObject reply = new JsonObject();
        if (booking == null || booking.get("serviceStatus").getAsString().equals("Cancelled")) {
            reply.addProperty("success", false);
            reply.addProperty("message", "No such open request");
        } else if (newSchedule == null && body.has("TimeSlotId")) {
            reply.addProperty("success", false);
            reply.addProperty("message", "No such time slot");
        } else if (newSchedule == null) {
            booking.addProperty("serviceStatus", "Cancelled");
            reply.addProperty("success", true);
            reply.addProperty("message", "Request " + booking.get("ReqId").getAsString() + " cancelled");
        } else {
            booking.addProperty("scheduledDate", newSchedule);
            booking.addProperty("serviceStatus", "Rescheduled");
            reply.addProperty("success", true);
            reply.addProperty("message", "Request " + booking.get("ReqId").getAsString() + " rescheduled to " + newSchedule);
        }
        return reply;
    }
}
