/*
 * Gson-mapped record for one item of a JSON response, binding capitalized keys to private fields,
 * of which only the image URL and title have getters.
 */
package com.brarono.babyphotoframe.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ApiResponseModel implements Serializable {

    /**
     * The key contains a space, so it can only be matched through this annotation.
     */
    @SerializedName("Last modified")
    private String lastModified;

    @SerializedName("ImageUrl")
    private String imageUrl;

    @SerializedName("DstImageUrl")
    private String dstImageUrl;

    @SerializedName("Size")
    private String size;

    @SerializedName("Name")
    private String name;

    @SerializedName("Description")
    private String description;

    @SerializedName("Title")
    private String title;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }
}
