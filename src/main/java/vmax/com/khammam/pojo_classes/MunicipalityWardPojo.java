package vmax.com.khammam.pojo_classes;

/**
 * A council ward: the same fields as a ward.
 */
public class MunicipalityWardPojo extends WardPojo {
}
