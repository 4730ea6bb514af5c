/*
 * Holds the parsed body of a JSON reply with two arrays, "docs" and "info". Gson fills it by
 * matching each @SerializedName key to a field and creates one Doc or Info per array element. No
 * method computes anything: getters return the stored references and setters replace them. The
 * lists handed out are therefore the same objects held here, so changes made through them show up
 * in later reads.
 */
package vmax.com.khammam.pojo_classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CitizenServiceViewDetailsPojo {

    @SerializedName("docs")
    @Expose
    private List<Doc> docs = null;
    @SerializedName("info")
    @Expose
    private List<Info> info = null;

    public List<Doc> getDocs() {
        return docs;
    }

    public void setDocs(List<Doc> docs) {
        this.docs = docs;
    }

    public List<Info> getInfo() {
        return info;
    }

    public void setInfo(List<Info> info) {
        this.info = info;
    }

    /**
     * Non-static inner class, so building one in code takes an enclosing instance, as in outer.new
     * Doc(); during parsing Gson creates the instances itself.
     */
    public class Doc {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("doc_desc")
        @Expose
        private String docDesc;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDocDesc() {
            return docDesc;
        }

        public void setDocDesc(String docDesc) {
            this.docDesc = docDesc;
        }

    }


    public class Info {

        @SerializedName("department_name")
        @Expose
        private String departmentName;
        @SerializedName("cutt_of_time")
        @Expose
        private String cuttOfTime;
        @SerializedName("app_fee")
        @Expose
        private String appFee;
        @SerializedName("fine_per_day")
        @Expose
        private String finePerDay;
        @SerializedName("fin_impl")
        @Expose
        private String finImpl;
        @SerializedName("comp_desc")
        @Expose
        private String compDesc;
        @SerializedName("mod")
        @Expose
        private String mod;
        /**
         * A JSON number fills this Integer and an absent key leaves it null, so unboxing it, as in
         * int n = getSno(), then throws NullPointerException.
         */
        @SerializedName("sno")
        @Expose
        private Integer sno;

        public Integer getSno() {
            return sno;
        }

        public void setSno(Integer sno) {
            this.sno = sno;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public String getCuttOfTime() {
            return cuttOfTime;
        }

        public void setCuttOfTime(String cuttOfTime) {
            this.cuttOfTime = cuttOfTime;
        }

        public String getAppFee() {
            return appFee;
        }

        public void setAppFee(String appFee) {
            this.appFee = appFee;
        }

        public String getFinePerDay() {
            return finePerDay;
        }

        public void setFinePerDay(String finePerDay) {
            this.finePerDay = finePerDay;
        }

        public String getFinImpl() {
            return finImpl;
        }

        public void setFinImpl(String finImpl) {
            this.finImpl = finImpl;
        }

        public String getCompDesc() {
            return compDesc;
        }

        public void setCompDesc(String compDesc) {
            this.compDesc = compDesc;
        }

        public String getMod() {
            return mod;
        }

        public void setMod(String mod) {
            this.mod = mod;
        }

    }

}
