/*
 * Wraps a JSON reply whose "ulblist" array lists local bodies, each parsed into an Ulblist entry
 * with an id, a name and a "tanker_status" value, all kept as Strings.
 */
package vmax.com.khammam.pojo_classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MunicipalityListPojo {

    @SerializedName("ulblist")
    @Expose
    private List<Ulblist> ulblist = null;

    public List<Ulblist> getUlblist() {
        return ulblist;
    }

    public void setUlblist(List<Ulblist> ulblist) {
        this.ulblist = ulblist;
    }

    public class Ulblist {

        @SerializedName("ulbid")
        @Expose
        private String ulbid;
        @SerializedName("ulbname")
        @Expose
        private String ulbname;
        /**
         * Kept as the raw string received; nothing here interprets or validates its value.
         */
        @SerializedName("tanker_status")
        @Expose
        private String tankerStatus;

        public String getUlbid() {
            return ulbid;
        }

        public void setUlbid(String ulbid) {
            this.ulbid = ulbid;
        }

        public String getUlbname() {
            return ulbname;
        }

        public void setUlbname(String ulbname) {
            this.ulbname = ulbname;
        }

        public String getTankerStatus() {
            return tankerStatus;
        }

        public void setTankerStatus(String tankerStatus) {
            this.tankerStatus = tankerStatus;
        }

    }

}
