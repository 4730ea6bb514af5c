/*
 * Holds fixed strings shared across the app: the name of one preferences file, municipality
 * identifiers, a tanker status value and two coordinate keys.
 */
package vmax.com.khammam.classes;

public class Constants {

    /**
     * Utilities.setPrefernc and getPrefernc open the file by this name, so changing it leaves
     * values saved earlier unread.
     */
    public static final String MYPREFERENCES = "mypreferences" ;
    public static final String ULB_ID_NAME = "Khammam";
    public static final String ULB_ID = "058";
    public static final String ULB_ID_NUMBER = "1044";
    public static final String TANKER_STATUS = "2";

    public static final String LATTITUDE = "LATTITUDE";
    public static final String LONGITUDE = "LONGITUDE";

}
