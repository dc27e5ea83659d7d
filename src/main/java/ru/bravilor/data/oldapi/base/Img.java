/*
 * Describes one image by URL, title and description, plus a Boolean flag.
 */
package ru.bravilor.data.oldapi.base;

public interface Img {
    public String getImageUrl();
    public String getImageTitle();
    public String getImageDescription();
    public Boolean isFromWidow();
}
