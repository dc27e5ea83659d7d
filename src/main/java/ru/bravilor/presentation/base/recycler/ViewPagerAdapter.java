/*
 * Supplies ViewPager pages from a private list of Img entries, inflating one layout per page and
 * loading its image through Picasso, or a stub drawable when the URL is null or empty. The page at
 * position 0 can carry a shared-element transition name, and the activity's postponed enter
 * transition is released once that page's image load succeeds or fails. Tapping any page unlocks
 * the activity's orientation and opens a full-screen viewer over the same list, which loads larger
 * images with Coil and moves the pager to whatever image the viewer shows. The viewer builder
 * lives in a field from the first tap until dismissal, when it is cleared and the activity is
 * locked to portrait again. updateImages and addImages change the list in place and notify the
 * pager.
 */
package ru.bravilor.presentation.base.recycler;

import com.stfalcon.imageviewer.StfalconImageViewer;

import coil.Coil;
import coil.request.ImageRequest;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.yandex.metrica.YandexMetrica;

import java.util.ArrayList;
import java.util.List;

import ru.bravilor.R;
import ru.bravilor.data.oldapi.base.Img;
import ru.bravilor.presentation.utils.PicassoCache;

import com.squareup.picasso.Callback;
import com.stfalcon.imageviewer.listeners.OnDismissListener;
import com.stfalcon.imageviewer.listeners.OnImageChangeListener;
import com.stfalcon.imageviewer.loader.ImageLoader;

public class ViewPagerAdapter extends PagerAdapter {

    private Context context;

    // list of images to be used in the ViewPager
    private List<Img> imageUrls;

    /**
     * Null until the first tap and again after each dismiss; getViewer exposes it.
     */
    private StfalconImageViewer.Builder<Img> viewer;
    /**
     * True selects CENTER_CROP and false selects CENTER_INSIDE, but only for pages with a URL; the
     * stub drawable is always fit and centre-cropped.
     */
    private boolean crop;


    /**
     * Applied only to the page at position 0; null or empty means no transition name and no load
     * callback.
     */
    private String transitionName;
    /**
     * Reported to YandexMetrica on each image tap; null skips the report.
     */
    private String yandexMetricaEventName;

    /**
     * instantiateItem returns the inflated page view itself as the page key, so identity
     * comparison is enough.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Copies the given entries into a new ArrayList, so later changes to the caller's list do not
     * reach the adapter; a null list gives an empty pager.
     */
    public ViewPagerAdapter(Context context, List<? extends Img> imageUrls, boolean crop) {
        this.context = context;
        this.imageUrls = new ArrayList<>();
        if (imageUrls != null) {
            this.imageUrls.addAll(imageUrls);
        }
        this.crop = crop;
    }

    /**
     * Both extra values may be null, which turns off the first-page transition and the tap event
     * respectively.
     */
    public ViewPagerAdapter(Context context, List<? extends Img> imageUrls, boolean crop, String transitionName, String yandexMetricaEventName) {
        this(context, imageUrls, crop);
        this.transitionName = transitionName;
        this.yandexMetricaEventName = yandexMetricaEventName;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added, which is also the key passed back here as
        // object.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public String getPageTitle(int position) {
        // Falls back to the image_n string when the entry is null or its title is empty; for
        // position 2 the string is formatted with 3.
        Img img = imageUrls.get(position);
        String title = img != null ? img.getImageTitle() : "";
        if (TextUtils.isEmpty(title))
            title = context.getString(R.string.image_n, position + 1);

        return title;
    }

    public String getPageDescription(int position) {
        Img img = imageUrls.get(position);
        // Gives an empty string for a null entry, but an entry's own description is returned as is
        // and may be null.
        String description = img != null ? img.getImageDescription() : "";
        return description;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // Unlike the title lookups, this assumes the entry is non-null; a null URL gets the stub.
        boolean fromWidow = imageUrls.get(position).isFromWidow();

        String url = imageUrls.get(position).getImageUrl();
        // Both thumbnail path segments are swapped for the 640x352 size; the null check keeps
        // replace from being called on null.
        if (url != null) {
            url = url.replace("building-list-thumb", "640x352");
            url = url.replace("building-proccess-image", "640x352");
        }
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false because the view is added to the container explicitly
        // at the end.
        View view = layoutInflater.inflate(R.layout.layout_with_label, container, false);
        final ImageView pagerImage = view.findViewById(R.id.image);

        ExtendedFloatingActionButton fab = view.findViewById(R.id.fab);
        // The floating button is shown only for entries whose isFromWidow is true.
        if (fromWidow) {
            fab.setVisibility(View.VISIBLE);
        } else {
            fab.setVisibility(View.GONE);
        }

        Callback imageLoadCallback = null;

        // Every page other than the first, or any page when no transition name is set, passes a
        // null callback to Picasso.
        if (!TextUtils.isEmpty(transitionName) && position == 0) {
            pagerImage.setTransitionName(transitionName);

            imageLoadCallback = new Callback() {
                @Override
                public void onSuccess() {
                    // Success and failure both release the transition, so the activity is not left
                    // waiting on a failed load.
                    scheduleStartPostponedTransition(pagerImage);
                }

                @Override
                public void onError(Exception e) {
                    scheduleStartPostponedTransition(pagerImage);
                }
            };
        }

        // TextUtils.isEmpty treats null and "" alike, so both fall through to the stub drawable.
        if (!TextUtils.isEmpty(url)) {
            if (crop) {
                pagerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                PicassoCache.getPicassoInstance(context)
                        .load(url)
                        .noFade()
                        .into(pagerImage, imageLoadCallback);
            } else {
                pagerImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                PicassoCache.getPicassoInstance(context)
                        .load(url)
                        .noFade()
                        .into(pagerImage, imageLoadCallback);
            }
        } else {
            PicassoCache.getPicassoInstance(context)
                    .load(R.drawable.fragment_flats_stub)
                    .fit()
                    .centerCrop()
                    .into(pagerImage, imageLoadCallback);
        }

        TypedValue outValue = new TypedValue();
        // Resolves the theme's selectableItemBackground into outValue.resourceId so the tappable
        // image shows touch feedback.
        context.getTheme()
                .resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        pagerImage.setBackgroundResource(outValue.resourceId);

        // Uses the same title fallback as getPageTitle, so every page gets a non-empty
        // description.
        pagerImage.setContentDescription(getPageTitle(position));
        pagerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yandexMetricaEventName != null) {
                    YandexMetrica.reportEvent(yandexMetricaEventName);
                }

                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

