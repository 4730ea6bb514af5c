/*
 * Backend stand-in, part of stubs/backend: the municipal portal's endpoints (ApiInterface,
 * relative to Api_Constants.Base_URL), computed from the shipped data and what the app posts.
 */
package backend;

import com.google.gson.JsonArray;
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
        // the lists start with the entry "0" that the screen treats as nothing chosen yet
        backend.route("/portal/disticlist.php", request -> {
            JsonArray districts = new JsonArray();
            districts.add(row("distid", "0", "distname", "Select District"));
            districts.addAll(backend.table("districts"));
            JsonObject reply = new JsonObject();
            reply.add("distic", districts);
            return reply;
        });
        backend.route("/portal/ulblist.php", request -> {
            JsonArray ulbs = new JsonArray();
            ulbs.add(row("ulbid", "0", "ulbname", "Select Municipality", "tanker_status", "0"));
            for (JsonElement ulb : rows(backend, "ulbs", "distid", request.get("distid"))) {
                JsonObject u = ulb.getAsJsonObject();
                ulbs.add(row("ulbid", u.get("ulbid").getAsString(), "ulbname", u.get("ulbname").getAsString(),
                        "tanker_status", u.get("tanker_type").getAsString()));
            }
            JsonObject reply = new JsonObject();
            reply.add("ulblist", ulbs);
            return reply;
        });
        backend.route("/portal/get_wards.php", request -> {
            JsonArray wards = new JsonArray();
            wards.add(row("ward_id", "0", "ward_desc", "Select Ward"));
            wards.addAll(rows(backend, "wards", "ulbid", request.get("ulbid")));
            return wards;
        });
        backend.route("/portal/get_streets.php", request -> {
            JsonArray streets = new JsonArray();
            streets.add(row("street_id", "0", "street_desc", "Select Street"));
            streets.addAll(rows(backend, "streets", "ward_id", request.get("ward_id")));
            return streets;
        });
    }

    /** Every row of a table whose field has the given value. */
    static JsonArray rows(Backend backend, String table, String field, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement row : backend.table(table)) {
            if (row.getAsJsonObject().get(field).getAsString().equals(value)) {
                found.add(row);
            }
        }
        return found;
    }

    /** A row from pairs of field names and values. */
    static JsonObject row(String... pairs) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            row.addProperty(pairs[i], pairs[i + 1]);
        }
        return row;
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
