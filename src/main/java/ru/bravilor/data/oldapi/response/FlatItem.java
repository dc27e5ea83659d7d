/*
 * Models one flat or other unit (commercial space, parking, storage) from the old API. Gson fills
 * most fields from JSON as strings, and the getters parse the numeric strings on each call into
 * Double or Integer and build ru-RU formatted labels for cards, comparison and titles. The three
 * transient flags commercial, isParking and isStorage are not taken from JSON. They come from the
 * setters or a Parcel, and they decide which area is shown and which title is chosen. Identity
 * rests on id alone, since equals, hashCode and getIdInt all use it. The object is passed between
 * Android components as a Parcelable, and writeToParcel and the Parcel constructor share one fixed
 * field order.
 */
package ru.bravilor.data.oldapi.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ru.bravilor.data.oldapi.base.FlatCardInterface;
import ru.bravilor.presentation.myobjects.comparison.ComparisonItem;

public class FlatItem implements FlatCardInterface, ComparisonItem, Parcelable {
    /**
     * Value of status_id that marks a flat sold by assignment. isAssignment compares against it as
     * a string, so "4" matches but "04" or "4.0" do not.
     */
    public final static String ASSIGNMENT_STATUS = "4";

    private String status_id;

    private String status;

    private String status_color_rgb;

    /**
     * Gson fills this from either the "flat_image" or the "image" JSON key, and both getImage and
     * getFlat_image return it.
     */
    @SerializedName(value = "flat_image", alternate = "image")
    private String flat_image;

    private String floor_image;

    private String view_window;

    private String entrance;

    private String section;

    private String entrance_name;

    private String garage_section;

    /**
     * Boxed, so it stays null when the JSON omits the key. writeToParcel stores null as 0, so it
     * comes back as false after a Parcel round trip.
     */
    private Boolean car_lift;

    private String car_lift_price;

    private Boolean studio;

    /**
     * Kept as text from the JSON. getNum_rooms parses it through Double, so "2" and "2.0" both
     * give 2.
     */
    private String num_rooms;

    private String number;

    private String floor;

    private String floors;

    /**
     * Price as text. getTotalcostInt rounds it up to a whole number, and getTotalcostFormatted
     * groups its digits in the ru-RU style.
     */
    private String totalcost;

    private String totalcost_base;

    private String area_all;

    private String area_living;

    private String area_kitchen;

    private String area_hall;

    private String area;

    private String subway;

    private String address;

    private String latitude;

    private String longitude;

    private String case_title;

    private String object_title;

    private String date_completion;

    private String completion_type;

    private String id;

    private Boolean has_assignment;

    private Boolean has_finished;

    /**
     * Transient, so Gson neither reads nor writes them. They default to false and are set through
     * setCommercial, setParking and setStorage or restored from a Parcel, and they choose the area
     * and the title shown for the unit.
     */
    private transient boolean commercial, isParking, isStorage;

    /**
     * Информация о забронированной квартире.
     */
    private OldReservedFlat reservedFlat;

    /**
     * Конструктор.
     *
     * @param id Идентификатор квартиры.
     */
    public FlatItem(String id) {
        // Every other field stays null and the three type flags stay false until Gson, the setters
        // or the full constructor fill them.
        this.id = id;
    }

    /**
     * Two items are equal when they are of exactly the same class and have equal id strings;
     * getClass rather than instanceof keeps a subclass from equalling a plain FlatItem. The
     * receiver's id must be non-null, because equals is called on it directly.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }

        FlatItem flat = (FlatItem) obj;

        return getId()
                .equals(flat.getId());
    }

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    /**
     * Commercial units show total area rounded to a whole number, so 120.6 becomes "121". Other
     * units show living area with two decimals and ru-RU grouping, so 1234.5 becomes "1 234,50".
     * Returns null when the chosen area text is null, and non-numeric text makes parseDouble throw
     * NumberFormatException.
     */
    public String getAreaFormatted() {
        Double area = this.commercial
                ? getArea_all()
                : getArea_living();

        if (area != null) {
            return this.commercial
                    ? String.valueOf(Math.round(area))
                    : String.format(new Locale("ru", "RU"), "%,.2f", area);
        }

        return null;
    }

    /**
     * Parses the stored text on each call. Null stays null, and text that is not a number throws
     * NumberFormatException.
     */
    public Double getArea_all() {
        return (this.area_all != null)
                ? Double.parseDouble(this.area_all)
                : null;
    }

