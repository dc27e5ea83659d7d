/*
 * Holds a group of constructions along with an id, a title, completion data, a count and
 * coordinates kept as text. The coordinates are parsed to doubles only when asked for. The gallery
 * images of all nested constructions can be gathered into one flat list.
 */
package ru.bravilor.data.oldapi.response;

import java.util.ArrayList;
import java.util.List;

import ru.alneria.sdk.coordinates.GeoPoint;
import ru.bravilor.data.oldapi.base.Img;

public  class CaseItem {
    private String id, date_completion_max, title, completion_type, lat,lon, cnt;
    private GeoPoint pos;
    private List<ConstructionItem> constructions;

    public String getCnt() {
        return cnt;
    }

    public String getCompletion_type() {
        return completion_type;
    }

    public List<ConstructionItem> getConstructions() {
        return constructions;
    }

    public String getDate_completion_max() {
        return date_completion_max;
    }

    public String getId() {
        return id;
    }

    /**
     * Puts the gallery images of the constructions into a new list, in list order, skipping any
     * construction whose gallery is null; a null constructions list throws NullPointerException.
     */
    public List<Img> getImagesDatum(){
        List<Img> out=new ArrayList<>();
        for (ConstructionItem object:constructions) if (object.getGalleryImages()!=null)out.addAll(object.getGalleryImages());
        return out;
    }

    public String getLat() {
        return lat;
    }

    /**
     * Null when lat is unset, otherwise the parsed double; getLonDouble applies the same rule to
     * lon, and text that is not a number throws NumberFormatException.
     */
    public Double getLatDouble() {
        if (lat!=null) return Double.parseDouble(lat);
        else return null;
    }

    public String getLon() {
        return lon;
    }

    public Double getLonDouble() {
        if (lon!=null) return Double.parseDouble(lon);
        else return null;
    }

    public String getTitle() {
        return title;
    }

    public void setCnt(String cnt) {
        this.cnt = cnt;
    }

    public void setCompletion_type(String completion_type) {
        this.completion_type = completion_type;
    }

    public void setConstructions(List<ConstructionItem> constructions) {
        this.constructions = constructions;
    }

    public void setDate_completion_max(String date_completion_max) {
        this.date_completion_max = date_completion_max;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
