/*
 * Stand-in for ksoap2-android's SoapSerializationEnvelope, which no registry here serves: only
 * what vmax.com.khammam.webservice calls.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** .NET services want the inner elements in the namespace of the method element. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    @Override
    protected boolean qualifiedChildren() {
        return dotNet;
    }

    /** The reply's result: the first property of the response element, or null when it has none. */
    public Object getResponse() {
        if (!(bodyIn instanceof SoapObject)) {
            return bodyIn;
        }
        SoapObject body = (SoapObject) bodyIn;
        return body.getPropertyCount() == 0 ? null : body.getProperty(0);
    }
}
