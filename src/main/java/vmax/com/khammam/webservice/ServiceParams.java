/*
 * Property names read from SoapService replies: header keys for the owner, the two element names
 * that hold the row lists, and the per-row tax keys.
 */
package vmax.com.khammam.webservice;

public final class ServiceParams {

    public static final String PARAM_OWNER_NAME = "VC_ONRNAME";
    public static final String PARAM_OWNER_DOORNO = "VC_ONRDOORNO";
    public static final String PARAM_OWNER_ADDR = "VC_ONRADDR1";
    public static final String PARAM_OWNER_MOBILE = "VC_ONRMOBINO";
    public static final String PARAM_FATHER_NAME = "VC_FTHRNAME";

    public static final String PARAM_TAX_ARREARS_HAVE = "arreasHave";
    /**
     * Names of the elements holding the arrear and current row lists.
     */
    public static final String PARAM_TAX_ARREARS_DETAIL = "arrearDtls";
    public static final String PARAM_TAX_CURRENT_DETAIL = "curentDtls";

    /**
     * Current rows use d_CURRENTAMT and TOTAL, and arrear rows use TAX and TOTAL_SUM; PENALTY and
     * VC_DMNDYEAR are common to both.
     */
    public static final String PARAM_TAX_DEMAND_YEAR = "VC_DMNDYEAR";
    public static final String PARAM_TAX_AMOUNT_CURRENT = "d_CURRENTAMT";
    public static final String PARAM_TAX_AMOUNT_ARREAR = "TAX";
    public static final String PARAM_TAX_PENALTY = "PENALTY";
    public static final String PARAM_TAX_TOTAL_CURRENT = "TOTAL";
    public static final String PARAM_TAX_TOTAL_ARREAR = "TOTAL_SUM";


}