    /**
     * Same rounding and grouping as getAreaFormatted, but always from total area whatever the unit
     * type. getCardTitle and getTitle use it.
     */
    public String getArea_allFormatted() {
        Double area = getArea_all();

        if (area != null) {
            return this.commercial
                    ? String.valueOf(Math.round(area))
                    : String.format(new Locale("ru", "RU"), "%,.2f", area);
        }

        return null;
    }

    public String getArea_hall() {
        return area_hall;
    }

    public String getArea_kitchen() {
        return area_kitchen;
    }

    public Double getArea_living() {
        return (this.area_living != null)
                ? Double.parseDouble(this.area_living)
                : null;
    }

    public Boolean getCar_lift() {
        return car_lift;
    }

    public String getCar_lift_price() {
        return car_lift_price;
    }

    /**
     * Получить описание информации об объекте для карточки.
     *
     * @return Описание информации об объекте для карточки.
     */
    public String getCardTitle() {
        // Example: a non-commercial two-room flat with area_all "54.3" gives "2-комнатная, 54,30
        // м²". Both parts come from getRoomsTitle and getArea_allFormatted, so their flag and null
        // rules apply here too.
        return getRoomsTitle() + ", " + getArea_allFormatted() + " м²";
    }

    public String getCase_title() {
        return case_title;
    }

    public String getCompletion_type() {
        return completion_type;
    }

    public String getDate_completion() {
        return date_completion;
    }

    public String getEntrance() {
        return entrance;
    }

    public String getEntrance_name() {
        return entrance_name;
    }

    public String getFlat_image() {
        return flat_image;
    }

    public String getFloor() {
        return floor;
    }

    /**
     * Parses through Double and then casts, so "5.0" gives 5 and a fractional "5.9" is cut to 5.
     * Null text gives null.
     */
    public Integer getFloorInt() {
        return (this.floor != null) ? (int) Double.parseDouble(this.floor) : null;
    }

    public String getFloor_image() {
        return floor_image;
    }

    public String getFloors() {
        return floors;
    }

    public Integer getFloorsInt() {
        return (this.floors != null) ? (int) Double.parseDouble(this.floors) : null;
    }

    public String getGarage_section() {
        return garage_section;
    }

    public Boolean getHas_assignment() {
        return this.has_assignment;
    }

