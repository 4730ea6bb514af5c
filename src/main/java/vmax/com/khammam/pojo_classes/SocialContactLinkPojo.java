/*
 * Holds one social media entry: a display name and its link, both strings that Gson reads from
 * social_name and social_link.
 */
package vmax.com.khammam.pojo_classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SocialContactLinkPojo {
    @SerializedName("social_name")
    @Expose
    private String socialName;
    @SerializedName("social_link")
    @Expose
    private String socialLink;

    public String getSocialName() {
        return socialName;
    }

    public String getSocialLink() {
        return socialLink;
    }
}
