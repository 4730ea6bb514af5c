/*
 * Holds one department entry from a contact list: the dept_id and dept_desc strings.
 * StaffDirectoryPojo inherits both fields unchanged.
 */
package vmax.com.khammam.pojo_classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImportContactListPojo {
    @SerializedName("dept_id")
    @Expose
    private String deptId;
    @SerializedName("dept_desc")
    @Expose
    private String deptDesc;

    public String getDeptId() {
        return deptId;
    }

    public String getDeptDesc() {
        return deptDesc;
    }
}
