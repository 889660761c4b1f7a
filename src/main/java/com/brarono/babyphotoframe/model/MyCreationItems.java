/*
 * Holds one saved creation's id, path, name, timestamp and selection flag, all set by the
 * constructor; only timestamp and path are readable.
 */
package com.brarono.babyphotoframe.model;

public class MyCreationItems {
    private long dateTime;
    private String id;
    private String imageName;
    private String imagePath;
    private boolean isSelected;

    public long getDateTime() {
        return this.dateTime;
    }

    public String getImagePath() {
        return this.imagePath;
    }

    /**
     * Arguments follow a different order from the fields: path comes before name.
     */
    public MyCreationItems(String id, String imagePath, String imageName, long dateTime, boolean isSelected) {
        this.id = id;
        this.imagePath = imagePath;
        this.imageName = imageName;
        this.dateTime = dateTime;
        this.isSelected = isSelected;
    }
}
