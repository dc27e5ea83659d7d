/*
 * Pairs a button type string with the CardItem it acts on. The type can be read and replaced at
 * any time.
 */
package ru.bravilor.data.oldapi.response;

public class CardButton {
    /**
     * String values for the type field. Neither the constructor nor setType checks the type
     * against them, so any string is accepted.
     */
    public final static String TYPE_INFO = "info";
    public final static String TYPE_ON_MAP = "on_map";
    public final static String TYPE_ON_FLOOR = "on_floor";
    public final static String TYPE_PAYMENT_SCHEDULE = "payment_schedule";
    public final static String TYPE_PAYMENT_HISTORY = "payment_history";
    public final static String TYPE_FURNISHING = "furnishing";
    public final static String TYPE_SHOWROOM = "showroom";
    public final static String TYPE_FINISH = "finish";
    public static final String TYPE_CONSTRUCTION = "construction";
    public static final String TYPE_THREE_D = "three_d";
    public static final String TYPE_VIDEO_REVIEW = "video_review";
    public static final String TYPE_PANORAMA = "parama";
    public static final String TYPE_WEB_CAM = "web_cam";

    private String type;
    private CardItem obj;

    public CardButton(String type, CardItem obj) {
        this.type = type;
        this.obj = obj;
    }

    public CardItem getObj() {
        return obj;
    }

    public String getType() {
        return type;
    }

    public void setObj(CardItem obj) {
        this.obj = obj;
    }

    public void setType(String type) {
        this.type = type;
    }
}
