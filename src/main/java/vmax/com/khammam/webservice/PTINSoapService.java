/*
 * Talks to an HTTPS SOAP service with a 60-second timeout for two operations: finding a property's
 * assessment number from owner name, door number and ULB id, and fetching that property's tax dues
 * as a CurrentArrearDetails. Each request nests its parameters in an inner "...Req" object inside
 * the outer operation object. callService posts it through a single envelope owned by the
 * instance, so calls on one instance must not overlap. Every failure reaches the caller as an
 * Exception whose message is meant for display.
 */
package vmax.com.khammam.webservice;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.Date;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

import vmax.com.khammam.taxactivities.CurrentArrearDetails;

public class PTINSoapService {
    public static String ServiceUrl = "https://cdma.cgg.gov.in/cdma_hhd/CDMA_SERVICES.asmx?wsdl";
    private static String NameSpace = "http://services.dma.com";


    private static final String UserName = "YOUR_USERNAME";
    private static final String Password = "YOUR_PASSWORD";
    private static final String SPCode = "YOUR_SPCODE";
    /**
     * Shared by all calls on this instance; callService overwrites bodyOut and bodyIn each time,
     * so two calls running at once would mix their replies.
     */
    private SoapSerializationEnvelope mEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
    private Context context;


    public PTINSoapService(Context appContext) {
        // dotNet mode is set once here, so every request written through this envelope uses the
        // .NET style of namespacing.
        mEnvelope.dotNet = true;
        this.context = appContext;
    }

    /**
     * Transport and parse errors are swallowed, so success is decided only by whether bodyIn was
     * filled and the reply body is a SoapObject. Every other outcome ends in "Service not
     * available...".
     */
    public SoapObject callService(SoapObject obj, String action) throws Exception {

        mEnvelope.bodyOut = obj;
        // a reply of an earlier call on this service must not stand for this one's
        mEnvelope.bodyIn = null;
        // The second argument is the timeout in milliseconds, so 60000 is 60 seconds.
        HttpTransportSE ht = new HttpTransportSE(ServiceUrl,60000);
        // debug keeps the raw request and response text on the transport object.
        ht.debug = true;
        try {
            ht.call(action, mEnvelope);
        } catch (IOException e) {
        } catch (XmlPullParserException e) {
        }

        if (mEnvelope.bodyIn != null) {
            Object response= mEnvelope.getResponse();
            Log.e("Soap Core Response", response.toString());
            if(response instanceof SoapObject){
                return (SoapObject) response;
            }
        }
        throw new Exception("Service not available...");
    }

