/*
 * Holds one remote folder entry: image URL, name, title and a selection flag. Only the name and
 * the flag have getters.
 */
package com.brarono.babyphotoframe.utils;

public class RemoteFolderItem {
    String name;
    String imageUrl;
    String title;
    boolean selected;
    /**
     * The image URL comes first in the arguments, before the name.
     */
    public RemoteFolderItem(String imageUrl, String name, String title, boolean selected) {
        this.name = name;
        this.imageUrl = imageUrl;
        this.title = title;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }
}
