/*
 * Base class for fragments that share an empty-state panel, alert dialogs, toasts and handling of
 * failed network calls. The panel views are injected by the matching view binding. Every setEmpty
 * preset funnels into one setEmptyData, which shows or hides each part of the panel depending on
 * whether its text is empty. A failed Retrofit call leads either to a no-connectivity dialog or to
 * a YandexMetrica error report built as a small JSON object. That report can be followed by an
 * error dialog that shows the request tag and offers to copy it. Subclasses get the preferences
 * helper in sp once onViewCreated has run.
 */
package ru.bravilor.presentation.base.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yandex.metrica.YandexMetrica;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

import ru.bravilor.R;
import ru.bravilor.data.base.NoConnectivityException;
import ru.bravilor.data.local.preferences.SharedPreferencesHelper;
import ru.bravilor.data.oldapi.response.FailedApiResponse;
import ru.bravilor.presentation.MainActivity;
import ru.bravilor.presentation.utils.Boast;

import okhttp3.HttpUrl;

public abstract class BaseFragment extends Fragment {
  /**
   * Filled in by BaseFragment_ViewBinding, which sits in the same package; emptyListWrap and
   * emptyListReset are public and the other panel fields are package-private.
   */
  @BindView(R.id.empty_list_wrap) public CoordinatorLayout emptyListWrap;
  @BindView(R.id.empty_list) ConstraintLayout emptyList;
  @BindView(R.id.empty_list_title) TextView emptyListTitle;
  @BindView(R.id.empty_list_subtitle) TextView emptyListSubtitle;
  @BindView(R.id.empty_list_image) ImageView emptyListImage;
  @BindView(R.id.empty_list_reset) public Button emptyListReset;
  @BindView(R.id.empty_list_cancel) Button emptyListCancel;

  /**
   * Null until onViewCreated assigns it, so any read before that point gets null.
   */
  protected SharedPreferencesHelper sp;

  // ─── View Support ──────────────────────────────────────────────────────────

  protected void setEmptyData(String title, String subtitle, Integer imageId, String resetText, View.OnClickListener resetListener) {
    // Passes null cancel text, so this overload always hides the cancel button.
    setEmptyData(title, subtitle, imageId, resetText, resetListener, null, null);
  }

  /**
   * The presets pass a null reset listener, so the reset button is shown with its label and any
   * listener it had before is removed.
   */
  protected void setEmptyNoFlats() {
    setEmptyData(getString(R.string.empty_list_no_flats_title), getString(R.string.empty_list_no_flats_desc),
        R.drawable.ic_empty_list_no_flats, getString(R.string.empty_list_subscribe), null);
  }

  /**
   * Uses the same title, description and image as setEmptyNoFlats; only the reset button text
   * differs.
   */
  protected void setEmptyNoObjects() {
    setEmptyData(getString(R.string.empty_list_no_flats_title), getString(R.string.empty_list_no_flats_desc),
        R.drawable.ic_empty_list_no_flats, getString(R.string.card_how_to_find_noti), null);
  }

  /**
   * The empty subtitle makes setEmptyData hide the subtitle view.
   */
  protected void setEmptyMortgageRequest() {
    setEmptyData(getString(R.string.empty_list_no_mortgage_title), "",
        R.drawable.ic_empty_list_no_mortgage, getString(R.string.empty_list_fill_form), null);
  }

  protected void setEmptyNoOperator() {
    setEmptyData(getString(R.string.empty_list_no_operator_title), getString(R.string.empty_list_no_operator_desc),
        R.drawable.ic_empty_list_default, getString(R.string.empty_list_try_again), null);
  }

  protected void setEmptySomethingWentWrong() {
    setEmptyData(getString(R.string.empty_list_something_went_wrong_title), getString(R.string.empty_list_something_went_wrong_desc),
        R.drawable.ic_empty_list_default, getString(R.string.empty_list_reload), null);
  }

