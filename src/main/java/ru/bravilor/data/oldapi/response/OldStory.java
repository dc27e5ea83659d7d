/*
 * Represents one story item from the API: display text, colours, button and visibility settings,
 * optional child stories, and a target. getIntent turns the target into an Android Intent. A
 * building GUID or numeric id opens the building screen and records an analytics event. Otherwise
 * the URL is classified by which configured base it contains and routed to an in-app screen, a
 * reservation screen or the browser. Equality and hashing rest on the id alone.
 */
package ru.bravilor.data.oldapi.response;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.bravilor.R;
import ru.bravilor.data.oldapi.base.ImgWithIntent;
import ru.bravilor.presentation.MainActivity;
import ru.bravilor.presentation.analytics.Analytics;
import ru.bravilor.presentation.analytics.AnalyticsEventKt;
import ru.bravilor.presentation.intents.IntentForwardingActivity;

public class OldStory implements ImgWithIntent {

	/**
	 * Two stories are equal when their ids match, whatever their other fields hold. hashCode
	 * unboxes the id, so both ids must be non-null.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (obj instanceof OldStory) {
			final OldStory toCompare = (OldStory)obj;
			return toCompare.hashCode() == hashCode();
		} else {
			return false;
		}
	}

	public String getAction_button_label() {
		return action_button_label;
	}

	public String getColor_bottom() {
		return color_bottom;
	}

	public String getColor_btn() {
		return color_btn;
	}

	public String getColor_btn_text() {
		return color_btn_text;
	}

	public String getColor_up() {
		return color_up;
	}

	public String getHeader() {
		return header;
	}

	public Boolean getHide_action_button() {
		return hide_action_button;
	}

	public Boolean getHide_message_button() {
		return hide_message_button;
	}

	public Boolean getHide_share_button() {
		return hide_share_button;
	}

	public Integer getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	/**
	 * Stories carry no description, so this is always empty.
	 */
	@Override
	public String getImageDescription() {
		return "";
	}

	@Override
	public String getImageTitle() {
		return header;
	}

	@Override
	public String getImageUrl() {
		return image;
	}

	public String getImage_preview() {
		return image_preview;
	}

	/**
	 * When there are no children, a new list is built on each call, so changes to that list do not
	 * reach the story.
	 */
	public List<OldStory> getImages() {
		// A story with no child images shows as a one-item list holding itself; a null images list
		// counts as empty.
		return this.images != null && this.images.size() > 0 ? images
				: new ArrayList<OldStory>() {
					{
						add(OldStory.this);
					}
		};
	}

	/**
	 * The checks go in priority order: GUID, then numeric id, then URL, so a GUID wins when both
	 * ids are set. It returns null when none of the three is present. The third argument to
	 * makeIntentBuilding is false for a GUID and true for a numeric id.
	 */
	@Override
	public Intent getIntent(Context context) {
		Intent ret = null;
		if (object_guid != null) {
			final Map<String, String> pr = new HashMap<>();
			pr.put("ID ЖК из ИК", object_guid);
			AnalyticsEventKt.track(Analytics.AnalyticsEvent.BUILDING_OPEN, pr);

			ret = MainActivity.Companion.makeIntentBuilding(context, object_guid, false, true);
		} else if (object_id != null) {
			final Map<String, String> pr = new HashMap<>();
			pr.put("ID ЖК из ИК", object_id.toString());
			AnalyticsEventKt.track(Analytics.AnalyticsEvent.BUILDING_OPEN, pr);

			ret = MainActivity.Companion.makeIntentBuilding(context, object_id.toString(), true, true);
		} else if (!TextUtils.isEmpty(url)) {
			ret = processIntent(context);
		} else {
			ret = null;
		}
		return ret;
	}

	public String getLink() {
		return link;
	}

	public Integer getObject_id() {
		return object_id;
	}

	public Boolean getShow_guest() {
		return show_guest;
	}

	public Boolean getShow_logged() {
		return show_logged;
	}

	public Boolean getShow_on_first_visit() {
		return show_on_first_visit;
	}

