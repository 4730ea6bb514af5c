/*
 * Media coverage listing reply: a numeric status code with its description, and a medialist array.
 * Each element gives a serial number, edition date, title, file URL and content number.
 */
package vmax.com.khammam.pojo_classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MediaCoveragePojo {
    /**
     * statusCode is an Integer wrapper and is null when the key is missing. Comparing it with ==
     * against an int unboxes it and then throws, whereas equals does not.
     */
    @SerializedName("status_code")
    @Expose
    private Integer statusCode;
    @SerializedName("status_desc")
    @Expose
    private String statusDesc;
    @SerializedName("medialist")
    @Expose
    private List<Medialist> medialist;

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public List<Medialist> getMedialist() {
        return medialist;
    }

    /**
     * Each Medialist element carries a title where ENewPojo has a description, and it has no
     * edition_desc.
     */
    public class Medialist {

        @SerializedName("sno")
        @Expose
        private String sno;
        @SerializedName("edition_date")
        @Expose
        private String editionDate;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("file_url")
        @Expose
        private String fileUrl;
        @SerializedName("content_no")
        @Expose
        private String contentNo;

        public String getSno() {
            return sno;
        }

        public String getEditionDate() {
            return editionDate;
        }

        public String getTitle() {
            return title;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public String getContentNo() {
            return contentNo;
        }
    }
}
