/*
 * Static helpers that push data into Android views, with no state of their own. Image URLs are
 * loaded through a shared Picasso instance from PicassoCache, PDF links into pager views, and HTML
 * strings into text. Card action buttons are keyed by CardButton type strings and the class of the
 * attached CardItem. Three methods must agree on these type strings: setCardButtonOnClick wires
 * the click, getCardButtonDrawable picks the icon and getCardButtonString picks the label. Dates
 * are converted between Date and dd/MM/yyyy text. Radio button ids are mapped to stored sex and
 * payment codes and back.
 */
package ru.bravilor.presentation.utils;

import es.voghdev.pdfviewpager.library.PDFViewPager;
import es.voghdev.pdfviewpager.library.RemotePDFViewPager;

import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;

import es.voghdev.pdfviewpager.library.remote.DownloadFile;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.MovementMethod;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.yandex.metrica.YandexMetrica;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import ru.alneria.sdk.coordinates.GeoPoint;
import ru.bravilor.R;
import ru.bravilor.data.building.model.remote.response.PromoItem;
import ru.bravilor.data.oldapi.base.Img;
import ru.bravilor.data.oldapi.base.PurchaseInterface;
import ru.bravilor.data.oldapi.response.Building;
import ru.bravilor.data.oldapi.response.CardButton;
import ru.bravilor.data.oldapi.response.CardItem;
import ru.bravilor.data.oldapi.response.Flat;
import ru.bravilor.data.oldapi.response.OldStory;
import ru.bravilor.data.oldapi.response.ReservationFields;
import ru.bravilor.data.oldapi.response.Trade;
import ru.bravilor.presentation.MainActivity;
import ru.bravilor.presentation.analytics.Analytics;
import ru.bravilor.presentation.analytics.AnalyticsEventKt;
import ru.bravilor.presentation.building.panorama.PanoramaActivity;
import ru.bravilor.presentation.building.webcam.WebCamActivity;
import ru.bravilor.presentation.ext.NavigationKt;
import ru.bravilor.presentation.map.MapState;
import ru.bravilor.presentation.myobjects.PaymentHistoryScreenDestination;
import ru.bravilor.presentation.myobjects.PaymentScheduleScreenDestination;
import ru.bravilor.presentation.utils.pdfpager.VerticalPdfViewPager;

import androidx.core.text.HtmlCompat;

public class BindingUtils {

    /**
     * Loads an image URL scaled to fit inside the view. The URL is first rewritten so thumbnail
     * path parts point at the larger variant; each replace swaps every occurrence, so
     * a/building-list-thumb/b.jpg becomes a/flat-layout-image/b.jpg. A null or empty string loads
     * a fixed drawable resource, center-cropped, so a recycled view never keeps an old image.
     */
    public static void setImageString(ImageView imageView, String imageString) {
        if (!TextUtils.isEmpty(imageString)) {
            // Swap thumbnail variants of the URL for the full-size image
            Uri imageUri = Uri.parse(imageString
                    .replace("bank_logo_small", "orig")
                    .replace("building-list-thumb", "flat-layout-image")
                    .replace("building-proccess-image", "flat-layout-image"));
            PicassoCache.getPicassoInstance(imageView.getContext()).load(imageUri).fit().centerInside().into(imageView);
        } else {
            PicassoCache.getPicassoInstance(imageView.getContext()).load(2131165343).fit().centerCrop().into(imageView);
        }
    }

    /**
     * Same URL rewriting and empty-string placeholder as setImageString. The only difference is
     * that a real URL is center-cropped to fill the view instead of fitted inside it.
     */
    public static void loadImage(ImageView imageView, String imageString) {
        if (!TextUtils.isEmpty(imageString)) {
            // Swap thumbnail variants of the URL for the full-size image
            Uri imageUri = Uri.parse(imageString
                    .replace("bank_logo_small", "orig")
                    .replace("building-list-thumb", "flat-layout-image")
                    .replace("building-proccess-image", "flat-layout-image"));
            PicassoCache.getPicassoInstance(imageView.getContext()).load(imageUri).fit().centerCrop().into(imageView);
        } else {
            PicassoCache.getPicassoInstance(imageView.getContext()).load(2131165343).fit().centerCrop().into(imageView);
        }
    }

    /**
     * A null Uri returns without touching the view, so whatever image it already shows stays in
     * place.
     */
    public static void setImageUri(ImageView imageView, Uri imageUri) {
        if (imageUri != null) {
            PicassoCache.getPicassoInstance(imageView.getContext()).load(imageUri).fit().centerCrop().into(imageView);
        }
    }

