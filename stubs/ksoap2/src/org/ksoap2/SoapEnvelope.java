/*
 * Stand-in for ksoap2-android's SoapEnvelope, which no registry here serves: only what
 * vmax.com.khammam.webservice calls. It writes a SOAP 1.1 envelope around bodyOut and reads the
 * reply's body into bodyIn.
 */
package org.ksoap2;

import org.ksoap2.serialization.SoapObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public final int version;
    /** The request's body element, a SoapObject. */
    public Object bodyOut;
    /** The reply's body element, a SoapObject once a call has answered. */
    public Object bodyIn;

    public SoapEnvelope(int version) {
        // The version is stored but never read, so the envelope is always SOAP 1.1, unlike ksoap2,
        // which picks the envelope namespace by version.
        this.version = version;
    }

    /** The request as SOAP 1.1 XML. */
    public String write() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<v:Envelope xmlns:v=\"").append(ENV).append("\"><v:Header/><v:Body>");
        writeObject(xml, (SoapObject) bodyOut, true);
        return xml.append("</v:Body></v:Envelope>").toString();
    }

    protected void writeObject(StringBuilder xml, SoapObject object, boolean top) {
        xml.append('<').append(object.getName());
        if (top) {
            xml.append(" xmlns=\"").append(escape(object.getNamespace())).append('"');
        } else if (!qualifiedChildren()) {
            xml.append(" xmlns=\"\"");
        }
        xml.append('>');
        for (int i = 0; i < object.getPropertyCount(); i++) {
            Object value = object.getProperty(i);
            if (value instanceof SoapObject) {
                writeObject(xml, (SoapObject) value, false);
            } else {
                String name = object.getPropertyName(i);
                xml.append('<').append(name).append(qualifiedChildren() ? "" : " xmlns=\"\"").append('>')
                        .append(escape(String.valueOf(value))).append("</").append(name).append('>');
            }
        }
        xml.append("</").append(object.getName()).append('>');
    }

    /** Whether the body's inner elements stand in the namespace of the outer one. */
    protected boolean qualifiedChildren() {
        return false;
    }

    /** Reads the reply's Body element: its first element becomes bodyIn. */
    public void parseBody(Element body) {
        for (Node n = body.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                bodyIn = read((Element) n);
                return;
            }
        }
    }

    /** An element with child elements becomes a SoapObject; a leaf becomes its text. */
    private static Object read(Element element) {
        SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
        boolean hasChildren = false;
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                hasChildren = true;
                Object child = read((Element) n);
                if (child instanceof SoapObject) {
                    object.addSoapObject((SoapObject) child);
                } else {
                    object.addProperty(n.getLocalName(), child);
                }
            }
        }
        return hasChildren ? object : element.getTextContent();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
