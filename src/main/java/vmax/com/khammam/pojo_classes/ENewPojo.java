/*
 * Holds one e-news edition entry as Gson reads it from JSON: serial and content numbers,
 * description, edition date, edition description and a file URL. Every value stays a String,
 * numbers and date included, so callers must parse or compare them themselves. A key missing from
 * the reply leaves its getter returning null.
 */
package vmax.com.khammam.pojo_classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ENewPojo {
    @SerializedName("sno")
    @Expose
    private String sno;
    @SerializedName("content_no")
    @Expose
    private String contentNo;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("edition_date")
    @Expose
    private String editionDate;
    @SerializedName("file_url")
    @Expose
    private String fileUrl;
    @SerializedName("edition_desc")
    @Expose
    private String editionDesc;

    public String getSno() {
        return sno;
    }

    public String getContentNo() {
        return contentNo;
    }

    public String getDescription() {
        return description;
    }

    public String getEditionDate() {
        return editionDate;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getEditionDesc() {
        return editionDesc;
    }
}
