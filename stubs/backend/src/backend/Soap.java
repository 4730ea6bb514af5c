/*
 * Backend stand-in, part of stubs/backend: the two SOAP property-tax services of webservice/
 * (PTINSoapService at /soap/ptin, SoapService at /soap/cdma), answering searchPtaxData and
 * getPropertyTaxDetails from the data file's properties and tax demands, in the reply shape each
 * service reads. Also the portal's ulb_mst_api.php, the tax system's municipalities.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

final class Soap {
    private static final String ENVELOPE = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap="
            + "\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>%s</soap:Body></soap:Envelope>";
    private static final String NAMESPACE = "http://services.dma.com";

    private Soap() {
    }

    static void register(Backend backend) {
        backend.route("/portal/ulb_mst_api.php", request -> {
            JsonArray ulbs = new JsonArray();
            ulbs.add(Portal.row("ulb_id", "0", "ulb_name", "Select Municipality"));
            ulbs.addAll(backend.table("tax_ulbs"));
            JsonObject reply = new JsonObject();
            reply.addProperty("status_code", "200");
            reply.add("final_data", ulbs);
            return reply;
        });
        backend.route("/soap/ptin", request -> answer(backend, request, true));
        backend.route("/soap/cdma", request -> answer(backend, request, false));
    }

    private static String answer(Backend backend, Backend.Request request, boolean ptin) {
        Element call;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element body = (Element) factory.newDocumentBuilder().parse(new ByteArrayInputStream(request.body))
                    .getElementsByTagNameNS("http://schemas.xmlsoap.org/soap/envelope/", "Body").item(0);
            call = firstElement(body);
        } catch (Exception e) {
            return String.format(ENVELOPE, "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>Server was unable to read request</faultstring></soap:Fault>");
        }
        String method = call.getLocalName();
        String result;
        if (method.equals("searchPtaxData")) {
            JsonObject property = null;
            for (JsonElement p : Portal.rows(backend, "properties", "ownerDoorNo", value(call, "doorno"))) {
                if (p.getAsJsonObject().get("assesmentNo").getAsString().startsWith(value(call, "ulbid"))) {
                    property = p.getAsJsonObject();
                }
            }
            String fields = property == null ? "<errorMsg>404-No Data Found</errorMsg>"
                    : "<errorMsg>0-success</errorMsg><iAssmentNo>" + property.get("assesmentNo").getAsString() + "</iAssmentNo>";
            result = ptin ? "<searchPtaxDataRes>" + fields + "</searchPtaxDataRes>" : fields;
        } else if (method.equals("getPropertyTaxDetails")) {
            result = taxDetails(backend, value(call, "assessmentNo"), value(call, "ULBID"), ptin);
        } else {
            result = "<errorMessage>unknown method " + method + "</errorMessage>";
        }
        return String.format(ENVELOPE, "<" + method + "Response xmlns=\"" + NAMESPACE + "\"><" + method + "Result>"
                + result + "</" + method + "Result></" + method + "Response>");
    }

    /** The owner, then the current and arrear demands, each with its penalty and total. */
    private static String taxDetails(Backend backend, String assessmentNo, String ulbId, boolean ptin) {
        JsonObject property = Portal.find(backend, "properties", "assesmentNo", assessmentNo);
        if (property == null || !assessmentNo.startsWith(ulbId)) {
            return "<errorMessage>404-No Data Found</errorMessage>";
        }
        StringBuilder current = new StringBuilder();
        StringBuilder arrears = new StringBuilder();
        for (JsonElement d : Portal.rows(backend, "tax_demands", "assessmentNo", assessmentNo)) {
            JsonObject demand = d.getAsJsonObject();
            double tax = demand.get("tax").getAsDouble();
            double penalty = demand.get("penalty").getAsDouble();
            String year = "<VC_DMNDYEAR>" + demand.get("year").getAsString() + "</VC_DMNDYEAR><PENALTY>" + penalty + "</PENALTY>";
            if (demand.get("current").getAsBoolean()) {
                current.append(bean(ptin ? "CurrentTaxDtlsBean" : "CurrantTaxDtlsBean",
                        year + "<d_CURRENTAMT>" + tax + "</d_CURRENTAMT><TOTAL>" + (tax + penalty) + "</TOTAL>"));
            } else {
                arrears.append(bean("ArrearTaxDtlsBean", year + "<TAX>" + tax + "</TAX><TOTAL_SUM>" + (tax + penalty) + "</TOTAL_SUM>"));
            }
        }
        String owner = "<errorMessage>0-success</errorMessage><VC_ONRNAME>" + property.get("ownerName").getAsString()
                + "</VC_ONRNAME><VC_ONRDOORNO>" + property.get("ownerDoorNo").getAsString() + "</VC_ONRDOORNO><VC_FTHRNAME>"
                + property.get("fatherName").getAsString() + "</VC_FTHRNAME><arreasHave>" + (arrears.length() > 0) + "</arreasHave>";
        return ptin ? owner + "<arrearDtls>" + arrears + "</arrearDtls><curentDtls>" + current + "</curentDtls>"
                : owner + current + arrears;
    }

    private static String bean(String name, String fields) {
        return "<" + name + ">" + fields + "</" + name + ">";
    }

    private static Element firstElement(Node parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        return null;
    }

    /** The text of the first element of that name below the call, whatever its namespace. */
    private static String value(Element call, String name) {
        Node node = call.getElementsByTagNameNS("*", name).item(0);
        return node == null ? "" : node.getTextContent().trim();
    }
}