    /**
     * Prefers the story's preview image and falls back to its full image URL. When the story is
     * null or both strings are empty, nothing is loaded and the view keeps its current content.
     */
    public static void setImageDrawable(ImageView imageView, OldStory story) {
        if (story != null && (!TextUtils.isEmpty(story.getImage_preview()) || !TextUtils.isEmpty(story.getImageUrl()))) {
            String imageStr = "";
            if (!TextUtils.isEmpty(story.getImage_preview())) { // Используем уменьшенное изображение, если оно задано
                imageStr = story.getImage_preview();
            } else {
                imageStr = story.getImageUrl();
            }
            Uri imageUri = Uri.parse(imageStr);
            if (imageUri != null) {
                PicassoCache.getPicassoInstance(imageView.getContext()).load(imageUri).fit().centerInside().into(imageView);
            }
        }
    }

    /**
     * Nothing is loaded for a null Img or an empty URL, leaving the view unchanged.
     */
    public static void setImageDrawable(ImageView imageView, Img img) {
        if (img != null && !TextUtils.isEmpty(img.getImageUrl())) {
            Uri imageUri = Uri.parse(img.getImageUrl());
            if (imageUri != null) {
                PicassoCache.getPicassoInstance(imageView.getContext()).load(imageUri).fit().centerInside().into(imageView);
            }
        }
    }

    public static void setImageResource(ImageView imageView, int iconId) {
        imageView.setImageResource(iconId);
    }

    public static void setErrorMessage(TextInputLayout textInputLayout, String message) {
        textInputLayout.setError(message);
    }

    /**
     * Works only on the two pager view types and a non-null link; any other view is silently
     * ignored. The download runs in the background, and the adapter is attached only in onSuccess.
     * A failed download leaves the pager without an adapter, because onFailure and
     * onProgressUpdate do nothing.
     */
    public static void pdfLink(View view, String link) {
        if ((view instanceof VerticalPdfViewPager || view instanceof PDFViewPager) && link != null) {
            Uri linkUri = Uri.parse(link);
            DownloadFile.Listener callback = new DownloadFile.Listener() {
                @Override
                public void onSuccess(String localPath, String filename) {
                    // The adapter is given the last path segment of the link, so a link ending in
                    // /docs/plan.pdf yields plan.pdf. The localPath handed to the callback is not
                    // used.
                    PDFPagerAdapter pdfAdapter = new PDFPagerAdapter(view.getContext(), linkUri.getLastPathSegment());
                    if (view instanceof VerticalPdfViewPager) {
                        ((VerticalPdfViewPager) view).setAdapter(pdfAdapter);
                    } else {
                        ((PDFViewPager) view).setAdapter(pdfAdapter);
                    }
                }

                @Override
                public void onFailure(Exception exception) {

                }

                @Override
                public void onProgressUpdate(int downloadedLength, int totalLength) {

                }
            };
            // The task starts loading on construction and reports through the callback
            new RemotePDFViewPager(view.getContext(), link, callback);
        }
    }

    public static void setMovementMethod(TextView textView, MovementMethod movementMethod) {
        textView.setMovementMethod(movementMethod);
    }