  protected void setEmptyData(String title, String subtitle, Integer imageId, String resetText, View.OnClickListener resetListener, String cancelText, View.OnClickListener cancelListener) {
    // Does nothing when the panel is not bound, for example before binding or after unbind has
    // nulled the fields.
    if (this.emptyList != null) {
      if (this.emptyListTitle != null) {
        this.emptyListTitle.setText(title);
      }

      if (this.emptyListSubtitle != null) {
        // TextUtils.isEmpty treats null and an empty string alike, so either one hides the
        // subtitle instead of leaving a blank line.
        if (!TextUtils.isEmpty(subtitle)) {
          this.emptyListSubtitle.setText(subtitle);
          this.emptyListSubtitle.setVisibility(View.VISIBLE);
        } else {
          this.emptyListSubtitle.setVisibility(View.GONE);
        }
      }

      if (this.emptyListImage != null) {
        // imageId is unboxed here, so it must not be null while the image view is bound.
        this.emptyListImage.setImageResource(imageId);
      }

      if (this.emptyListReset != null) {
        // An empty label hides the button and drops its listener, so a handler from an earlier
        // call does not linger.
        if (TextUtils.isEmpty(resetText)) {
          this.emptyListReset.setVisibility(View.GONE);
          this.emptyListReset.setOnClickListener(null);
        } else {
          this.emptyListReset.setVisibility(View.VISIBLE);
          this.emptyListReset.setText(resetText);
          this.emptyListReset.setOnClickListener(resetListener);
        }
      }

      if (this.emptyListCancel != null) {
        if (TextUtils.isEmpty(cancelText)) {
          this.emptyListCancel.setVisibility(View.GONE);
          this.emptyListCancel.setOnClickListener(null);
        } else {
          this.emptyListCancel.setVisibility(View.VISIBLE);
          this.emptyListCancel.setText(cancelText);
          if (cancelListener != null) {
            this.emptyListCancel.setOnClickListener(cancelListener);
          } else {
            // Without a cancel listener, the button pops MainActivity's local navigation back
            // stack; the cast requires the button's context to be the MainActivity itself, or it
            // throws ClassCastException.
            this.emptyListCancel.setOnClickListener(new View.OnClickListener() {
              public void onClick(View v) {
                ((MainActivity)v.getContext()).localNavController.popBackStack();
              }
            });
          }
        }
      }
    }

  }

  // ─── Dialogs & Toasts ──────────────────────────────────────────────────────

  protected void showDialog(String title, String message, String buttonNegative, DialogInterface.OnClickListener btnNegativeListener, String buttonPositive, DialogInterface.OnClickListener btnPositiveListener) {
    // Shorthand that passes no dismiss listener and uses plain message text.
    showDialog(title, message, buttonNegative, btnNegativeListener, buttonPositive, btnPositiveListener, null, false);
  }

  protected void showDialog(String title, String message, String buttonNegative, DialogInterface.OnClickListener btnNegativeListener, String buttonPositive, DialogInterface.OnClickListener btnPositiveListener, DialogInterface.OnDismissListener dismissListener) {
    showDialog(title, message, buttonNegative, btnNegativeListener, buttonPositive, btnPositiveListener, dismissListener, false);
  }

  protected void showDialog(String title, String message, String buttonNegative, DialogInterface.OnClickListener btnNegativeListener, String buttonPositive, DialogInterface.OnClickListener btnPositiveListener, DialogInterface.OnDismissListener dismissListener, boolean linkMovementMethod) {

    // Returns silently when the fragment is detached or its activity is missing or finishing, so
    // no dialog is shown on a window that is going away.
    if (!isAdded()) return;

    Activity activity = getActivity();

    if (activity == null || activity.isFinishing()) {
      return;
    }

    AlertDialog mainAlertDialog = new AlertDialog.Builder(activity).create();
    mainAlertDialog.setTitle(title);

    if (linkMovementMethod) {
      SpannableString s = new SpannableString(message);
      // Linkify.ALL turns web, email and phone patterns in the message, among others, into
      // clickable spans.
      Linkify.addLinks(s, Linkify.ALL);
      mainAlertDialog.setMessage(s);
    } else {
      mainAlertDialog.setMessage(message);
    }

    // A button is added only when both its label and its listener are non-null; passing null for
    // either one omits that button.
    if (buttonNegative != null && btnNegativeListener != null)
      mainAlertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, buttonNegative, btnNegativeListener);

    if (buttonPositive != null && btnPositiveListener != null)
      mainAlertDialog.setButton(DialogInterface.BUTTON_POSITIVE, buttonPositive, btnPositiveListener);

    if (dismissListener != null)
      mainAlertDialog.setOnDismissListener(dismissListener);

    mainAlertDialog.show();

