/*
 * Binds WebCamActivity's annotated views to their fields after the base class has bound its own
 * views, and connects the toolbar back button to onToolBarBackClick. unbind reverses this by
 * clearing the fields and the click listener before handing over to the base unbind, and it throws
 * if called twice.
 */
package ru.bravilor.presentation.building.webcam;

import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textfield.TextInputLayout;

import ru.bravilor.R;
import ru.bravilor.presentation.base.activity.BaseAppActivity_ViewBinding;

public class WebCamActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private WebCamActivity target;

  private View onToolBarBackView;

  public WebCamActivity_ViewBinding(WebCamActivity target) {
    // The single-argument form binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WebCamActivity_ViewBinding(WebCamActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or has another type, so a
    // layout change that drops or retypes one of these views fails at bind time.
    target.webView = Utils.findRequiredViewAsType(source, R.id.card_web_webview, "field 'webView'", WebView.class);
    target.webViewPreloader = Utils.findRequiredViewAsType(source, R.id.card_web_webview_preloader, "field 'webViewPreloader'", ShimmerFrameLayout.class);
    target.webViewEmpty = Utils.findRequiredViewAsType(source, R.id.card_web_webview_empty, "field 'webViewEmpty'", ImageView.class);
    target.cardWebDropDown = Utils.findRequiredViewAsType(source, R.id.card_web_dropdown_layout, "field 'cardWebDropDown'", LinearLayout.class);
    target.webcamMenuWrap = Utils.findRequiredViewAsType(source, R.id.card_web_dropdown, "field 'webcamMenuWrap'", TextInputLayout.class);
    target.webcamMenu = Utils.findRequiredViewAsType(source, R.id.card_web_dropdown_menu, "field 'webcamMenu'", AutoCompleteTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.app_toolbar_back, "method 'onToolBarBackClick'");
    onToolBarBackView = view;
    // The debouncing listener ignores rapid repeated taps, so a double tap does not trigger the
    // back action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolBarBackClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WebCamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call fails at the check above.
    this.target = null;

    target.webView = null;
    target.webViewPreloader = null;
    target.webViewEmpty = null;
    target.cardWebDropDown = null;
    target.webcamMenuWrap = null;
    target.webcamMenu = null;

    onToolBarBackView.setOnClickListener(null);
    onToolBarBackView = null;

    super.unbind();
  }
}
