/*
 * Parses a JSON reply whose "services" array gives, for each ward service, its street, a first
 * contact (name, division, designation, mobile) and three further contacts numbered 2 to 4. Gson
 * fills each Service by key, and the getters return the stored values unchanged. The first
 * contact's fields are Strings. Every field of contacts 2 to 4 is typed Object, so each can hold a
 * String, a Double, a map or null depending on what the server sends.
 */
package vmax.com.khammam.pojo_classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KnowServiceWardDetailsPojo {

    @SerializedName("services")
    @Expose
    private List<Service> services = null;

    public List<Service> getServices() {
        return services;
    }

    public void setServices(List<Service> services) {
        this.services = services;
    }

    /**
     * Non-static inner class tied to an enclosing KnowServiceWardDetailsPojo, so code that builds
     * one directly must write outer.new Service().
     */
    public class Service {

        @SerializedName("ward")
        @Expose
        private String ward;
        @SerializedName("service_name")
        @Expose
        private String serviceName;
        @SerializedName("emp_name")
        @Expose
        private String empName;
        /**
         * The key is spelled "devision" in the JSON and must stay that way in the annotation; the
         * same spelling carries through "devision2" to "devision4".
         */
        @SerializedName("devision")
        @Expose
        private String devision;
        @SerializedName("designation")
        @Expose
        private String designation;
        /**
         * Contact slots 2 to 4 follow one pattern: empNameN, devisionN, designationN and mobileN,
         * each typed Object. Adding another slot means adding four such fields with matching keys
         * and accessors.
         */
        @SerializedName("emp_name2")
        @Expose
        private Object empName2;
        @SerializedName("devision2")
        @Expose
        private Object devision2;
        @SerializedName("designation2")
        @Expose
        private Object designation2;
        @SerializedName("emp_name3")
        @Expose
        private Object empName3;
        @SerializedName("devision3")
        @Expose
        private Object devision3;
        @SerializedName("designation3")
        @Expose
        private Object designation3;
        @SerializedName("emp_name4")
        @Expose
        private Object empName4;
        @SerializedName("devision4")
        @Expose
        private Object devision4;
        @SerializedName("designation4")
        @Expose
        private Object designation4;
        @SerializedName("street")
        @Expose
        private String street;
        /**
         * The first mobile number is a String, so a JSON number here becomes text and digits like
         * 9876543210 stay intact. The Object-typed mobile2 to mobile4 would receive the same
         * number as a Double, whose toString() gives the exponent form 9.87654321E9.
         */
        @SerializedName("mobile")
        @Expose
        private String mobile;
        @SerializedName("mobile2")
        @Expose
        private Object mobile2;
        @SerializedName("mobile3")
        @Expose
        private Object mobile3;
        @SerializedName("mobile4")
        @Expose
        private Object mobile4;

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getWard() {
            return ward;
        }

        public void setWard(String ward) {
            this.ward = ward;
        }

        public String getEmpName() {
            return empName;
        }

        public void setEmpName(String empName) {
            this.empName = empName;
        }

        public String getDevision() {
            return devision;
        }

        public void setDevision(String devision) {
            this.devision = devision;
        }

        public String getDesignation() {
            return designation;
        }

        public void setDesignation(String designation) {
            this.designation = designation;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        /**
         * Returns the raw Object. Display code should check for null and convert with
         * String.valueOf or a type test, because casting straight to String throws
         * ClassCastException for a Double.
         */
        public Object getEmpName2() {
            return empName2;
        }

        public void setEmpName2(Object empName2) {
            this.empName2 = empName2;
        }

        public Object getDevision2() {
            return devision2;
        }

        public void setDevision2(Object devision2) {
            this.devision2 = devision2;
        }

        public Object getDesignation2() {
            return designation2;
        }

        public void setDesignation2(Object designation2) {
            this.designation2 = designation2;
        }

        public Object getMobile2() {
            return mobile2;
        }

        public void setMobile2(Object mobile2) {
            this.mobile2 = mobile2;
        }

        public Object getEmpName3() {
            return empName3;
        }

        public void setEmpName3(Object empName3) {
            this.empName3 = empName3;
        }

        public Object getDevision3() {
            return devision3;
        }

        public void setDevision3(Object devision3) {
            this.devision3 = devision3;
        }

        public Object getDesignation3() {
            return designation3;
        }

        public void setDesignation3(Object designation3) {
            this.designation3 = designation3;
        }

        public Object getMobile3() {
            return mobile3;
        }

        public void setMobile3(Object mobile3) {
            this.mobile3 = mobile3;
        }

        public Object getEmpName4() {
            return empName4;
        }

        public void setEmpName4(Object empName4) {
            this.empName4 = empName4;
        }

        public Object getDevision4() {
            return devision4;
        }

        public void setDevision4(Object devision4) {
            this.devision4 = devision4;
        }

        public Object getDesignation4() {
            return designation4;
        }

        public void setDesignation4(Object designation4) {
            this.designation4 = designation4;
        }

        public Object getMobile4() {
            return mobile4;
        }

        public void setMobile4(Object mobile4) {
            this.mobile4 = mobile4;
        }

        public String getStreet() {
            return street;
        }

        public void setStreet(String street) {
            this.street = street;
        }

    }

}
