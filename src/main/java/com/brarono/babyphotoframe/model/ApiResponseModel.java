package com.brarono.babyphotoframe.model;

import java.io.Serializable;

import q2.c_2;

/**
 * Only imageUrl and title are readable. The key strings, including the space in "Last modified",
 * are kept exactly as written.
 */
public class ApiResponseModel implements Serializable {

    @c_2("Last modified")
    private String lastModified;

    @c_2("ImageUrl")
    private String imageUrl;

    @c_2("DstImageUrl")
    private String dstImageUrl;

    @c_2("Size")
    private String size;

    @c_2("Name")
    private String name;

    @c_2("Description")
    private String description;

    @c_2("Title")
    private String title;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }
}
