package vmax.com.khammam.pojo_classes;

/**
 * A staff department: the same fields as an important-contact department.
 */
public class StaffDirectoryPojo extends ImportContactListPojo {
}
