/*
 * Data a gallery screen reads: a list of images plus title, subtitle and description text.
 */
package ru.bravilor.data.oldapi.base;

import java.util.ArrayList;

import ru.bravilor.data.oldapi.response.Image;

public interface GalleryInterface {
    public ArrayList<Image> getGalleryImages();
    public String getTitle();
    public String getSubtitle();
    public String getDescription();
}
