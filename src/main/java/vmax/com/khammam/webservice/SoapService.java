/*
 * Performs the same two lookups as PTINSoapService against a plain HTTP endpoint, with some
 * differences. Parameters sit directly on the operation object, no timeout is set and penaltyFlag
 * is sent as a boolean. Tax rows are found by scanning the reply's top-level children for beans
 * named CurrantTaxDtlsBean or ArrearTaxDtlsBean, so rows keep the reply's order. callService posts
 * each request through one envelope owned by the instance, so calls on one instance must not
 * overlap.
 */
package vmax.com.khammam.webservice;

import android.util.Log;

import java.io.IOException;
import java.util.Date;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

import vmax.com.khammam.taxactivities.CurrentArrearDetails;

public class SoapService {
     public static String ServiceUrl="http://centralapp.cdma.telangana.gov.in:8080/CDMAServices/services/CDMAPtWtServices?wsdl";
    private static String NameSpace = "http://services.dma.com";

    private static final String UserName="YOUR_USERNAME";
    private static final String Password="YOUR_PASSWORD";
    private static final String SPCode="YOUR_SPCODE";

    /**
     * dotNet is left at its default here; the envelope is reused by every call, and callService
     * resets bodyIn each time.
     */
    private SoapSerializationEnvelope mEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

    /**
     * Transport and parse errors are swallowed; only a filled bodyIn whose body is a SoapObject
     * returns, and everything else throws "Service not available...".
     */
    public SoapObject callService(SoapObject obj, String action) throws Exception {
        mEnvelope.bodyOut = obj;
        // a reply of an earlier call on this service must not stand for this one's
        mEnvelope.bodyIn = null;
        // Without a timeout argument, the library's default applies.
        HttpTransportSE ht = new HttpTransportSE(ServiceUrl);
        try {
            ht.call(action, mEnvelope);
        } catch (IOException e) {
        } catch (XmlPullParserException e) {
        }

        if(mEnvelope.bodyIn != null) {
            Object response= mEnvelope.getResponse();
            Log.e("Soap Core Response", response.toString());
            if(response instanceof SoapObject){
                return (SoapObject) response;
            }
        }

        throw new Exception("Service not available...");
    }

    /**
     * Unlike PTINSoapService, this keeps the service's own errorMsg text when it is not
     * "0-success". A reply without errorMsg gives "Check your network connection...", and a
     * non-numeric iAssmentNo throws NumberFormatException to the caller.
     */
    public long getAssmntNumberByHouseNo(String ownerName, String houseNo,String ulbId) throws Exception {
        SoapObject outerReq = new SoapObject(NameSpace, "searchPtaxData");
        outerReq.addProperty("ulbid", ulbId);
        outerReq.addProperty("name", ownerName);
        outerReq.addProperty("doorno", houseNo);
        outerReq.addProperty("username", UserName);
        outerReq.addProperty("password", Password);
        outerReq.addProperty("spcode", SPCode);

        SoapObject response = this.callService(outerReq, NameSpace+"/searchPtaxData");

        if(response!=null && response.hasProperty("errorMsg")) {
            final String serviceResponse=response.getPropertyAsString("errorMsg");
            if(!serviceResponse.equalsIgnoreCase("0-success")){
                throw new Exception(response.getPropertyAsString("errorMsg"));
            }else{
                String assessmentNo = response.getPropertyAsString("iAssmentNo");
                Log.e("Soap service-tax","success"+assessmentNo);
                return Long.valueOf(assessmentNo);
            }
        }else{
            throw new Exception("Check your network connection...");
        }
    }

    /**
     * Accepts the reply only when errorMessage equals "0-success", ignoring case; otherwise it
     * throws that text, or a network message when the property is absent.
     */
    public CurrentArrearDetails getTaxArrearDetails(long assessmentNo,int ulbId) throws Exception {
        CurrentArrearDetails details=new CurrentArrearDetails();
        SoapObject outerReq = new SoapObject(NameSpace, "getPropertyTaxDetails");
        outerReq.addProperty("assessmentNo", assessmentNo);
        outerReq.addProperty("ULBID", ulbId);
        outerReq.addProperty("penaltyFlag", true);
        outerReq.addProperty("username", UserName);
        outerReq.addProperty("password", Password);
        outerReq.addProperty("spcode", SPCode);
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
        details.setOwnerName(response.getPropertyAsString(ServiceParams.PARAM_OWNER_NAME));
        details.setDoorNo(response.getPropertyAsString(ServiceParams.PARAM_OWNER_DOORNO));
        details.setFatherName(response.getPropertyAsString(ServiceParams.PARAM_FATHER_NAME));
        details.setHasArrear(Boolean.valueOf(response.getPropertyAsString(ServiceParams.PARAM_TAX_ARREARS_HAVE)));
        int propertyCount=response.getPropertyCount();
        // Each top-level child is checked. Only SoapObject children whose names exactly match one
        // of the two bean names, case-sensitively, become rows, and other names are only logged.
        for (int i = 0; i < propertyCount; i++) {
            Object o = response.getProperty(i);
            if (o instanceof SoapObject) {
                SoapObject bean = (SoapObject) o;
                if (bean.getName().equals("CurrantTaxDtlsBean")) {
                    // Current beans read TOTAL and d_CURRENTAMT and become type 0 rows;
                    // Double.valueOf throws on non-numeric text.
                    double penalty=Double.valueOf(bean.getPropertyAsString(ServiceParams.PARAM_TAX_PENALTY));
                    double total=Double.valueOf(bean.getPropertyAsString(ServiceParams.PARAM_TAX_TOTAL_CURRENT));
                    double taxAmount=Double.valueOf(bean.getPropertyAsString(ServiceParams.PARAM_TAX_AMOUNT_CURRENT));
                    String demandYear=bean.getPropertyAsString(ServiceParams.PARAM_TAX_DEMAND_YEAR);

                    CurrentArrearDetails.TaxDetail taxDetail=new CurrentArrearDetails.TaxDetail(0);
                    taxDetail.setPenalty(penalty);
                    taxDetail.setTaxAmount(taxAmount);
                    taxDetail.setTotal(total);
                    taxDetail.setDemandYear(demandYear);
                    details.addTaxDetail(taxDetail);

                } else if (bean.getName().equals("ArrearTaxDtlsBean")) {
                    // Arrear beans read TOTAL_SUM and TAX and become type 1 rows.
                    double penalty=Double.valueOf(bean.getPropertyAsString(ServiceParams.PARAM_TAX_PENALTY));
                    double total=Double.valueOf(bean.getPropertyAsString(ServiceParams.PARAM_TAX_TOTAL_ARREAR));
                    double taxAmount=Double.valueOf(bean.getPropertyAsString(ServiceParams.PARAM_TAX_AMOUNT_ARREAR));
                    String demandYear=bean.getPropertyAsString(ServiceParams.PARAM_TAX_DEMAND_YEAR);

                    CurrentArrearDetails.TaxDetail taxDetail=new CurrentArrearDetails.TaxDetail(1);
                    taxDetail.setPenalty(penalty);
                    taxDetail.setTaxAmount(taxAmount);
                    taxDetail.setTotal(total);
                    taxDetail.setDemandYear(demandYear);
                    details.addTaxDetail(taxDetail);
                }
                Log.e("Property Name", bean.getName());
            }
        }

        return details;
    }

}
