/*
 * Backend stand-in, part of stubs/backend: the municipal portal's endpoints (ApiInterface,
 * relative to Api_Constants.Base_URL), computed from the shipped data and what the app posts.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Portal {
    private Portal() {
    }

    static void register(Backend backend) {
        backend.route("/portal/ulb_det.php", request -> {
            JsonObject ulb = find(backend, "ulbs", "ulbid", request.get("ulbid"));
            JsonObject reply = new JsonObject();
            if (ulb == null) {
                reply.addProperty("status_code", "404");
                reply.addProperty("message", "Unknown municipality");
            } else {
                reply.addProperty("status_code", "200");
                reply.addProperty("ulbname", ulb.get("ulbname").getAsString());
                reply.addProperty("ulbid", ulb.get("ulbid").getAsString());
            }
            return reply;
        });
    }

    /** The first row of a table whose field has the given value, or null. */
    static JsonObject find(Backend backend, String table, String field, String value) {
        for (JsonElement row : backend.table(table)) {
            if (row.getAsJsonObject().get(field).getAsString().equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }
}
