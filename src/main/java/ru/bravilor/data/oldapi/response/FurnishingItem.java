/*
 * Describes one furnishing package: id, title, description, group, room count, price, image links
 * and the list of included elements. Besides the plain accessors, it turns the elements into a
 * bulleted text block, the image links into Image objects and the price into a ru-RU grouped
 * string.
 */
package ru.bravilor.data.oldapi.response;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Описание меблировки.
 */
public class FurnishingItem {
    public static String GROUP_SETTLER = "settler";
    public static String GROUP_TENANT = "tenant";

    /**
     * Уникальный идентификатор.
     */
    private int id;

    /**
     * Заголовок.
     */
    private String title;

    /**
     * Описание.
     */
    private String description;

    /**
     * Наименование группы.
     */
    private String group;

    /**
     * Количество комнат.
     */
    private int rooms;

    /**
     * Цена.
     */
    private long price;

    /**
     * Ссылки на изображения.
     */
    private List<String> images;

    /**
     * Элементы.
     */
    private List<String> elements;

    public String getDescription() {
        return description;
    }

    public List<String> getElements() {
        return elements;
    }

    public String getFurnishSetParameterString() {
        // Joins the elements with line breaks and puts a bullet before each non-empty one. An
        // empty element still takes its own line, so ["A", "", "B"] gives "• A", an empty line,
        // then "• B". elements must be non-null, and an empty list gives an empty string.
        StringBuilder stringBuilder = new StringBuilder();

        boolean firstItem = true;
        for (String element : elements) {
            if (!firstItem) {
                stringBuilder.append("\n");
            }
            if (!element.isEmpty()) {
                stringBuilder.append("• ");
                stringBuilder.append(element);
            }
            firstItem = false;
        }

        return stringBuilder.toString();
    }

    public String getGroup() {
        return group;
    }

    public int getId() {
        return id;
    }

    public List<String> getImages() {
        return images;
    }

    public List<Image> getImagesDatum() {
        // Wraps each link in a new Image with only its image URL set, keeping the list order.
        // images must be non-null.
        List<Image> data = new ArrayList<>();

        for (String link : images) {
            Image image = new Image();
            image.setImage(link);

            data.add(image);
        }

        return data;
    }

    public long getPrice() {
        return price;
    }

    public String getPriceFormatted() {
        // Groups digits by ru-RU rules, so 150000 gives "150 000".
        return String.format(new Locale("ru", "RU"), "%,d", this.price);
    }

    public int getRooms() {
        return rooms;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setElements(List<String> elements) {
        this.elements = elements;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setRooms(int rooms) {
        this.rooms = rooms;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