    // Set after show() because the dialog's message view exists only once the dialog is shown;
    // without it the link spans would display but not respond to taps.
    if (linkMovementMethod) {
      TextView textView = mainAlertDialog.findViewById(android.R.id.message);
      if (textView != null) {
        textView.setMovementMethod(LinkMovementMethod.getInstance());
      }
    }
  }

  public void showToast(String message) {
    showToast(message, Toast.LENGTH_LONG);
  }

  public void showToast(int messageId) {
    showToast(getString(messageId), Toast.LENGTH_LONG);
  }

  /**
   * A null message is ignored; requireContext throws when the fragment is detached, and that
   * exception is caught and printed instead of crashing.
   */
  public void showToast(String message, Integer length) {

    if (message != null) {
      try {
        Boast.makeText(requireContext().getApplicationContext(), message, length).show();
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }

  }

  public void showNoConnectivityDialog() {
    // Records the event, then shows a dialog whose only button is the cancel label, because the
    // null positive label and listener suppress the second button.
    YandexMetrica.reportEvent("msg_NoInternet");
    showDialog(getString(R.string.card_internet_error_dialog_title), getString(R.string.card_internet_error_dialog_text),
        getString(R.string.reset_cancel), (dialog, whichButton) -> {
          dialog.dismiss();
        }, null, null);
  }

  public void showFailedRequestDialog(String requestTag) {

    // An empty tag, which getTagFromRetrofitCall returns when the request has none, selects the
    // generic message with a single cancel button.
    if (TextUtils.isEmpty(requestTag)) {
      showDialog(getString(R.string.loading_error_title), getString(R.string.error_loading_data),
          getString(R.string.reset_cancel), (dialog, whichButton) -> {
            dialog.dismiss();
          }, null, null, null, false);
    } else {
      showDialog(getString(R.string.loading_error_title), getString(R.string.error_loading_data_requestId, requestTag),
          getString(R.string.reset_cancel), (dialog, whichButton) -> {
            dialog.dismiss();
          }, getString(R.string.copy), (dialog, whichButton) -> {
            // Copies the raw request tag as plain text under the clip label tag, while the dialog
            // text shows the formatted message around it.
            ClipboardManager clipboard = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("tag", requestTag);
            clipboard.setPrimaryClip(clip);
          }, null, false);
    }

  }

  // ─── Lifecycle ─────────────────────────────────────────────────────────────

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Assigned here because getContext returns a context once the fragment is attached, which
    // holds by the time its view is created.
    sp = SharedPreferencesHelper.getInstance(getContext());

  }

  // ─── Retrofit ──────────────────────────────────────────────────────────────

  public void processCommonFailedApiResponse(FailedApiResponse failedResponse) {
    processCommonFailedApiResponse(failedResponse, true);
  }

  public void processCommonFailedApiResponse(FailedApiResponse failedResponse, boolean showFailedRequestDialog) {
    // A stored exception means the call did not produce a usable response; otherwise a response
    // arrived but was not the expected one, and that response is reported.
    if (failedResponse.getException() != null) {
      processFailedApiResponse(failedResponse.getCall(), failedResponse.getException(), showFailedRequestDialog);
    } else {
      processUnexpectedApiResponse(failedResponse.getCall(), failedResponse.getResponse(), showFailedRequestDialog);
    }
  }

  public void processFailedApiResponse(Call call, Throwable exception) {
    processFailedApiResponse(call, exception, true);
  }

  public void processFailedApiResponse(Call call, Throwable exception, boolean showFailedRequestDialog) {
    // A loss of connectivity only shows its own dialog: nothing is reported to YandexMetrica, and
    // showFailedRequestDialog is ignored.
    if (exception instanceof NoConnectivityException) {
      showNoConnectivityDialog();
    } else {
      String requestTag = getTagFromRetrofitCall(call);
      HttpUrl url = call.request().url();
      // encodedPath starts with a slash, so substring(1) drops it; a request to /api/flats is
      // reported with method api/flats, and the root path / gives an empty method.
      JsonElement message = getAppMetricaErrorMessage(url.encodedPath().substring(1), requestTag, "Fetching/parsing error\n" + call.request().toString());
      // The URL serves as the error identifier, the JSON text as the message, and the throwable
      // supplies the stack trace.
      YandexMetrica.reportError(url.toString(), message.toString(), exception);
      if (showFailedRequestDialog) {
        showFailedRequestDialog(requestTag);
      }
    }
  }

  public void processUnexpectedApiResponse(Call call, Response response) {
    processUnexpectedApiResponse(call, response, true);
  }

  /**
   * Sends the same report as a failed call but with no throwable, and the response's own toString
   * is appended to the message.
   */
  public void processUnexpectedApiResponse(Call call, Response response, boolean showFailedRequestDialog) {
    String requestTag = getTagFromRetrofitCall(call);
    HttpUrl url = call.request().url();
    JsonElement message = getAppMetricaErrorMessage(url.encodedPath().substring(1), requestTag, "Unexpected response\n" + call.request().toString() + "\n" + response.toString());
    YandexMetrica.reportError(url.toString(), message.toString());
    if (showFailedRequestDialog) {
      showFailedRequestDialog(requestTag);
    }
  }

  /**
   * Builds an object with the keys method, request_id and message; for example, an untagged call
   * to /api/flats gives method api/flats and an empty request_id.
   */
  private JsonObject getAppMetricaErrorMessage(String methodName, String requestTag, String errorMessage) {
    JsonObject message = new JsonObject();
    message.addProperty("method", methodName);
    message.addProperty("request_id", requestTag);
    message.addProperty("message", errorMessage);

    return message;
  }

  private String getTagFromRetrofitCall(Call call) {
    String tag = "";
    try {
      // When tag() is null, requireNonNull throws and the catch keeps the empty string, so callers
      // get an empty string rather than null.
      tag = Objects.requireNonNull(call.request().tag()).toString();
    } catch (NullPointerException e) {
    }
    return tag;
  }
}
