/*
 * Gson model of a paged status reply. It holds a success flag, a list of Datum records, count and
 * totalCount numbers, and a list of Error entries. Each Datum flattens one record's property,
 * owner, schedule, truck, operator, location and status details, mostly as strings. The Boolean
 * and Integer fields are boxed, so a missing key leaves them null, and unboxing one then throws
 * NullPointerException. The class holds only fields and accessors; nothing is validated or
 * converted.
 */
package vmax.com.khammam.pojo_classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckStatusPojo {
    /**
     * Boxed, so a missing key gives null rather than false; Boolean.TRUE.equals(getSuccess())
     * treats a missing flag as failure without throwing.
     */
    @Expose
    @SerializedName("success")
    private Boolean success;
    /**
     * Null when the key is absent; an empty JSON array gives an empty list instead.
     */
    @Expose
    @SerializedName("data")
    private List<Datum> data;
    /**
     * count and totalCount are stored as received; nothing here checks them against data.size() or
     * against each other.
     */
    @Expose
    @SerializedName("count")
    private Integer count;
    @Expose
    @SerializedName("totalCount")
    private Integer totalCount;
    /**
     * Within CheckStatusPojo, the name Error means the nested class below, which shadows
     * java.lang.Error; code in this class needing the platform type must spell it out in full.
     */
    @Expose
    @SerializedName("error")
    private List<Error> error;

    /**
     * Returns the boxed value, which may be null.
     */
    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public List<Error> getError() {
        return error;
    }

    public void setError(List<Error> error) {
        this.error = error;
    }
    /**
     * A non-static inner class: Java code that creates one directly needs an enclosing
     * CheckStatusPojo instance.
     */
    public class Datum {
        /**
         * id, loadStatusId and propUpdateFreqdays are the only Integer fields in Datum; every
         * other field, dates included, is a String.
         */
        @Expose
        @SerializedName("id")
        private Integer id;
        /**
         * Dates such as lastDesludgeDate, DateTime and scheduledDate stay as raw text; comparing
         * or sorting them needs parsing first.
         */
        @Expose
        @SerializedName("lastDesludgeDate")
        private String lastDesludgeDate;
        @Expose
        @SerializedName("propertyId")
        private String propertyId;
        @Expose
        @SerializedName("scheduleId")
        private String scheduleId;
        @Expose
        @SerializedName("ulbName")
        private String ulbName;
        @Expose
        @SerializedName("loadId")
        private String loadId;
        @Expose
        @SerializedName("tfName")
        private String tfName;
        @Expose
        @SerializedName("truckNo")
        private String truckNo;
        @Expose
        @SerializedName("operatorName")
        private String operatorName;
        @Expose
        @SerializedName("status")
        private String status;
        @Expose
        @SerializedName("propertyType")
        private String propertyType;
        /**
         * The keys mix naming styles: upper snake case here, capitalized camel case for ReqId,
         * Locality, DateTime, PinCode, OwnerName and PhoneNumber, and lower camel case elsewhere.
         * Each annotation must match its key exactly, case included.
         */
        @Expose
        @SerializedName("OWNER_DOORNO")
        private String ownerDoorno;
        @Expose
        @SerializedName("ASSESSMENT_NO")
        private String assessmentNo;
        @Expose
        @SerializedName("ReqId")
        private String reqId;
        @Expose
        @SerializedName("Locality")
        private String locality;
        @Expose
        @SerializedName("DateTime")
        private String dateTime;
        @Expose
        @SerializedName("PinCode")
        private String pinCode;
        @Expose
        @SerializedName("OwnerName")
        private String ownerName;
        @Expose
        @SerializedName("PhoneNumber")
        private String phoneNumber;
        @Expose
        @SerializedName("propertyName")
        private String propertyName;
        /**
         * serviceStatus and status are separate keys in separate fields; setting one leaves the
         * other unchanged.
         */
        @Expose
        @SerializedName("serviceStatus")
        private String serviceStatus;

        @Expose
        @SerializedName("zone")
        private String zone;
        @Expose
        @SerializedName("ward")
        private String ward;


        /**
         * The two filter dates are ordinary mapped fields, filled only when the reply includes
         * those keys.
         */
        @Expose
        @SerializedName("filterScheduleDate")
        private String filterScheduleDate;
        @Expose
        @SerializedName("filterAllDate")
        private String filterAllDate;

        /**
         * The whole location arrives as one string and is not split into coordinates here.
         */
        @Expose
        @SerializedName("GPSLocation")
        private String gPSLocation;

        /**
         * Boxed Integer, null when the key is absent; check it before unboxing or comparing with
         * ==.
         */
        @Expose
        @SerializedName("loadStatusId")
        private Integer loadStatusId;

        /**
         * Also a boxed Integer that is null when missing; any arithmetic on it must handle that
         * case first.
         */
        @Expose
        @SerializedName("propUpdateFreqdays")
        private Integer propUpdateFreqdays;
        @Expose
        @SerializedName("scheduledDate")
        private String scheduledDate;

        /**
         * Getters return the stored value, which is null for any key the reply left out.
         */
        public String getWard() {
            return ward;
        }

        public void setWard(String ward) {
            this.ward = ward;
        }

        public String getZone() {
            return zone;
        }

        public void setZone(String zone) {
            this.zone = zone;
        }

        public String getPropertyName() {
            return propertyName;
        }

        public void setPropertyName(String propertyName) {
            this.propertyName = propertyName;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }

        public String getPinCode() {
            return pinCode;
        }

        public void setPinCode(String pinCode) {
            this.pinCode = pinCode;
        }

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public String getLocality() {
            return locality;
        }

        public void setLocality(String locality) {
            this.locality = locality;
        }

        public String getReqId() {
            return reqId;
        }

        public void setReqId(String reqId) {
            this.reqId = reqId;
        }

        public String getAssessmentNo() {
            return assessmentNo;
        }

        public void setAssessmentNo(String assessmentNo) {
            this.assessmentNo = assessmentNo;
        }

        public String getOwnerDoorno() {
            return ownerDoorno;
        }

        public void setOwnerDoorno(String ownerDoorno) {
            this.ownerDoorno = ownerDoorno;
        }

        public String getPropertyType() {
            return propertyType;
        }

        public void setPropertyType(String propertyType) {
            this.propertyType = propertyType;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public String getTruckNo() {
            return truckNo;
        }

        public void setTruckNo(String truckNo) {
            this.truckNo = truckNo;
        }

        public String getTfName() {
            return tfName;
        }

        public void setTfName(String tfName) {
            this.tfName = tfName;
        }

        public String getLoadId() {
            return loadId;
        }

        public void setLoadId(String loadId) {
            this.loadId = loadId;
        }

        public String getUlbName() {
            return ulbName;
        }

        public void setUlbName(String ulbName) {
            this.ulbName = ulbName;
        }

        public String getScheduleId() {
            return scheduleId;
        }

        public void setScheduleId(String scheduleId) {
            this.scheduleId = scheduleId;
        }

        public String getPropertyId() {
            return propertyId;
        }

        public void setPropertyId(String propertyId) {
            this.propertyId = propertyId;
        }

        public String getLastDesludgeDate() {
            return lastDesludgeDate;
        }

        public void setLastDesludgeDate(String lastDesludgeDate) {
            this.lastDesludgeDate = lastDesludgeDate;
        }

        public Integer getLoadStatusId() {
            return loadStatusId;
        }

        public void setLoadStatusId(Integer loadStatusId) {
            this.loadStatusId = loadStatusId;
        }

        public String getFilterAllDate() {
            return filterAllDate;
        }

        public void setFilterAllDate(String filterAllDate) {
            this.filterAllDate = filterAllDate;
        }

        public String getFilterScheduleDate() {
            return filterScheduleDate;
        }

        public void setFilterScheduleDate(String filterScheduleDate) {
            this.filterScheduleDate = filterScheduleDate;
        }

        /**
         * The accessor is spelled GPSLocation while the field is gPSLocation; Gson maps through
         * the field and its SerializedName, not through accessor names.
         */
        public String getGPSLocation() {
            return gPSLocation;
        }

        public void setGPSLocation(String gPSLocation) {
            this.gPSLocation = gPSLocation;
        }

        public Integer getPropUpdateFreqdays() {
            return propUpdateFreqdays;
        }

        public void setPropUpdateFreqdays(Integer propUpdateFreqdays) {
            this.propUpdateFreqdays = propUpdateFreqdays;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getScheduledDate() {
            return scheduledDate;
        }

        public void setScheduledDate(String scheduledDate) {
            this.scheduledDate = scheduledDate;
        }

        /**
         * Returns the boxed id, so comparing two ids should use equals rather than ==.
         */
        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getServiceStatus() {
            return serviceStatus;
        }

        public void setServiceStatus(String serviceStatus) {
            this.serviceStatus = serviceStatus;
        }
    }
    /**
     * Declares no fields, so Gson ignores the keys inside each error entry and builds an instance
     * holding nothing; from the error list, only how many entries arrived can be read.
     */
    public class Error {

    }
}