    /**
     * A null source clears the text rather than leaving stale content. Legacy mode makes block
     * elements such as paragraphs produce blank lines between them.
     */
    public static void setHtmlText(TextView textView, String source) {
        if (source != null) {
            textView.setText(HtmlCompat.fromHtml(source, HtmlCompat.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setText("");
        }
    }

    /**
     * Attaches a click listener chosen by the button type; the type must be non-null, because a
     * switch on a String dereferences it. The item is read from cardButton.getObj() when the click
     * happens, not when the listener is bound. An unknown type sets no listener, so a recycled
     * view keeps whatever listener it had before.
     */
    public static void setCardButtonOnClick(View view, CardButton cardButton) {
        switch (cardButton.getType()) {
            case "payment_history":
                // Payment navigation goes through the activity's localNavController, so the view's
                // context must be a MainActivity or the cast throws. The trade id is packed into
                // the destination's argument bundle.
                view.setOnClickListener((v) -> {
                    CardItem item = cardButton.getObj();
                    if (item instanceof Trade) {
                        MainActivity activity = (MainActivity) view.getContext();
                        Bundle args = new PaymentHistoryScreenDestination.PaymentHistoryScreenArgs(((Trade) item).getTrade_id()).toArgumentsBundle();
                        NavigationKt.navigate(activity.localNavController, PaymentHistoryScreenDestination.INSTANCE.getRoute(), args, null, null);
                    }
                });
                break;
            case "payment_schedule":
                view.setOnClickListener((v) -> {
                    CardItem item = cardButton.getObj();
                    if (item instanceof Trade) {
                        MainActivity activity = (MainActivity) view.getContext();
                        Bundle args = new PaymentScheduleScreenDestination.PaymentScheduleScreenArgs(((Trade) item).getTrade_id()).toArgumentsBundle();
                        NavigationKt.navigate(activity.localNavController, PaymentScheduleScreenDestination.INSTANCE.getRoute(), args, null, null);
                    }
                });
                break;

            case "web_cam":
                // This case has no type check: any CardItem opens the web camera screen using its
                // id attribute, id and title.
                view.setOnClickListener((v) -> {
                    CardItem item = cardButton.getObj();
                    view.getContext().startActivity(WebCamActivity.makeIntentBuilding(view.getContext(), item.getIdAttribute(), item.getId(), item.getTitle()));
                });
                break;
            case "three_d":
                view.setOnClickListener((v) -> {
                    CardItem item = cardButton.getObj();
                    if (item instanceof Flat) {
                        // The item id is stored under the key returned by getIdAttribute() rather
                        // than a fixed key. The title extra uses the same string resource that
                        // getCardButtonString gives three_d buttons.
                        Intent intent = new Intent(view.getContext(), PanoramaActivity.class);
                        intent.putExtra(item.getIdAttribute(), item.getId());
                        intent.putExtra("title", view.getResources().getString(2131821774));
                        intent.putExtra("subtitle", item.getTitle());
                        intent.putExtra("url", ((Flat) item).getPano3d());
                        view.getContext().startActivity(intent);
                    }
                });
                break;
            case "parama":
                // Buildings and flats use different intent factories, each passing the item's own
                // panorama list. Items of other types do nothing on click.
                view.setOnClickListener(v -> {
                    CardItem item = cardButton.getObj();
                    if (item instanceof Building) {
                        Intent intent = PanoramaActivity.makeIntentPanoramaBuilding(view.getContext(), item.getId(), item.getTitle(), ((Building) item).getPanoramas());
                        view.getContext().startActivity(intent);
                    } else if (item instanceof Flat) {
                        Intent intent = PanoramaActivity.makeIntentPanoramaFlat(view.getContext(), item.getId(), item.getTitle(), ((Flat) item).getPanoramas());
                        view.getContext().startActivity(intent);
                    }
                });
                break;
            case "furnishing":
                // Every branch opens the same furnishing screen; the branches differ only in
                // analytics. A Building sends a tracked event with its id, a Flat reports a named
                // event, and a Trade sends none.
                view.setOnClickListener((v) -> {
                    CardItem item = cardButton.getObj();
                    if (item instanceof Building) {
                        Map<String, String> params = new HashMap<>();
                        params.put("ID ЖК из ИК", item.getId());
                        AnalyticsEventKt.track(Analytics.AnalyticsEvent.BUILDING_FURNISHING_CLICK, params);
                        Intent intent = MainActivity.Companion.makeIntentFurnishing(view.getContext());
                        view.getContext().startActivity(intent);
                    } else if (item instanceof Flat) {
                        YandexMetrica.reportEvent("page_descFlat_icon_Furniture");
                        Intent intent = MainActivity.Companion.makeIntentFurnishing(view.getContext());
                        view.getContext().startActivity(intent);
                    } else if (item instanceof Trade) {
                        Intent intent = MainActivity.Companion.makeIntentFurnishing(view.getContext());
                        view.getContext().startActivity(intent);
                    }
                });
                break;
            case "showroom":
                view.setOnClickListener((v) -> {
                    CardItem item = cardButton.getObj();
                    if (item instanceof Building) {
                        Intent intent = PanoramaActivity.makeIntentShowRoomBuilding(view.getContext(), item.getId(), item.getTitle(), ((Building) item).getShowroom());
                        view.getContext().startActivity(intent);
                    }
                    if (item instanceof Flat) {
                        Intent intent = PanoramaActivity.makeIntentShowRoomFlat(view.getContext(), item.getId(), item.getTitle(), ((Building) item).getShowroom());
                        view.getContext().startActivity(intent);
                    }
                });
                break;
            case "info":
                view.setOnClickListener((v) -> {
                    CardItem item = cardButton.getObj();
                    if (item instanceof Trade) {
                        Intent intent = MainActivity.makeIntentTradeInfo(view.getContext(), ((Trade) item).getTrade_id());
                        view.getContext().startActivity(intent);
                    }
                });
                break;
            case "construction":
                // The id passed on is parsed with Integer.parseInt, so a non-numeric id throws
                // NumberFormatException on click. A Trade uses its flat id instead of its own id.
                // The final boolean is true only for a Building.
                view.setOnClickListener((v) -> {
                    CardItem item = cardButton.getObj();
                    Intent intent;
                    if (item instanceof Building) {
                        Map<String, String> params = new HashMap<>();
                        params.put("ID ЖК из ИК", item.getId());
                        AnalyticsEventKt.track(Analytics.AnalyticsEvent.BUILDING_PROGRESS_CLICK, params);
                        intent = MainActivity.Companion.makeIntentConstruction(view.getContext(), Integer.parseInt(item.getId()), item.getObject_title(), true);
                        view.getContext().startActivity(intent);
                    } else if (item instanceof Flat) {
                        YandexMetrica.reportEvent("page_descFlat_icon_TimeLineBuilding");
                        intent = MainActivity.Companion.makeIntentConstruction(view.getContext(), Integer.parseInt(item.getId()), item.getObject_title(), false);
                        view.getContext().startActivity(intent);
                    } else if (item instanceof Trade) {
                        Intent construction = MainActivity.Companion.makeIntentConstruction(view.getContext(), Integer.parseInt(((Trade) item).getFlat_ik_id()), item.getObject_title(), false);
                        view.getContext().startActivity(construction);
                    }
                });
                break;
            case "on_map":
                // Analytics depends on the item type, but the map is opened for any item,
                // including a Trade. The map state carries a string resource as its header, the
                // item id and title, an empty string, null and an empty point list.
                view.setOnClickListener((v) -> {
                    CardItem item = cardButton.getObj();
                    if (item instanceof Building) {
                        Map<String, String> params = new HashMap<>();
                        params.put("ID ЖК из ИК", item.getId());
                        AnalyticsEventKt.track(Analytics.AnalyticsEvent.BUILDING_LOCATION_CLICK, params);
                    } else if (item instanceof Flat) {
                        YandexMetrica.reportEvent("page_descFlat_icon_Location");
                    }
                    Intent showMapIntent = MainActivity.Companion.makeIntentMapLocation(view.getContext(), new MapState.Show(view.getContext().getString(2131821438), item.getId(), item.getTitle(), "", null, new ArrayList<GeoPoint>()));
                    view.getContext().startActivity(showMapIntent);
                });
                break;
            case "video_review":
                // Setting even an empty listener makes the view clickable, but a click does
                // nothing.
                view.setOnClickListener((v) -> {
                });
                break;
        }
    }


    /**
     * When no icon matches the type, the current image is left as it is.
     */
    public static void setCardButtonImage(ImageView imageView, CardButton cardButton) {
        Integer cardButtonDrawable = getCardButtonDrawable(cardButton);
        if (cardButtonDrawable != null) {
            imageView.setImageResource(cardButtonDrawable);
        }
    }

    public static void setCardButtonContentDescription(ImageView imageView, CardButton cardButton) {
        Integer cardButtonString = getCardButtonString(cardButton);
        if (cardButtonString != null) {
            imageView.setContentDescription(imageView.getResources().getString(cardButtonString));
        }
    }

    /**
     * Trade items get a separate icon set with fewer types, so a Trade card whose type is only in
     * the second switch, such as furnishing, gets null. Types on_floor and three_d share one icon.
     * The method returns null for any unmatched type, and callers treat null as leaving the view
     * unchanged.
     */
    protected static Integer getCardButtonDrawable(CardButton cardButton) {
        Integer drawable = null;
        if (cardButton.getObj() instanceof Trade) {
            switch (cardButton.getType()) {
                case "construction":
                    drawable = 2131165619;
                    break;
                case "payment_history":
                    drawable = 2131165596;
                    break;
                case "payment_schedule":
                    drawable = 2131165597;
                    break;
                case "on_map":
                    drawable = 2131165622;
                    break;
                case "info":
                    drawable = 2131165621;
                    break;
                case "web_cam":
                    drawable = 2131165623;
                    break;
            }
        } else {
            switch (cardButton.getType()) {
                case "construction":
                    drawable = 2131165530;
                    break;
                case "finish":
                    drawable = 2131165546;
                    break;
                case "on_floor":
                case "three_d":
                    drawable = 2131165587;
                    break;
                case "parama":
                    drawable = 2131165634;
                    break;
                case "showroom":
                    drawable = 2131165627;
                    break;
                case "furnishing":
                    drawable = 2131165550;
                    break;
                case "on_map":
                    drawable = 2131165588;
                    break;
                case "video_review":
                    drawable = 2131165635;
                    break;
                case "web_cam":
                    drawable = 2131165638;
                    break;
            }
        }
        return drawable;
    }

    /**
     * The label depends only on the type, not on the item class, so Trade and non-Trade cards of
     * the same type get the same string. An unknown type returns null.
     */
    public static Integer getCardButtonString(CardButton cardButton) {
        Integer string = null;
        switch (cardButton.getType()) {
            case "video_review":
                string = 2131820649;
                break;
            case "showroom":
                string = 2131821709;
                break;
            case "furnishing":
                string = 2131821115;
                break;
            case "finish":
                string = 2131821043;
                break;
            case "web_cam":
                string = 2131821807;
                break;
            case "on_map":
                string = 2131821172;
                break;
            case "on_floor":
                string = 2131821437;
                break;
            case "three_d":
                string = 2131821774;
                break;
            case "parama":
                string = 2131821775;
                break;
            case "payment_history":
                string = 2131821479;
                break;
            case "payment_schedule":
                string = 2131821489;
                break;
            case "info":
                string = 2131820798;
                break;
            case "construction":
                string = 2131820793;
                break;
        }
        return string;
    }

    /**
     * Null counts as false, so the view becomes GONE rather than INVISIBLE and takes no layout
     * space.
     */
    public static void setVisibility(View view, Boolean visibility) {
        view.setVisibility(visibility != null && visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * Views other than TextInputEditText are ignored.
     */
    public static void selectDate(View view) {
        if (view instanceof TextInputEditText) {
            selectDate((TextInputEditText) view);
        }
    }

    /**
     * The picker opens on the date already typed in the field when it parses as dd/MM/yyyy, and on
     * the current date otherwise.
     */
    public static void selectDate(final TextInputEditText textView) {
        final Calendar calendar = Calendar.getInstance();
        Date date = null;
        if (textView.getText() != null) {
            date = textToDate(textView.getText().toString());
        }
        if (date != null) {
            calendar.setTime(date);
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(textView.getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                Locale localeRU = new Locale("ru", "RU");
                newDate.set(Calendar.YEAR, year);
                newDate.set(Calendar.MONTH, month);
                newDate.set(Calendar.DATE, dayOfMonth);
                textView.setText(new SimpleDateFormat("dd/MM/yyyy", localeRU).format(newDate.getTime()));
            }
        }, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        // Runs on every dismissal, both after a date is chosen and after cancel, and takes focus
        // off the field.
        datePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                textView.clearFocus();
            }
        });
        datePickerDialog.show();
    }

    /**
     * Uses the same dd/MM/yyyy pattern that textToDate parses, so its output can be read back. A
     * null date gives an empty string.
     */
    public static String dateToText(Date date) {
        Locale localeRU = new Locale("ru", "RU");
        SimpleDateFormat dateFormatClient = new SimpleDateFormat("dd/MM/yyyy", localeRU);
        String dateString = "";
        if (date != null) {
            dateString = dateFormatClient.format(date);
        }
        return dateString;
    }

    /**
     * The pattern uses dots and a time part, so textToDate cannot parse this output and would
     * return null for it. A null date gives an empty string.
     */
    public static String dateTimeToText(Date date) {
        Locale localeRU = new Locale("ru", "RU");
        SimpleDateFormat dateFormatClient = new SimpleDateFormat("dd.MM.yyyy, HH:mm", localeRU);
        String dateString = "";
        if (date != null) {
            dateString = dateFormatClient.format(date);
        }
        return dateString;
    }

    /**
     * Returns null when the text does not match dd/MM/yyyy. The text must be non-null, because
     * parse throws a NullPointerException that is not caught here. SimpleDateFormat is lenient by
     * default, so an out-of-range day rolls over: 31/02 of a year becomes early March instead of
     * failing.
     */
    public static Date textToDate(String text) {
        DateFormat formatter;
        Date startDate = null;
        Locale localeRU = new Locale("ru", "RU");
        formatter = new SimpleDateFormat("dd/MM/yyyy", localeRU);
        try {
            startDate = formatter.parse(text);
        } catch (ParseException e) {
        }
        return startDate;
    }

    /**
     * Picks one of three colours: one for a purchase reserved by someone else, one for a purchase
     * reserved by the user, and one for any other status. The status must be non-null, because
     * equals is called on it.
     */
    public static void setBackgroundColor(View view, PurchaseInterface purchase) {
        if (purchase.getStatus().equals(PurchaseInterface.STATUS_RESERVED_BY_OTHER)) {
            view.setBackgroundColor(view.getContext().getResources().getColor(2131034333));
        } else if (purchase.getStatus().equals(PurchaseInterface.STATUS_RESERVED)) {
            view.setBackgroundColor(view.getContext().getResources().getColor(2131034332));
        } else {
            view.setBackgroundColor(view.getContext().getResources().getColor(2131034316));
        }
    }

    /**
     * Any id other than the two sex buttons returns null.
     */
    public static String buttonIdToSex(int buttonId) {
        String sex = null;
        switch (buttonId) {
            case R.id.sexMale:
                sex = "M";
                break;
            case R.id.sexFemale:
                sex = "F";
                break;

        }
        return sex;
    }

    /**
     * Inverse of buttonIdToSex. Null or any other code returns -1, boxed into the Integer result.
     */
    public static Integer sexToButtonId(String sex) {
        int buttonId = -1;
        if (sex != null) {
            if (sex.equals("M")) {
                buttonId = R.id.sexMale;
            } else if (sex.equals("F")) {
                buttonId = R.id.sexFemale;
            }
        }
        return buttonId;
    }

    /**
     * Every call reports an analytics event, even when the id matches no payment button and the
     * type is null. The JSON gets one property, set to true and keyed by the mapped action, only
     * when ReservationFields.possibleType has an entry for the type; otherwise the event is sent
     * with no properties.
     */
    public static String buttonIdToPaymentType(int buttonId) {
        String paymentType = null;
        switch (buttonId) {
            case R.id.payType100:
                paymentType = "full";
                break;
            case R.id.payTypeInstallment:
                paymentType = "installment";
                break;
            case R.id.payTypeMortgage:
                paymentType = "mortgage";
                break;
        }
        JsonObject json = new JsonObject();
        String action = ReservationFields.possibleType.get(paymentType);
        if (action != null) {
            json.addProperty(action, true);
        }
        YandexMetrica.reportEvent("page_booking_select_MethodPayment", json.toString());
        return paymentType;
    }

    /**
     * Inverse of buttonIdToPaymentType, but it sends no analytics. Null or an unknown code returns
     * -1.
     */
    public static Integer paymentTypeToButtonId(String paymentType) {
        int buttonId = -1;
        if (paymentType != null) {
            switch (paymentType) {
                case "full":
                    buttonId = R.id.payType100;
                    break;
                case "installment":
                    buttonId = R.id.payTypeInstallment;
                    break;
                case "mortgage":
                    buttonId = R.id.payTypeMortgage;
                    break;
            }
        }
        return buttonId;
    }

    public static void setPromoItemButtonOnClick(View view, PromoItem promoItem) {
        // A click always tracks a banner event keyed by the building name, then opens the chat.
        // The prefilled message is picked by which fields are non-empty: both fields use a
        // two-argument template, and either one alone uses its own single-argument template. When
        // both are empty no message extra is added, and the chat opens with no text.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, String> params = new HashMap<>();
                params.put("ID ЖК из ИК", promoItem.getBuilding_name());
                AnalyticsEventKt.track(Analytics.AnalyticsEvent.BUILDING_BANNER_CLICK, params);
                Intent intent = MainActivity.makeChatIntent(view.getContext());
                if (!TextUtils.isEmpty(promoItem.getName()) && !TextUtils.isEmpty(promoItem.getBuilding_name())) {
                    intent.putExtra("message", view.getResources().getString(2131821535, promoItem.getName(), promoItem.getBuilding_name()));
                } else if (!TextUtils.isEmpty(promoItem.getName())) {
                    intent.putExtra("message", view.getResources().getString(2131821536, promoItem.getName()));
                } else if (!TextUtils.isEmpty(promoItem.getBuilding_name())) {
                    intent.putExtra("message", view.getResources().getString(2131821537, promoItem.getBuilding_name()));
                }
                view.getContext().startActivity(intent);
            }
        });
    }

}