                // A null builder means no viewer has been opened since the last dismiss, so a new
                // one is built with the tapped position as its start.
                if (viewer == null) {
                    viewer = new StfalconImageViewer.Builder<>(context, imageUrls, new ImageLoader<Img>() {
                        @Override
                        public void loadImage(ImageView imageView, Img image) {
                            String imageUrl = image.getImageUrl();
                            // A page without a URL has nothing to load in the viewer either.
                            if (imageUrl == null) return;
                            // The viewer asks for the larger "fancy" size in place of the
                            // thumbnail segments rather than the 640x352 pager size.
                            imageUrl = imageUrl.replace("building-list-thumb", "fancy");
                            imageUrl = imageUrl.replace("building-proccess-image", "fancy");

                            Coil
                                    .imageLoader(context)
                                    .enqueue(new ImageRequest.Builder(context)
                                            .data(imageUrl)
                                            .target(imageView)
                                            .build());
                        }
                    }).withImageChangeListener(new OnImageChangeListener() {
                        @Override
                        public void onImageChange(int position) {
                            // Keeps the pager on the image shown in the viewer; any exception,
                            // such as from a container that is not a ViewPager, is swallowed.
                            try {
                                ((ViewPager) container).setCurrentItem(position);
                            } catch (Exception e) {
                                // ignored
                            }
                        }
                    }).withHiddenStatusBar(false)
                            .withStartPosition(position)
                            .withBackgroundColorResource(R.color.colorPrimary)
                            .withDismissListener(new OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    // Clearing the builder makes the next tap build a fresh viewer
                                    // at the tapped position.
                                    viewer = null;
                                    ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                }
                            });
                } else {
                    viewer.build().updateImages(imageUrls);
                }

                viewer.show();
            }
        });

        // Added here and removed in destroyItem; the returned view is the key isViewFromObject
        // compares.
        container.addView(view);
        return view;
    }

    /**
     * Waits for the next pre-draw pass so the image has been laid out before the enter transition
     * starts. The listener removes itself so it runs once, and the view's context must be an
     * Activity or the cast throws.
     */
    private void scheduleStartPostponedTransition(final View imageView) {
        ViewTreeObserver viewTreeObserver = imageView.getViewTreeObserver();
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                ((Activity) imageView.getContext()).startPostponedEnterTransition();
                return true;
            }
        });
    }

    public StfalconImageViewer.Builder<Img> getViewer() {
        // Null before the first tap and after each dismiss.
        return viewer;
    }

    /**
     * Replaces the contents of the existing list rather than swapping in a new one; null just
     * clears it. The pager is notified even when nothing changed.
     */
    public void updateImages(List<? extends Img> imageUrls) {
        this.imageUrls.clear();
        if (imageUrls != null) {
            this.imageUrls.addAll(imageUrls);
        }
        notifyDataSetChanged();
    }

    /**
     * When checkDuplications is true, each entry is checked with contains against the growing
     * list, so repeats inside the new list are dropped too: existing [A] plus [A, B, B] adds only
     * B. The pager is notified only if at least one entry was added, and a null list throws
     * NullPointerException.
     */
    public void addImages(List<? extends Img> imageUrls, boolean checkDuplications) {
        boolean hasAddedSomething = false;
        for (Img newImage : imageUrls) {
            if (!checkDuplications || !this.imageUrls.contains(newImage)) {
                this.imageUrls.add(newImage);
                hasAddedSomething = true;
            }
        }

        if (hasAddedSomething) {
            notifyDataSetChanged();
        }
    }
}
