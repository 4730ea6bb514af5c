package vmax.com.khammam.pojo_classes;

/**
 * A staff member: the same fields as an important contact.
 */
public class StaffDirectoryDetailsPojo extends ImportantDetailsPojo {
}
