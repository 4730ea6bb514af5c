/*
 * Wraps a JSON reply whose "distic" array lists districts, each parsed into a Distic holding an
 * id, a name and an "rdma" value, all as Strings.
 */
package vmax.com.khammam.pojo_classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DistrictListPojo {
    /**
     * The key spelling "distic" must match the server. A null here means the key was absent or
     * null in the reply, so check before looping.
     */
    @SerializedName("distic")
    @Expose
    private List<Distic> distic = null;

    public List<Distic> getDistic() {
        return distic;
    }

    public void setDistic(List<Distic> distic) {
        this.distic = distic;
    }

    public class Distic {

        @SerializedName("distid")
        @Expose
        private String distid;
        @SerializedName("distname")
        @Expose
        private String distname;
        @SerializedName("rdma")
        @Expose
        private String rdma;

        public String getDistid() {
            return distid;
        }

        public void setDistid(String distid) {
            this.distid = distid;
        }

        public String getDistname() {
            return distname;
        }

        public void setDistname(String distname) {
            this.distname = distname;
        }

        public String getRdma() {
            return rdma;
        }

        public void setRdma(String rdma) {
            this.rdma = rdma;
        }

    }
}