    public Boolean getHas_finished() {
        return this.has_finished;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public Integer getIdInt() {
        // Requires a decimal integer id. Anything else, including null, makes Integer.parseInt
        // throw NumberFormatException.
        return Integer.parseInt(getId());
    }

    @Override
    public String getImage() {
        return flat_image;
    }

    /**
     * Builds the grouping key that FlatStat.getRoomsText turns into a label. A studio gives
     * "studio", more than four rooms gives "4p", and otherwise the key is the room count, so 4
     * rooms give "4" and 6 rooms give "4p". Both studio and num_rooms must be set, since the
     * Boolean and the Integer are unboxed.
     */
    public String getKey() {
        return getStudio()
                ? "studio"
                : (getNum_rooms() > 4
                ? "4p"
                : getNum_rooms().toString());
    }

    /**
     * Coordinates are parsed from text on each call and are null when absent.
     */
    public Double getLatitude() {
        return (this.latitude != null)
                ? Double.parseDouble(this.latitude)
                : null;
    }

    public Double getLongitude() {
        return (this.longitude != null)
                ? Double.parseDouble(this.longitude)
                : null;
    }

    public Integer getNum_rooms() {
        return (this.num_rooms != null) ? (int) Double.parseDouble(this.num_rooms) : null;
    }

    public String getNumber() {
        return number;
    }

    @Override
    public String getObject_title() {
        return object_title;
    }

    /**
     * Получить список изображений для отображения интерфейсу.
     *
     * @return Список изображений.
     */
    @Override
    public List<Image> getPhotos() {
        // Builds a new list in a fixed order: plan image, then floor image, then window view. A
        // null or empty URL is skipped, so the list may be empty, and only the window view is
        // marked with setFromWindow(true).
        List<Image> data = new ArrayList<>();

        if (getImage() != null && !getImage().isEmpty()) {
            data.add(new Image(getImage(), "Планировка"));
        }

        if (this.floor_image != null && !this.floor_image.isEmpty()) {
            data.add(new Image(this.floor_image, "На этаже"));
        }

        if (this.view_window != null && !this.view_window.isEmpty()) {
            Image windowImage = new Image(this.view_window, "Вид из окна");
            windowImage.setFromWindow(true);

            data.add(windowImage);
        }

        return data;
    }

    public OldReservedFlat getReservedFlat() {
        return this.reservedFlat;
    }

    /**
     * The checks run in a fixed order and the first true flag wins: studio, then commercial,
     * parking and storage, and only then the room count, so 3 rooms give "3-комнатная". A unit
     * flagged both commercial and parking shows "Помещение". studio must be non-null because it is
     * unboxed.
     */
    public String getRoomsTitle() {
        return getStudio()
                ? "Студия"
                : this.commercial
                ? "Помещение"
                : this.isParking
                ? "Паркинг"
                : this.isStorage
                ? "Кладовая"
                : getNum_rooms() + "-комнатная";
    }

    /**
     * Same order of checks as getRoomsTitle, with the shorter room label used by getTitle, for
     * example "3 комн. кв".
     */
    public String getRoomsTitleShort() {
        return getStudio()
                ? "Студия"
                : this.commercial
                ? "Помещение"
                : this.isParking
                ? "Паркинг"
                : this.isStorage
                ? "Кладовая"
                : getNum_rooms() + " комн. кв";
    }

    public String getSection() {
        return section;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_color_rgb() {
        return status_color_rgb;
    }

    public String getStatus_id() {
        return status_id;
    }

    @Override
    public String getStringId() {
        return id;
    }

    public Boolean getStudio() {
        return studio;
    }

    public String getSubway() {
        return subway;
    }

    @Override
    public String getTitle() {
        // Example: 1 room with area_all "38" gives "1 комн. кв, 38,00 кв.м." for a non-commercial
        // unit. A commercial unit shows "Помещение" and a whole-number area instead.
        return getRoomsTitleShort() + ", " + getArea_allFormatted() + " кв.м.";
    }

    public String getTotalcost() {
        return totalcost;
    }

    /**
     * Formats the rounded-up price with ru-RU grouping, so "2500000.4" becomes 2500001 and then "2
     * 500 001". A null price gives null.
     */
    public String getTotalcostFormatted() {
        Integer cost = getTotalcostInt();

        // totalcost must be numeric when set, because getTotalcostInt parses it.
        if (cost != null) {
            return String.format(new Locale("ru", "RU"), "%,d", cost);
        }

        return null;
    }

    /**
     * Rounds up before the cast, so "1999.01" gives 2000. The double-to-int cast saturates, so a
     * price above Integer.MAX_VALUE comes back as Integer.MAX_VALUE.
     */
    public Integer getTotalcostInt() {
        return (getTotalcost() != null)
                ? (int) Math.ceil(Double.parseDouble(getTotalcost()))
                : null;
    }

    public String getTotalcost_base() {
        return totalcost_base;
    }

    /**
     * Same rounding up and ru-RU grouping as getTotalcostFormatted, applied to the base price.
     */
    public String getTotalcost_baseFormatted() {
        Integer cost = getTotalcost_baseInt();

        if (cost != null) {
            return String.format(new Locale("ru", "RU"), "%,d", cost);
        }

        return null;
    }

    public Integer getTotalcost_baseInt() {
        return (getTotalcost_base() != null)
                ? (int) Math.ceil(Double.parseDouble(getTotalcost_base()))
                : null;
    }

    @Override
    public boolean isCommercial() {
        return this.commercial;
    }

    public boolean isParking() {
        return this.isParking;
    }

    public boolean isStorage() {
        return this.isStorage;
    }

    @Override
    public int hashCode() {
        // Uses the numeric id, so items that are equal under equals, which compares id strings,
        // get equal hashes. The id must parse as an int, or NumberFormatException is thrown
        // whenever the item is hashed, for instance when it is put into a HashSet or used as a
        // HashMap key.
        return Integer.parseInt(getId());
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setArea_all(String area_all) {
        this.area_all = area_all;
    }

    public void setArea_hall(String area_hall) {
        this.area_hall = area_hall;
    }

    public void setArea_kitchen(String area_kitchen) {
        this.area_kitchen = area_kitchen;
    }

    public void setArea_living(String area_living) {
        this.area_living = area_living;
    }

    public void setCar_lift(Boolean car_lift) {
        this.car_lift = car_lift;
    }

    public void setCar_lift_price(String car_lift_price) {
        this.car_lift_price = car_lift_price;
    }

    public void setCase_title(String case_title) {
        this.case_title = case_title;
    }

    /**
     * Changes which area getAreaFormatted uses and how area text is rounded, and makes the titles
     * read "Помещение" unless the unit is a studio.
     */
    public void setCommercial(boolean commercial) {
        this.commercial = commercial;
    }

    public void setCompletion_type(String completion_type) {
        this.completion_type = completion_type;
    }

    public void setDate_completion(String date_completion) {
        this.date_completion = date_completion;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    public void setEntrance_name(String entrance_name) {
        this.entrance_name = entrance_name;
    }

    public void setFlat_image(String flat_image) {
        this.flat_image = flat_image;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setFloor_image(String floor_image) {
        this.floor_image = floor_image;
    }

    public void setFloors(String floors) {
        this.floors = floors;
    }

    public void setGarage_section(String garage_section) {
        this.garage_section = garage_section;
    }

    public void setHas_assignment(Boolean has_assignment) {
        this.has_assignment = has_assignment;
    }

    public void setHas_finished(Boolean has_finished) {
        this.has_finished = has_finished;
    }

    /**
     * Установить уникальный идентификатор.
     *
     * @param id Уникальный идентификатор.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setNum_rooms(String num_rooms) {
        this.num_rooms = num_rooms;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setObject_title(String object_title) {
        this.object_title = object_title;
    }

    public void setParking(boolean parking) {
        this.isParking = parking;
    }

    public void setReservedFlat(OldReservedFlat reservedFlat) {
        this.reservedFlat = reservedFlat;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_color_rgb(String status_color_rgb) {
        this.status_color_rgb = status_color_rgb;
    }

    public void setStatus_id(String status_id) {
        this.status_id = status_id;
    }

    public void setStorage(boolean storage) {
        this.isStorage = storage;
    }

    public void setStudio(Boolean studio) {
        this.studio = studio;
    }

    public void setSubway(String subway) {
        this.subway = subway;
    }

    public void setTotalcost(String totalcost) {
        this.totalcost = totalcost;
    }

    public void setTotalcost_base(String totalcost_base) {
        this.totalcost_base = totalcost_base;
    }

    /**
     * Признак того, что квартира продаётся по переуступке.
     *
     * @return Возвращает {@code true}, если квартира доступна для переуступки, иначе {@code false}.
     */
    public boolean isAssignment() {
        // Calls equals on the constant, so a null status_id gives false rather than an exception.
        return ASSIGNMENT_STATUS.equals(this.status_id);
    }

    /**
     * Android looks up this static field named CREATOR to rebuild FlatItem objects and arrays from
     * a Parcel. It delegates to the protected Parcel constructor.
     */
    public static final Creator<FlatItem> CREATOR = new Creator<FlatItem>() {
        @Override
        public FlatItem createFromParcel(Parcel p) {
            return new FlatItem(p);
        }

        @Override
        public FlatItem[] newArray(int size) {
            return new FlatItem[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order of the Parcel constructor. Adding, removing or
        // moving a field in one place but not the other shifts every later value. Boxed Booleans
        // are written as a single byte that is 1 only when non-null and true, so null and false
        // both come back as false.
        dest.writeString(this.id);
        dest.writeString(this.status_id);
        dest.writeString(this.status);
        dest.writeString(this.status_color_rgb);
        dest.writeString(this.flat_image);

        dest.writeString(this.floor_image);
        dest.writeString(this.view_window);
        dest.writeString(this.entrance);
        dest.writeString(this.section);
        dest.writeString(this.entrance_name);

        dest.writeString(this.garage_section);
        dest.writeByte((byte) (this.car_lift != null && this.car_lift ? 1 : 0));
        dest.writeString(this.car_lift_price);
        dest.writeByte((byte) (this.studio != null && this.studio ? 1 : 0));
        dest.writeString(this.num_rooms);

        dest.writeString(this.number);
        dest.writeString(this.floor);
        dest.writeString(this.floors);
        dest.writeString(this.totalcost);
        dest.writeString(this.totalcost_base);

        dest.writeString(this.area_all);
        dest.writeString(this.area_living);
        dest.writeString(this.area_kitchen);
        dest.writeString(this.area_hall);
        dest.writeString(this.area);

        dest.writeString(this.subway);
        dest.writeString(this.address);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeString(this.case_title);

        dest.writeString(this.object_title);
        dest.writeString(this.date_completion);
        dest.writeString(this.completion_type);
        dest.writeByte((byte) (this.has_assignment != null && this.has_assignment ? 1 : 0));
        dest.writeByte((byte) (this.has_finished != null && this.has_finished ? 1 : 0));

        // The transient type flags go last. Writing them here is how they survive transfer, since
        // Gson skips them.
        dest.writeByte((byte) (this.commercial ? 1 : 0));
        dest.writeByte((byte) (this.isParking ? 1 : 0));
        dest.writeByte((byte) (this.isStorage ? 1 : 0));
    }

    /**
     * Конструктор.
     *
     * @param id                Уникальный идентификатор.
     * @param status_id         id статуса.
     * @param status            Статус.
     * @param status_color_rgb  Цвет статуса.
     * @param flat_image        Изображение квартиры.
     * @param floor_image       Изображение этажа.
     * @param view_window       Вид из окна.
     * @param entrance          Идентификатор подъезда.
     * @param section           Секция.
     * @param entrance_name     Наименование подъезда.
     * @param garage_section    Секция парковки.
     * @param car_lift          Признак наличия автоподъемника.
     * @param car_lift_price    Цена автоподъемника.
     * @param studio            Признак того, что это студия.
     * @param num_rooms         Количество комнат.
     * @param number            Номер квартиры.
     * @param floor             Этаж нахождения квартиры.
     * @param floors            Этажность.
     * @param totalcost         Цена квартиры.
     * @param totalcost_base    Базовая цена квартиры.
     * @param area_all          Общая площадь.
     * @param area_living       Жилая площадь.
     * @param area_kitchen      Площадь кухни.
     * @param area_hall         Площадь прихожей.
     * @param area              Площадь квартиры.
     * @param subway            Станция метро.
     * @param address           Адрес.
     * @param latitude          Широта.
     * @param longitude         Долгота.
     * @param case_title        Наименование корпуса.
     * @param object_title      Наименование объекта.
     * @param date_completion   Дата сдачи объекта.
     * @param completion_type   Тип срока сдачи корпуса.
     * @param has_assignment    Признак того, что возможна покупка по переуступке.
     */
    public FlatItem(String id, String status_id, String status, String status_color_rgb,
                    String flat_image, String floor_image, String view_window , String entrance,
                    String section, String entrance_name, String garage_section, Boolean car_lift,
                    String car_lift_price, Boolean studio, String num_rooms, String number,
                    String floor, String floors, String totalcost, String totalcost_base,
                    String area_all, String area_living, String area_kitchen, String area_hall,
                    String area, String subway, String address, String latitude, String longitude,
                    String case_title, String object_title, String date_completion,
                    String completion_type, Boolean has_assignment, Boolean has_finished) {
        // Sets id through the one-argument constructor. The three transient type flags keep their
        // default false, and reservedFlat stays null.
        this(id);
        this.status_id = status_id;
        this.status = status;
        this.status_color_rgb = status_color_rgb;
        this.flat_image = flat_image;
        this.floor_image = floor_image;
        this.view_window = view_window;
        this.entrance = entrance;
        this.section = section;
        this.entrance_name = entrance_name;
        this.garage_section = garage_section;
        this.car_lift = car_lift;
        this.car_lift_price = car_lift_price;
        this.studio = studio;
        this.num_rooms = num_rooms;
        this.number = number;
        this.floor = floor;
        this.floors = floors;
        this.totalcost = totalcost;
        this.totalcost_base = totalcost_base;
        this.area_all = area_all;
        this.area_living = area_living;
        this.area_kitchen = area_kitchen;
        this.area_hall = area_hall;
        this.area = area;
        this.subway = subway;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.case_title = case_title;
        this.object_title = object_title;
        this.date_completion = date_completion;
        this.completion_type = completion_type;
        this.has_assignment = has_assignment;
        this.has_finished = has_finished;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. The byte flags are turned
     * back into Boolean values that are never null.
     */
    protected FlatItem(Parcel in) {
        this.id = in.readString();
        this.status_id = in.readString();
        this.status = in.readString();
        this.status_color_rgb = in.readString();
        this.flat_image = in.readString();

        this.floor_image = in.readString();
        this.view_window = in.readString();
        this.entrance = in.readString();
        this.section = in.readString();
        this.entrance_name = in.readString();

        this.garage_section = in.readString();
        this.car_lift = in.readByte() != 0;
        this.car_lift_price = in.readString();
        this.studio = in.readByte() != 0;
        this.num_rooms = in.readString();

        this.number = in.readString();
        this.floor = in.readString();
        this.floors = in.readString();
        this.totalcost = in.readString();
        this.totalcost_base = in.readString();

        this.area_all = in.readString();
        this.area_living = in.readString();
        this.area_kitchen = in.readString();
        this.area_hall = in.readString();
        this.area = in.readString();

        this.subway = in.readString();
        this.address = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.case_title = in.readString();

        this.object_title = in.readString();
        this.date_completion = in.readString();
        this.completion_type = in.readString();
        this.has_assignment = in.readByte() != 0;
        this.has_finished = in.readByte() != 0;

        this.commercial = in.readByte() != 0;
        this.isParking = in.readByte() != 0;
        this.isStorage = in.readByte() != 0;
    }
}
