/*
 * Stand-in for ksoap2-android's HttpTransportSE, which no registry here serves: only what
 * vmax.com.khammam.webservice calls. It posts the envelope to the service address as SOAP 1.1
 * and parses the reply into the envelope's bodyIn.
 */
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

public class HttpTransportSE {
    private final String url;
    private final int timeout;
    /**
     * The stub never reads this flag, so nothing changes when it is set; the real transport, with
     * debug on, keeps the exchanged XML in requestDump and responseDump.
     */
    public boolean debug;

    public HttpTransportSE(String url) {
        this(url, 20000);
    }

    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        byte[] request = envelope.write().getBytes(StandardCharsets.UTF_8);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
        connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(request);
        }
        int code = connection.getResponseCode();
        InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
        if (in == null) {
            throw new IOException("HTTP " + code);
        }
        Document reply;
        try (InputStream body = in) {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            reply = factory.newDocumentBuilder().parse(body);
        } catch (Exception e) {
            throw new XmlPullParserException(e.getMessage());
        }
        Node soapBody = reply.getElementsByTagNameNS(SoapEnvelope.ENV, "Body").item(0);
        if (soapBody == null) {
            throw new XmlPullParserException("no SOAP body");
        }
        if (code >= 400) {
            throw new IOException("HTTP " + code + ": " + soapBody.getTextContent());
        }
        envelope.parseBody((org.w3c.dom.Element) soapBody);
    }
}
