/*
 * Keeps the screen's selected tab as a string key in LiveData, starting at CART, and exposes the
 * counters LiveData of the MyFlatsController obtained for the application. loadCounters asks the
 * controller to refresh its counters, and the result appears through getCountersLiveData.
 */
package ru.bravilor.presentation.myobjects;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ru.bravilor.data.oldapi.response.Counters;
import ru.bravilor.domain.myflats.MyFlatsController;

public class MyFlatsViewModel extends AndroidViewModel {

    public static final String CART = "cart";
    public static final String BUY = "buy";
    public static final String CONTRACT = "contract";

    public static final String COMPARISON = "comparison";

    public static final String VIEWED = "viewed";

    /**
     * Tab indices; they must match the tab order the fragment labels in its TabLayout.
     */
    public static final int CART_POS = 0;
    public static final int BUY_POS = 1;
    public static final int CONTRACT_POS = 2;
    public static final int COMPARISON_POS = 3;
    public static final int VIEWED_POS = 4;

    private MutableLiveData<String> tab = new MutableLiveData<>(CART);

    private MyFlatsController controller;

    public MyFlatsViewModel(@NonNull Application app) {
        super(app);
        controller = MyFlatsController.getInstance(app);
    }

    /**
     * Calling setValue on the returned object directly bypasses the duplicate check in setTab.
     */
    public MutableLiveData<String> getTab() {
        return tab;
    }

    /**
     * Stores the key only when it differs from the current one, so repeated selections do not
     * notify observers again and the fragment does not redo its switch.
     */
    public void setTab(String tab) {
        if (this.tab.getValue() == null || !this.tab.getValue().equals(tab))
            this.tab.setValue(tab);
    }

    public LiveData<Counters> getCountersLiveData() {
        return controller.getCountersLiveData();
    }

    public void loadCounters() {
        controller.updateCountersLiveData();
    }
}
