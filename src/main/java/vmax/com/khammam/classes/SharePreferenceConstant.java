/*
 * Collects the key strings under which the app stores values in shared preferences, along with the
 * name of the login preferences file. Only a key's string value reaches storage, not its constant
 * name. Changing a string therefore leaves data already saved under the old string unread, while
 * renaming a constant does not.
 */
package vmax.com.khammam.classes;

public class SharePreferenceConstant {

    public static final String USER_ID = "USER_ID";
    public static final String USER_NAME = "USER_NAME";
    public static final String USER_TYPE = "USER_TYPE";
    public static final String ULBID = "ULBID";
    public static final String ID = "ID";
    public static final String USER_MAIL = "USER_MAIL";
    public static final String LATTITUDE_SEND_MAP = "LATTITUDE_SEND_MAP";
    public static final String LANGTUDE_SEND_MAP = "LANGTUDE_SEND_MAP";
    public static final String LATTITUDE_REQ = "LATTITUDE_REQ";
    public static final String LONGITUDE_REQ = "LONGITUDE_REQ";
    public static final String OTP_STATUS = "OTP_STATUS";
    public static final String OTP = "OTP";
    public static final String HEADING = "HEADING";
    public static final String IMEI = "IMEI";
    public static final String LOGIN_STATUS = "LOGIN_STATUS";
    public static final String Self_Assessment_of_Property_Tax = "Self_Assessment_of_Property_Tax";
    public static final String Building_Permissions = "Building_Permissions";
    public static final String Water_Charge = "Water_Charge";
    public static final String Water_Charge2 = "Water_Charge2";
    public static final String Property_Tax_Calculator = "Property_Tax_Calculator";
    public static final String Advertisement_Permissions = "Advertisement_Permissions";
    public static final String Pay_Property_Tax = "Pay_Property_Tax";
    public static final String Trade_License_Renewal = "Trade_License_Renewal";
    public static final String New_Water_Tap_Connection = "New_Water_Tap_Connection";
    public static final String LOGIN_SUCCESS = "LOGIN_SUCCESS";
    /**
     * SharePreferenceUtils stores a boolean under this lowercase key through setFirstInstall.
     */
    public static final String FIRST_INSTALL = "first_install";
    /**
     * These lowercase values differ from the uppercase strings in Constants, so the two sets name
     * separate entries.
     */
    public static final String LONGITUDE = "longitude";
    public static final String LATITUDE = "latitude";

    public static final String New_Trade_License = "New_Trade_License";
    /**
     * This is a file name, not a key: setPreferLogin and getPreferLogin open the login preferences
     * file under it.
     */
    public static final String LOGIN_PREFERENCES = "login";
    /**
     * The four fragments shown read the municipality id and name with getPref using these keys.
     * When nothing is stored, they get the key text back.
     */
    public static final String MunicipalityUlbID = "ulbId";
    public static final String MunicipalityName = "municipalityName";
    public static final String MunicipalityTANKER = "tanker_type";
    public static final String UN_KNOWN ="UN_KNOWN" ;

    public static final String MY_PREFERENCES ="my" ;

    /**
     * The fields from here down are not final. Any code can reassign them, which changes the key
     * used by every later read or write.
     */
    public static String getstatusby_number = "getstatusby_number";

    public static String Septic_Owner_Name = "Septic_Owner_Name";
    public static String Septic_OwnerDoor_number = "Septic_OwnerDoor_number";
    public static String Septic_Longitude = "Septic_Longitude";
    public static String Septic_Latitude = "Septic_Latitude";
    public static String Septic_assesment_number = "Septic_assesment_number";
    public static String Septic_Ward_Number = "Septic_Ward_Number";
    public static String Septic_Zone_Number = "Septic_Zone_Number";

}
