package vmax.com.khammam.pojo_classes;

/**
 * A complaint type: the same cs_id and cs_desc fields as a citizen service.
 */
public class ServiceComplaintPojo extends CitizenServicePojo {
}
