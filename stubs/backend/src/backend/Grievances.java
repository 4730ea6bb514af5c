/*
 * Backend stand-in, part of stubs/backend: the portal's grievance endpoints: categories, the
 * grievance upload, the user's grievances, and rating the redressed ones.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

final class Grievances {
    private Grievances() {
    }

    static void register(Backend backend) {
        backend.route("/portal/category.php", request -> backend.table("categories"));
        backend.route("/portal/sub_category.php", request -> Portal.rows(backend, "sub_categories", "cat_id", request.get("cat_id")));
        backend.route("/portal/insert_grv.php", request -> {
            JsonObject subCategory = Portal.find(backend, "sub_categories", "sub_cat_id", request.get("cat3_id"));
            if (subCategory == null || request.get("person_name").isEmpty() || request.get("comp_desc").isEmpty()) {
                return Portal.row("status_code", "400", "status_desc", "Grievance details are incomplete");
            }
            JsonArray grievances = backend.table("grievances");
            String id = "G" + (1001 + grievances.size());
            JsonObject street = Portal.find(backend, "streets", "street_id", request.get("street_id"));
            JsonObject grievance = Portal.row("grievance_id", id, "imei", request.get("imei"), "ulbid", request.get("ulbid"),
                    "subject", subCategory.get("sub_desc").getAsString(), "comp_desc", request.get("comp_desc"),
                    "address", request.get("hno") + ", " + request.get("address")
                            + (street == null ? "" : ", " + street.get("street_desc").getAsString()),
                    "person_name", request.get("person_name"), "mobile", request.get("mobile"),
                    "date_regd", LocalDate.now().toString(), "grievance_status_desc", "Registered",
                    "file_url", "", "rating_no", "", "comment_desc", "");
            if (request.files.containsKey("image")) {
                backend.uploads.put(id + ".jpg", request.files.get("image"));
            }
            grievances.add(grievance);
            return Portal.row("status_code", "200", "status_desc", "Your grievance is registered with id " + id);
        });
        backend.route("/portal/get_my_grievances_mobile.php", request -> {
            JsonArray mine = Portal.rows(backend, "grievances", "imei", request.get("imei"));
            for (JsonElement grievance : mine) {
                // each grievance's photo is served at its own address; one without a photo answers 404
                JsonObject g = grievance.getAsJsonObject();
                g.addProperty("file_url", backend.root() + "portal/uploads/" + g.get("grievance_id").getAsString() + ".jpg");
            }
            return mine;
        });
        backend.route("/portal/feedback_pending_grievances_mobile.php", request -> {
            JsonArray pending = new JsonArray();
            for (JsonElement grievance : Portal.rows(backend, "grievances", "imei", request.get("imei"))) {
                JsonObject g = grievance.getAsJsonObject();
                if (g.get("grievance_status_desc").getAsString().equals("Redressed") && g.get("rating_no").getAsString().isEmpty()) {
                    pending.add(g);
                }
            }
            return pending;
        });
        // the app sends the rating as "1.0" .. "5.0"; reasons are asked for the low ones
        backend.route("/portal/feedback_sub_options.php", request -> {
            JsonArray options = new JsonArray();
            double rating = Double.parseDouble(request.get("feedback_id"));
            for (JsonElement option : backend.table("rating_options")) {
                if (option.getAsJsonObject().get("max_rating").getAsDouble() >= rating) {
                    options.add(option);
                }
            }
            return options;
        });
        backend.route("/portal/ratings_mobile.php", request -> {
            JsonObject grievance = Portal.find(backend, "grievances", "grievance_id", request.get("generic_id"));
            if (grievance == null || !grievance.get("imei").getAsString().equals(request.get("imei_no"))) {
                return Portal.row("status_code", "404", "message", "Grievance not found");
            }
            grievance.addProperty("rating_no", request.get("rating_no"));
            grievance.addProperty("sub_option_id", request.get("sub_option_id"));
            grievance.addProperty("comment_desc", request.get("comment_desc"));
            return Portal.row("status_code", "200", "message", "Thank you for your feedback");
        });
    }
}
