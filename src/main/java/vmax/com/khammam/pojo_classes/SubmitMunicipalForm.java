package vmax.com.khammam.pojo_classes;


/**
 * Reply of an endpoint whose call nothing in the app makes; no member is read.
 */
public class SubmitMunicipalForm {
}
