/*
 * Gson model for a JSON object holding four lists, under the keys SANITATION, ENGINEERING, REVENUE
 * and PENSION. Every entry in each list carries a file URL and a sub-category description. The
 * four nested entry classes have identical fields but are distinct types, so a list of one cannot
 * be passed where another is expected. A list stays null when its key is absent from the JSON, so
 * callers must check before iterating.
 */
package vmax.com.khammam.pojo_classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApplicationFormPojo {
    @Expose
    @SerializedName("SANITATION")
    private List<SANITATION> sANITATION = null;
    @Expose
    @SerializedName("ENGINEERING")
    private List<ENGINEERING> eNGINEERING = null;
    @Expose
    @SerializedName("REVENUE")
    private List<REVENUE> rEVENUE = null;
    @Expose
    @SerializedName("PENSION")
    private List<PENSION> pENSION = null;

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object.
     */
    public List<SANITATION> getSANITATION() {
        return sANITATION;
    }

    public void setSANITATION(List<SANITATION> sANITATION) {
        this.sANITATION = sANITATION;
    }

    public List<ENGINEERING> getENGINEERING() {
        return eNGINEERING;
    }

    public void setENGINEERING(List<ENGINEERING> eNGINEERING) {
        this.eNGINEERING = eNGINEERING;
    }

    public List<REVENUE> getREVENUE() {
        return rEVENUE;
    }

    public void setREVENUE(List<REVENUE> rEVENUE) {
        this.rEVENUE = rEVENUE;
    }

    public List<PENSION> getPENSION() {
        return pENSION;
    }

    public void setPENSION(List<PENSION> pENSION) {
        this.pENSION = pENSION;
    }

    /**
     * A non-static inner class, so Java code that builds one needs an enclosing
     * ApplicationFormPojo, as in outer.new ENGINEERING().
     */
    public class ENGINEERING {
        @Expose
        @SerializedName("file_url")
        private String fileUrl;
        @Expose
        @SerializedName("sub_cat_desc")
        private String subCatDesc;

        public String getSubCatDesc() {
            return subCatDesc;
        }

        public void setSubCatDesc(String subCatDesc) {
            this.subCatDesc = subCatDesc;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }
    }

    /**
     * Same two keys as ENGINEERING; the classes are kept apart only so each list has its own
     * element type.
     */
    public class PENSION {
        @Expose
        @SerializedName("file_url")
        private String fileUrl;
        @Expose
        @SerializedName("sub_cat_desc")
        private String subCatDesc;

        public String getSubCatDesc() {
            return subCatDesc;
        }

        public void setSubCatDesc(String subCatDesc) {
            this.subCatDesc = subCatDesc;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }
    }

    /**
     * Same shape as the other entry classes, holding file_url and sub_cat_desc as strings.
     */
    public class REVENUE {
        @Expose
        @SerializedName("file_url")
        private String fileUrl;
        @Expose
        @SerializedName("sub_cat_desc")
        private String subCatDesc;

        public String getSubCatDesc() {
            return subCatDesc;
        }

        public void setSubCatDesc(String subCatDesc) {
            this.subCatDesc = subCatDesc;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }
    }

    /**
     * Element type of the SANITATION list; like the others, either field is null when its key is
     * missing.
     */
    public class SANITATION {
        @Expose
        @SerializedName("file_url")
        private String fileUrl;
        @Expose
        @SerializedName("sub_cat_desc")
        private String subCatDesc;

        public String getSubCatDesc() {
            return subCatDesc;
        }

        public void setSubCatDesc(String subCatDesc) {
            this.subCatDesc = subCatDesc;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }
    }

}
