package vmax.com.khammam.pojo_classes;

/**
 * One media coverage item: the same fields as an e-news content item.
 */
public class MediaConverageDataPojo extends ENewDetailsPojo {
}
