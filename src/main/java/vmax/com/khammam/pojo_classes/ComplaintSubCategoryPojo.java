/*
 * Maps one complaint sub-category entry from JSON, linking a sub-category id and description to
 * its parent category id.
 */
package vmax.com.khammam.pojo_classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ComplaintSubCategoryPojo {
    @SerializedName("sub_cat_id")
    @Expose
    private String subCatId;
    /**
     * Typed Object, so Gson stores whatever JSON type arrives: a string stays a String, a number
     * such as 3 becomes the Double 3.0, and a nested object becomes a map. Callers must test the
     * type before casting.
     */
    @SerializedName("cat_id")
    @Expose
    private Object catId;
    @SerializedName("sub_desc")
    @Expose
    private String subDesc;
    @SerializedName("sno")
    @Expose
    private Integer sno;

    public Integer getSno() {
        return sno;
    }

    public void setSno(Integer sno) {
        this.sno = sno;
    }

    public String getSubCatId() {
        return subCatId;
    }

    public void setSubCatId(String subCatId) {
        this.subCatId = subCatId;
    }

    public Object getCatId() {
        return catId;
    }

    public void setCatId(Object catId) {
        this.catId = catId;
    }

    public String getSubDesc() {
        return subDesc;
    }

    public void setSubDesc(String subDesc) {
        this.subDesc = subDesc;
    }
}
