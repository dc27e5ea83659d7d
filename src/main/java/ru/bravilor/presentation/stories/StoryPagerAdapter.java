/*
 * Supplies ViewPager pages for a story gallery, with one inflated image page per Img, loading each
 * picture through the shared Picasso instance. The image list and a parallel list of completion
 * flags are copied in at construction and refreshed by updateData. Each page's load callback marks
 * its position finished and hides the StoriesView preloader. It does this on success and on error
 * alike, and resumes the stories view when that page is the one showing. getImageLoaded lets
 * callers ask whether a page's load has finished.
 */
package ru.bravilor.presentation.stories;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import ru.bravilor.R;
import ru.bravilor.data.oldapi.base.Img;
import ru.bravilor.presentation.utils.PicassoCache;
import ru.bravilor.presentation.widgets.StoriesView;

import com.squareup.picasso.Callback;

public class StoryPagerAdapter extends PagerAdapter {
    private Context context;
    private List<Img> imageUrls;
    private boolean crop = false;
    private StoriesView storiesView;
    /**
     * Indexed like imageUrls; an entry turns true from either Picasso callback.
     */
    private List<Boolean> loaded;  // Завершена ли загрузка фото (успешно или с ошибкой)

    /**
     * Copies the list, so later changes to the caller's list do not reach the pager; a null list
     * gives zero pages, and every copied position starts as not loaded.
     */
    public StoryPagerAdapter(Context context, List<? extends Img> imageUrls, boolean crop, StoriesView storiesView) {
        this.context = context;
        this.storiesView = storiesView;
        this.imageUrls = new ArrayList<>();
        this.loaded = new ArrayList<>();
        if (imageUrls != null) {
            this.imageUrls.addAll(imageUrls);
            for (int i = 0; i < this.imageUrls.size(); i++) {
                loaded.add(i, false);
            }
        }
        this.crop = crop;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity
        // comparison is enough.
        return view == object;
    }

    public boolean getImageLoaded(int position) {
        // True means the load finished, not that it succeeded; a position beyond the flags list
        // throws IndexOutOfBoundsException.
        return loaded.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // Inflated without a parent so the view can be added to the container explicitly below and
        // removed again by destroyItem.
        View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.story_pager_item_layout, null, false);
        Img img = imageUrls.get(position);
        ImageView imageView = itemView.findViewById(R.id.original_image);
        String imageUrl = img.getImageUrl();
        // Both outcomes are handled alike, so a failed picture releases the preloader just as a
        // loaded one does; resume fires only if this page is current, e.g. page 2 finishing while
        // page 3 is shown changes only page 2's flag.
        Callback callback = new Callback() {
            @Override
            public void onSuccess() {
                storiesView.hidePreloader();
                loaded.set(position, true);
                if (storiesView.getGalleryCurrentItem() == position) {
                    storiesView.resume();
                }
            }

            @Override
            public void onError(Exception e) {
                storiesView.hidePreloader();
                loaded.set(position, true);
                if (storiesView.getGalleryCurrentItem() == position) {
                    storiesView.resume();
                }
            }
        };

        if (!TextUtils.isEmpty(imageUrl)) {

            // crop fills the page with centerCrop, cutting off edges; otherwise centerInside shows
            // the whole picture with margins.
            if (crop) {
                PicassoCache.getPicassoInstance(context)
                        .load(imageUrl)
                        .fit().centerCrop().into(imageView, callback);
            } else {
                PicassoCache.getPicassoInstance(context)
                        .load(imageUrl)
                        .fit().centerInside().into(imageView, callback);
            }
        } else {
            // An empty or null URL loads the error drawable instead; the callback still runs, so
            // this position is marked finished too.
            PicassoCache.getPicassoInstance(context)
                    .load(R.drawable.photo_error)
                    .fit().centerInside().into(imageView, callback);
        }
        imageView.setContentDescription(getPageTitle(position));
        container.addView(itemView);
        return itemView;
    }

    public void updateData(List<? extends Img> imageUrls, boolean crop) {
        this.crop = crop;
        this.imageUrls.clear();
        if (imageUrls != null) {
            this.imageUrls.addAll(imageUrls);
        }
        // Flags are only appended, never cleared: after shrinking from 5 items to 3 the list keeps
        // 5 entries, and a position already marked finished stays true for the new data.
        while (loaded.size() < this.imageUrls.size()) {
            loaded.add(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public String getPageTitle(int position) {
        String imageTitle;

        Img img = imageUrls.get(position);
        if (img != null)
            imageTitle = img.getImageTitle();
        else
            imageTitle = "";

        // A null item or an empty title falls back to the numbered string resource with a 1-based
        // index, e.g. position 0 gives number 1; the result also serves as the page's content
        // description.
        if (TextUtils.isEmpty(imageTitle)) {
            return context.getString(R.string.gallery_image_view_content_description, (position + 1));
        } else {
            return imageTitle;
        }
    }
}
