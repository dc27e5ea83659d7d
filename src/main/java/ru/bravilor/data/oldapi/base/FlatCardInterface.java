/*
 * Contract a flat card fills for display: titles, cover image, photo list, a commercial flag and
 * its id as both String and Integer.
 */
package ru.bravilor.data.oldapi.base;

import java.util.List;

import ru.bravilor.data.oldapi.response.Image;

public interface FlatCardInterface {
    public boolean isCommercial();
    public String getObject_title();
    public String getImage();
    public String getTitle();
    public String getStringId();
    public List<Image> getPhotos();
    public Integer getIdInt();
}
