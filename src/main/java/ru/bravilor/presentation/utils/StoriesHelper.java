/*
 * Filters a story list for the current visitor and answers position queries over the filtered
 * list. Filtering reads the login state and reruns on each setStories. It refills the same list
 * object, so a list returned earlier by getFilteredStories changes with it.
 */
package ru.bravilor.presentation.utils;

import java.util.ArrayList;
import java.util.List;

import ru.bravilor.data.local.preferences.SharedPreferencesHelper;
import ru.bravilor.data.oldapi.response.OldStory;

public class StoriesHelper {
    List<OldStory> stories;
    List<OldStory> filteredStories = new ArrayList<>();
    boolean keepFirstLaunch;
    SharedPreferencesHelper sp;

    public StoriesHelper(List<OldStory> stories, boolean keepFirstLaunch, SharedPreferencesHelper sp) {
        this.keepFirstLaunch = keepFirstLaunch;
        this.sp = sp;
        // keepFirstLaunch and sp must be assigned first, since filtering reads both.
        setStories(stories);
    }

    public void setStories(List<OldStory> stories) {
        this.stories = stories;
        filterStories();
    }

    private List<OldStory> filterStories() {
        filteredStories.clear();
        boolean isLogged = sp.isLoggedIn();
        for (OldStory story : stories) {
            // First-visit stories are dropped unless keepFirstLaunch is set. The rest pass when
            // both audience flags are off, both are on, or the only set flag fits the login state.
            // For example, a guest-only story with a logged-in user is dropped.
            if (!(story.getShow_on_first_visit() && !keepFirstLaunch) && (
                    (!story.getShow_guest() && !story.getShow_logged()) ||
                    (story.getShow_guest() && story.getShow_logged()) ||
                    (story.getShow_guest() && !isLogged) ||
                    (story.getShow_logged() && isLogged))) {
                filteredStories.add(story);
            }
        }
        return filteredStories;
    }

    public List<OldStory> getFilteredStories(){
        return filteredStories;
    }

    public int getFirstNotSeenPos() {
        int pos = -1;
        //найти первую непросмотренную сторис
        for (OldStory story : this.filteredStories) {
            ArrayList<Integer> viewedStories = sp.getViewedStories(story.getId());
            // A story counts as unseen while fewer viewed entries are stored for it than it has
            // images. The result stays -1 if every story is seen.
            if (viewedStories.isEmpty() || viewedStories.size() < story.getImages().size()) {
                pos = filteredStories.indexOf(story);
                break;
            }
        }
        return pos;
    }

    public int getStoryPosById(int id) {
        OldStory story = new OldStory(id);
        int position = filteredStories.indexOf(story);
        if (position < 0) {
            position = 0;
        }

        return position;
    }
}