    /**
     * Success requires an errorMessage property equal to "0-success", ignoring case. Any other
     * value is thrown as the message, and a reply without errorMessage gives "Check your network
     * connection...". After that, header fields are copied, arrear rows are appended, and then
     * current rows are appended, so arrears always come first before any sorting.
     */
    public CurrentArrearDetails getTaxArrearDetails(long assessmentNo, int ulbId) throws Exception {
        CurrentArrearDetails details=new CurrentArrearDetails();
        SoapObject outerReq = new SoapObject(NameSpace, "getPropertyTaxDetails");
        SoapObject result=new SoapObject(NameSpace,"getPropertyTaxDetailsReq");

        result.addProperty("assessmentNo", assessmentNo);
        result.addProperty("ULBID", ulbId);
        // The flag is sent as the string "true", not a boolean.
        result.addProperty("penaltyFlag", "true");
        result.addProperty("username", UserName);
        result.addProperty("password", Password);
        result.addProperty("spcode", SPCode);
        outerReq.addSoapObject(result);
        SoapObject response = this.callService(outerReq, NameSpace + "/getPropertyTaxDetails");
        if(response!=null && response.hasProperty("errorMessage")) {
            final String serviceResponse=response.getPropertyAsString("errorMessage");
            if(!serviceResponse.equalsIgnoreCase("0-success")){
                throw new Exception(response.getPropertyAsString("errorMessage"));
            }

        }else{
            throw new Exception("Check your network connection...");
        }

        Log.e("Soap service-tax","success");
        details.setDate(new Date().toString());
        details.setOwnerName(response.getPropertyAsString(PTINServiceParams.PARAM_OWNER_NAME));
        details.setDoorNo(response.getPropertyAsString(PTINServiceParams.PARAM_OWNER_DOORNO));
        details.setFatherName(response.getPropertyAsString(PTINServiceParams.PARAM_FATHER_NAME));
        // Boolean.valueOf yields true only for "true" in any case; any other text, or null, gives
        // false.
        details.setHasArrear(Boolean.valueOf(response.getPropertyAsString(PTINServiceParams.PARAM_TAX_ARREARS_HAVE)));
        int propertyCount=response.getPropertyCount();
        Log.e("soapcount",String.valueOf(propertyCount));
        Object arrearDtls=response.getProperty("arrearDtls");
        Object curentDtls=response.getProperty("curentDtls");
        Log.e("soapppp",arrearDtls.toString());
        Log.e("soapppp2",curentDtls.toString());
        // A list that is not a SoapObject adds no rows, and within it any child that is not a
        // SoapObject is skipped.
        if(arrearDtls instanceof SoapObject){
            SoapObject aBean = (SoapObject) arrearDtls;
            Log.e("arearcount",String.valueOf(aBean.getPropertyCount()));
            Log.e("soapppp3",aBean.toString());
            if(aBean.getPropertyCount()>0) {
                for (int i = 0; i < aBean.getPropertyCount(); i++) {
                    Object arearProperty = aBean.getProperty(i);
                    if (arearProperty instanceof SoapObject) {
                        SoapObject arearBean = (SoapObject) arearProperty;
                        // Double.valueOf throws NumberFormatException for non-numeric text, which
                        // ends the whole call; for example, "1500.50" parses to 1500.5.
                        double penalty = Double.valueOf(arearBean.getPropertyAsString("PENALTY"));
                        double total = Double.valueOf(arearBean.getPropertyAsString("TOTAL_SUM"));
                        double taxAmount = Double.valueOf(arearBean.getPropertyAsString("TAX"));
                        String demandYear = arearBean.getPropertyAsString("VC_DMNDYEAR");

                        // Arrear rows are built with type 1 and read their total from TOTAL_SUM
                        // and their amount from TAX.
                        CurrentArrearDetails.TaxDetail taxDetail = new CurrentArrearDetails.TaxDetail(1);
                        taxDetail.setPenalty(penalty);
                        taxDetail.setTaxAmount(taxAmount);
                        taxDetail.setTotal(total);
                        taxDetail.setDemandYear(demandYear);
                        details.addTaxDetail(taxDetail);
                    }
                }
            }
        }

        if(curentDtls instanceof SoapObject){
            SoapObject cBean = (SoapObject) curentDtls;
            Log.e("curentcount",String.valueOf(cBean.getPropertyCount()));
            Log.e("soapppp4",cBean.toString());
            if(cBean.getPropertyCount()>0) {
                for (int i = 0; i < cBean.getPropertyCount(); i++) {
                    Object curentProperty = cBean.getProperty(i);
                    if (curentProperty instanceof SoapObject) {
                        SoapObject curentBean = (SoapObject) curentProperty;
                        double penalty = Double.valueOf(curentBean.getPropertyAsString("PENALTY"));
                        double total = Double.valueOf(curentBean.getPropertyAsString("TOTAL"));
                        double taxAmount = Double.valueOf(curentBean.getPropertyAsString("d_CURRENTAMT"));
                        String demandYear = curentBean.getPropertyAsString("VC_DMNDYEAR");

                        // Current rows are built with type 0 and read their total from TOTAL and
                        // their amount from d_CURRENTAMT.
                        CurrentArrearDetails.TaxDetail taxDetail = new CurrentArrearDetails.TaxDetail(0);
                        taxDetail.setPenalty(penalty);
                        taxDetail.setTaxAmount(taxAmount);
                        taxDetail.setTotal(total);
                        taxDetail.setDemandYear(demandYear);
                        details.addTaxDetail(taxDetail);
                    }
                }
            }
        }


        return details;
    }


    /**
     * Reads the "searchPtaxDataRes" child of the reply. It needs an errorMsg of "0-success",
     * ignoring case, and then parses iAssmentNo, so "1234567" becomes 1234567L. The outer catch
     * replaces every failure, including the service's own error text, network errors and a
     * non-numeric number, with "Invalid door number".
     */
    public long getAssmntNumberByHouseNo(String ownerName, String houseNo, String ulbId) throws Exception {
        SoapObject outerReq = new SoapObject(NameSpace, "searchPtaxData");
        SoapObject result=new SoapObject(NameSpace,"searchPtaxDataReq");
        result.addProperty("ulbid", ulbId);
        result.addProperty("name", ownerName);
        result.addProperty("doorno", houseNo);
        result.addProperty("username", UserName);
        result.addProperty("password", Password);
        result.addProperty("spcode", SPCode);
        outerReq.addSoapObject(result);
        Object response ;
        try {
            response = this.callService(outerReq, NameSpace + "/searchPtaxData").getProperty("searchPtaxDataRes");
            Log.e("obj",""+response.toString());
            // An empty-string child counts as no match.
            if(response==null||response.equals("")){
                throw new Exception("Invalid door number");
            }else if( response instanceof SoapObject){
                SoapObject soapResult=(SoapObject) response;
                Log.e("count",String.valueOf(soapResult.getPropertyCount()));
                Log.e("soap_res",soapResult.toString());
                if(soapResult!=null && soapResult.hasProperty("errorMsg")) {
                    final String serviceResponse = soapResult.getPropertyAsString("errorMsg");
                    if (!serviceResponse.equalsIgnoreCase("0-success")) {
                        throw new Exception(soapResult.getPropertyAsString("errorMsg"));
                    }else {
                        String assessmentNo = soapResult.getPropertyAsString("iAssmentNo");
                        Log.e("Soap service-tax","success"+assessmentNo);
                        return Long.valueOf(assessmentNo);
                    }
                }else{
                    throw new Exception("Invalid door number");
                }
            }else{
                throw new Exception("Invalid door number");
            }
        }catch (Exception e){
            throw new Exception("Invalid door number");
        }
    }
}
