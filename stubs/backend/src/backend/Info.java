/*
 * Backend stand-in, part of stubs/backend: the portal's information endpoints (council,
 * representatives, citizen services, service persons, forms, staff, notifications, news, media,
 * smart ideas, contacts), answered from the data file's tables for the municipality asked for.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Info {
    private Info() {
    }

    static void register(Backend backend) {
        list(backend, "get_wards_chairmat.php", "wards");
        backend.route("/portal/get_council_details.php", request -> Portal.rows(backend, "councillors", "ward_id", request.get("ward_id")));
        backend.route("/portal/public_representatives.php", request -> wrap("distic", ulb(backend, "representatives", request)));
        backend.route("/portal/public_rep_info.php", request -> wrap("designations",
                Portal.rows(backend, "representatives", "mobile", request.get("mobile"))));

        backend.route("/portal/get_dept_service_updated.php", request -> {
            JsonArray departments = new JsonArray();
            for (JsonElement department : ulb(backend, "service_departments", request)) {
                JsonObject d = department.getAsJsonObject().deepCopy();
                d.add("sub_data", Portal.rows(backend, "services", "dept_id", d.get("dept_id").getAsString()));
                departments.add(d);
            }
            return departments;
        });
        backend.route("/portal/service_list.php", request -> Portal.rows(backend, "services", "dept_id", request.get("dept_id")));
        backend.route("/portal/service_info2.php", request -> {
            JsonObject service = Portal.find(backend, "services", "cs_id", request.get("cs_id"));
            JsonObject reply = new JsonObject();
            JsonArray info = new JsonArray();
            if (service != null) {
                info.add(service);
                reply.add("docs", service.get("docs"));
            }
            reply.add("info", info);
            return reply;
        });
        backend.route("/portal/get_my_services.php", request -> {
            JsonObject application = Portal.find(backend, "applications", "ref_no", request.get("ref_no"));
            JsonArray reply = new JsonArray();
            if (application == null) {
                reply.add(Portal.row("status_code", "202", "error_desc", "No application found with this reference number"));
            } else if (!application.get("mobile").getAsString().equals(request.get("mobile"))) {
                reply.add(Portal.row("status_code", "201", "error_desc", "The mobile number does not match the application"));
            } else {
                reply.add(application);
            }
            return reply;
        });
        list(backend, "comp_list.php", "service_types");
        backend.route("/portal/know-service-person.php", request -> servicePersons(backend, request, false));
        backend.route("/portal/know-service-person2.php", request -> servicePersons(backend, request, true));

        backend.route("/portal/forms.php", request -> {
            JsonObject forms = new JsonObject();
            for (String department : new String[]{"SANITATION", "ENGINEERING", "REVENUE", "PENSION"}) {
                forms.add(department, Portal.rows(backend, "forms", "dept", department));
            }
            return forms;
        });
        list(backend, "get_dept.php", "staff_departments");
        backend.route("/portal/get_emp.php", request -> Portal.rows(backend, "staff", "dept_id", request.get("dept_id")));
        list(backend, "get_imp_dept.php", "contact_departments");
        backend.route("/portal/get_imp_contacts.php", request -> Portal.rows(backend, "contacts", "dept_id", request.get("dept_id")));
        backend.route("/portal/notifications.php", request -> {
            JsonArray notifications = ulb(backend, "notifications", request);
            if (notifications.size() == 0) {
                notifications.add(Portal.row("description", "No Data Available"));
            }
            return notifications;
        });
        list(backend, "e-news.php", "editions");
        backend.route("/portal/enews_data.php", request -> Portal.rows(backend, "edition_items", "content_no", request.get("edition_no")));
        backend.route("/portal/media_coverage.php", request -> {
            JsonArray media = ulb(backend, "media", request);
            JsonObject reply = new JsonObject();
            reply.addProperty("status_code", media.size() == 0 ? 201 : 200);
            reply.addProperty("status_desc", media.size() == 0 ? "No media coverage yet" : "");
            reply.add("medialist", media);
            return reply;
        });
        backend.route("/portal/media_coverage_data.php", request -> Portal.rows(backend, "media_items", "content_no", request.get("content_no")));
        backend.route("/portal/insert_smart_idea.php", request -> {
            JsonArray ideas = backend.table("smart_ideas");
            String id = "SI" + (101 + ideas.size());
            ideas.add(Portal.row("idea_id", id, "ulbid", request.get("ulbid"), "name", request.get("name"),
                    "mobile", request.get("mobile"), "email", request.get("email"), "address", request.get("address"),
                    "idea_desc", request.get("idea_desc"), "imei", request.get("imei")));
            return Portal.row("status_desc", "Thank you " + request.get("name") + ", your idea is registered as " + id);
        });
        list(backend, "comm_contact.php", "commissioners");
        list(backend, "contactlink.php", "offices");
        list(backend, "sociallink.php", "social_links");
        list(backend, "weblink.php", "websites");
    }

    /** An endpoint that answers the rows of a table for the municipality asked for. */
    private static void list(Backend backend, String endpoint, String table) {
        backend.route("/portal/" + endpoint, request -> ulb(backend, table, request));
    }

    private static JsonArray ulb(Backend backend, String table, Backend.Request request) {
        return Portal.rows(backend, table, "ulbid", request.get("ulbid"));
    }

    private static JsonObject wrap(String key, JsonArray rows) {
        JsonObject reply = new JsonObject();
        reply.add(key, rows);
        return reply;
    }

    /** The staff serving a street, of one service type when asked for one. */
    private static JsonObject servicePersons(Backend backend, Backend.Request request, boolean byType) {
        JsonArray services = new JsonArray();
        for (JsonElement person : Portal.rows(backend, "service_persons", "street_id", request.get("street_id"))) {
            if (!byType || person.getAsJsonObject().get("cs_id").getAsString().equals(request.get("cs_id"))) {
                services.add(person);
            }
        }
        if (services.size() == 0) {
            // nobody serves there: the fragments read a first entry without its fields as "no data"
            services.add(new JsonObject());
        }
        return wrap("services", services);
    }
}
