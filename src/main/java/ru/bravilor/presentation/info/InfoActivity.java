/*
 * Shows a full-screen message with a title, subtitle, optional image and up to two buttons, all
 * read from intent extras. makeIntentWithClose packs the values and any click handlers into a
 * Bundle. processIntent unpacks them on create and again on each new intent, and hands them to the
 * base class's setVHeader and setEmptyData. The toolbar back button runs a handler from the extras
 * when there is one and otherwise finishes the activity.
 */
package ru.bravilor.presentation.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.bravilor.R;
import ru.bravilor.presentation.base.activity.BaseAppActivity;
import ru.bravilor.presentation.base.interfaces.OnClickSerializable;

@SuppressWarnings("unused")
public class InfoActivity extends BaseAppActivity {

    protected View.OnClickListener backListener;

    /**
     * Builds the launch intent; the values are later read back by processIntent under the same
     * keys. imageResource and addClose are unboxed, so neither may be null. When addClose is true
     * the screen is left out of history, so it leaves the back stack once the user moves on.
     * Otherwise it starts as a new task on top of the home screen. Click handlers travel as
     * Serializable extras, so they must survive serialization.
     */
    public static Intent makeIntentWithClose(Context context, String toolbarTitle, String title, String subTitle, Integer imageResource, String buttonTitle, OnClickSerializable buttonListener, String cancelButtonTitle, OnClickSerializable cancelButtonListener, Boolean addClose) {
        Intent intent = new Intent(context, InfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("toolbarTitle", toolbarTitle);
        bundle.putString("title", title);
        bundle.putString("subtitle", subTitle);
        bundle.putInt("imageResource", imageResource);
        bundle.putString("button", buttonTitle);
        bundle.putSerializable("listener", buttonListener);
        bundle.putString("cancelButton", cancelButtonTitle);
        bundle.putSerializable("cancelListener", cancelButtonListener);
        intent.putExtras(bundle);
        if (addClose) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes before processIntent, so the views the base class fills are already bound.
        ButterKnife.bind(this);

        setEmptySomethingWentWrong();
        processIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent in processIntent returns this new one
        // rather than the one the activity was created with.
        setIntent(intent);
        processIntent();
    }

    /**
     * The view for this handler is bound in the generated binding class, not in this annotation.
     */
    @OnClick
    @Override
    protected void onToolBarBackClick(View view) {
        if (backListener != null) {
            backListener.onClick(view);
        } else {
            finish();
        }
    }

    /**
     * Every field and local starts as null, so a reused activity never keeps values from an
     * earlier intent.
     */
    protected void processIntent() {
        this.title = null;
        String title = null;
        String subtitle = null;
        Integer imageResource = null;
        String buttonTitle = null;
        View.OnClickListener buttonListener = null;
        backListener = null;
        String cancelButtonTitle = null;
        View.OnClickListener cancelButtonListener = null;

        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            final Bundle bundle = intent.getExtras();
            if (bundle.getString("toolbarTitle") != null) {
                this.title = intent.getStringExtra("toolbarTitle");
            }
            if (bundle.getString("title") != null) {
                title = intent.getStringExtra("title");
                // An empty or missing toolbar title falls back to the main title. For example,
                // toolbarTitle "" with title "Done" gives this.title "Done".
                if (this.title == null || this.title.isEmpty()) this.title = title;
            }
            if (bundle.getString("subtitle") != null) {
                subtitle = intent.getStringExtra("subtitle");
            }

            // getInt returns 0 for a missing key, so 0 counts as "no image" and imageResource
            // stays null.
            if (bundle.getInt("imageResource") != 0) {
                imageResource = bundle.getInt("imageResource");
            }

            if (bundle.getString("button") != null) {
                buttonTitle = intent.getStringExtra("button");
            }

            if (bundle.getSerializable("listener") != null) {
                // The lambda reads the Serializable from the bundle again on every click, not once
                // at setup.
                buttonListener = view -> {
                    OnClickSerializable buttonListenerSerializable = (OnClickSerializable) bundle.getSerializable("listener");
                    if (buttonListenerSerializable != null) buttonListenerSerializable.onClick(view);
                };
            }

            if (bundle.getSerializable("backListener") != null) {
                backListener = view -> {
                    OnClickSerializable backListenerSerializable = (OnClickSerializable) bundle.getSerializable("backListener");
                    if (backListenerSerializable != null) backListenerSerializable.onClick(view);
                };
            }

            if (bundle.getString("cancelButton") != null) {
                cancelButtonTitle = intent.getStringExtra("cancelButton");
            }

            if (bundle.getSerializable("cancelListener") != null) {
                cancelButtonListener = view -> {
                    OnClickSerializable cancelButtonListenerSerializable = (OnClickSerializable) bundle.getSerializable("cancelListener");
                    if (cancelButtonListenerSerializable != null) cancelButtonListenerSerializable.onClick(view);
                };
            }
        }
        // this.title is fully resolved before the header and body are set, and both calls run even
        // when the intent carried no extras.
        setVHeader();
        setEmptyData(title, subtitle, imageResource, buttonTitle, buttonListener, cancelButtonTitle, cancelButtonListener);

    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_merchant;
    }

    @Override
    public Activity getActivityType() {
        return this;
    }

}
