/*
 * LiveData holding a data-binding observable that re-emits its current value whenever one of the
 * value's properties changes, so observers see in-place edits as well as replacements.
 */
package ru.bravilor.presentation.utils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Observable;
import androidx.lifecycle.MutableLiveData;

public class CustomMutableLiveData<T extends BaseObservable> extends MutableLiveData<T> {

   Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            // Re-setting the same value notifies observers. Because setValue must run on the main
            // thread, property changes must also happen there.
            setValue(getValue());
        }
    };

    @Override
    public void setValue(T buildingLiveData) {
        super.setValue(buildingLiveData);
        buildingLiveData.addOnPropertyChangedCallback(callback);
    }
}