	public Integer getSort() {
		return sort;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	@Override
	public int hashCode() {
		return id;
	}

	@Override
	public Boolean isFromWidow() {
		return false;
	}

	public void setAction_button_label(String action_button_label) {
		this.action_button_label = action_button_label;
	}

	public void setColor_bottom(String color_bottom) {
		this.color_bottom = color_bottom;
	}

	public void setColor_btn(String color_btn) {
		this.color_btn = color_btn;
	}

	public void setColor_btn_text(String color_btn_text) {
		this.color_btn_text = color_btn_text;
	}

	public void setColor_up(String color_up) {
		this.color_up = color_up;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public void setHide_action_button(Boolean hide_action_button) {
		this.hide_action_button = hide_action_button;
	}

	public void setHide_message_button(Boolean hide_message_button) {
		this.hide_message_button = hide_message_button;
	}

	public void setHide_share_button(Boolean hide_share_button) {
		this.hide_share_button = hide_share_button;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setImage_preview(String image_preview) {
		this.image_preview = image_preview;
	}

	public void setImages(List<OldStory> images) {
		this.images = images;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setObject_id(Integer object_id) {
		this.object_id = object_id;
	}

	public void setShow_guest(Boolean show_guest) {
		this.show_guest = show_guest;
	}

	public void setShow_logged(Boolean show_logged) {
		this.show_logged = show_logged;
	}

	public void setShow_on_first_visit(Boolean show_on_first_visit) {
		this.show_on_first_visit = show_on_first_visit;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Disables the forwarding activity component before building the ACTION_VIEW intent. The
	 * change is stored by PackageManager and lasts until another state is set. The intent is only
	 * built here, not started.
	 */
	private Intent openInBrowser(Context context, String url) {
		setDeepLinkingState(context, PackageManager.COMPONENT_ENABLED_STATE_DISABLED);

		try {
			return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		} catch (ActivityNotFoundException e) {
			return null;
		}
	}

	/**
	 * otherPart is the URL with the site base removed. The listed prefixes and sections open in
	 * the browser. Because the check order matters, "comparison/flats" goes to the browser while
	 * plain "comparison" opens the comparison tab. "favorites" opens the cart tab, and every other
	 * path falls through to the browser.
	 */
	private Intent processBuildingsUrl(Context context, String url, String otherPart) {
		if (otherPart.startsWith("rent")
				|| otherPart.startsWith("comparison/flats")
				|| otherPart.startsWith("oftenseen")
				|| otherPart.startsWith("budget")
				|| otherPart.startsWith("new")
				||
				otherPart.startsWith("search/") ||
				otherPart.contains("/around/")
				|| otherPart.contains("/finish")
				|| otherPart.contains("/images")
				|| otherPart.contains("/videoxcursion")
				|| otherPart.contains("/clientadvantage")
				|| otherPart.contains("/feedback")
				|| otherPart.contains("/related")) {
			return openInBrowser(context, url);
		} else {
			if (otherPart.contains("/flats/flat/")) {
				final String[] firstc = otherPart.split("\\?");
				firstc[0].split("/");
				return openInBrowser(context, url);
			} else {
				if (otherPart.startsWith("comparison") || otherPart.startsWith("viewed")) {
					// Мои объекты
					Intent intent = MainActivity.Companion.makeIntentMyObjects(context);
					if (otherPart.startsWith("comparison")) {
						intent.putExtra("tab", "comparison");
					} else if (otherPart.startsWith("viewed")) {
						intent.putExtra("tab", "viewed");
					}
					return intent;
				} else if (otherPart.startsWith("favorites")) {
					// Корзина
					Intent intent = MainActivity.Companion.makeIntentMyObjects(context);
					intent.putExtra("tab", "cart");
					return intent;
				}
				if (!TextUtils.isEmpty(otherPart)) {
					final String[] parts = otherPart.split("\\?")[0].split("/");
					if (parts.length > 0) {
						final String first = parts[0];
						if (parts.length > 1) {
							final String second = parts[1];
						}
					}
				}
				return openInBrowser(context, url);
			}
		}
	}

	/**
	 * Each screen is picked by an exact match against a string resource. Only the text link uses
	 * contains, and it passes the whole remainder on. It is checked after the exact matches, and
	 * anything unmatched opens the plain main activity.
	 */
	private Intent processInAppUrl(Context context, String otherPart) {
		Intent intent = null;

		if (otherPart.equals(context.getString(R.string.deeplink_myobjects))) {
			intent = MainActivity.Companion.makeIntentMyObjects(context);
		} else if (otherPart.equals(context.getString(R.string.deeplink_allobjects))) {
			intent = new Intent(context, MainActivity.class);
		} else if (otherPart.equals(context.getString(R.string.deeplink_profile))) {
			intent = MainActivity.Companion.makeIntentProfile(context);
		} else if (otherPart.equals(context.getString(R.string.deeplink_chat))) {
			intent = MainActivity.makeChatIntent(context);
		} else if (otherPart.equals(context.getString(R.string.deeplink_credit_rating))) {
			intent = MainActivity.Companion.makeIntentCreditRating(context);
		} else if (otherPart.contains(context.getString(R.string.deeplink_text))) {
			intent = MainActivity.makeIntentText(context, otherPart);
		} else {
			intent = new Intent(context, MainActivity.class);
		}

		return intent;
	}

	/**
	 * The bases are tried in order (app link, then site, then personal account), so a URL that
	 * contains several of them goes to the first match. replaceAll treats each base as a regular
	 * expression, so any dots in it match any character, and every occurrence is removed, not just
	 * a prefix.
	 */
	private Intent processIntent(final Context context) {
		Intent intent;
		if (url != null) {
			final String myAppContext = context.getString(R.string.app_link);
			final String io = context.getString(R.string.urotip_base_url);
			final String lk = context.getString(R.string.urotip_lk_url);
			if (url.contains(myAppContext)) {
				intent = processInAppUrl(context, url.replaceAll(myAppContext, ""));
			} else if (url.contains(io)) {
				intent = processBuildingsUrl(context, url, url.replaceAll(io, ""));
			} else if (url.contains(lk)) {
				intent = processLkUrl(context, url, url.replaceAll(lk, ""));
			} else {
				intent = openInBrowser(context, url);
			}
		} else {
			intent = startFallBackActivity(context);
		}
		return intent;
	}

	/**
	 * Only a remainder exactly of the form "booking/<digits>/payment-type" opens a reservation.
	 * For example, "booking/123/payment-type" gives flat id "123". Digits too large for an int,
	 * such as 99999999999, throw NumberFormatException, which is caught and turns into null. Any
	 * other path opens the browser.
	 */
	private Intent processLkUrl(Context context, String url, String otherPart) {
		Intent intent;

		String pattern = "^booking/(\\d+)/payment-type$";

		if (otherPart.matches(pattern)) {
			Pattern r = Pattern.compile("booking/(\\d+)/payment-type");

			Matcher m = r.matcher(otherPart);
			if (m.find()) {
				try {
					Integer flatId = Integer.valueOf(Integer.parseInt(m.group(1)));

					return MainActivity.makeIntentReservation(context, flatId.toString());
				} catch (NumberFormatException e) {
					return null;
				}
			} else {
				return null;
			}
		} else {
			intent = openInBrowser(context, url);
		}

		return intent;
	}

	private void setDeepLinkingState(Context context, int state) {
		ComponentName p = new ComponentName(context.getPackageName(), IntentForwardingActivity.class.getName());
		PackageManager pm = context.getApplicationContext().getPackageManager();
		// DONT_KILL_APP applies the component change without stopping the app's process.
		pm.setComponentEnabledSetting(p, state, PackageManager.DONT_KILL_APP);
	}

	/**
	 * Protected so a subclass can supply another fallback. It only builds the intent and does not
	 * start it.
	 */
	protected Intent startFallBackActivity(Context context) {
		return new Intent(context, MainActivity.class);
	}

	private Integer id;
	private String object_guid;
	private Integer object_id;
	private Integer sort;
	private String header;
	private String title;
	private String image;
	private String image_preview;
	private String link;
	private String url;
	private String color_up;
	private String color_bottom;
	private Boolean hide_share_button;
	private Boolean hide_action_button;
	private String action_button_label;
	private String color_btn_text;
	private String color_btn;
	private Boolean show_on_first_visit;
	private Boolean show_guest;
	private Boolean show_logged;
	private Boolean hide_message_button;
	/**
	 * Child stories shown in place of this one; getImages falls back to a list holding only this
	 * story when this is null or empty.
	 */
	private List<OldStory> images;

	public OldStory(Integer id) {
		super();
		this.id = id;
	}
}
