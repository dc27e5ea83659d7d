/*
 * Shows the payment step. When the view model publishes a deposit pay result with both a success
 * URL and a payment URL, a WebView loads the payment URL. Each finished page's URL is matched
 * against the result's success, cancel and decline URLs to set the pay status. Main-frame load
 * errors and SSL errors set status 0. A result missing either URL shows a retry dialog that clears
 * it on dismiss, and a null result is ignored.
 */
package ru.bravilor.presentation.reservation;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.webkit.WebViewClientCompat;

import ru.bravilor.R;
import ru.bravilor.data.oldapi.response.DepositPayResult;
import ru.bravilor.databinding.FragmentReservationPayBinding;
import ru.bravilor.presentation.analytics.UxFeedbackCampaign;
import ru.bravilor.presentation.analytics.UxFeedbackCampaignKt;
import ru.bravilor.presentation.base.fragment.BaseFragment;

import androidx.webkit.WebResourceErrorCompat;

public class ReservationPayFragment extends BaseFragment {

  private ReservationViewModel mViewModel;
  private FragmentReservationPayBinding binding;

  public static ReservationPayFragment newInstance() {
    return new ReservationPayFragment();
  }

  @SuppressLint("SetJavaScriptEnabled")
  private void startWebView(DepositPayResult depositPayResult) {
    // A grey background and the shimmer show until a page finishes or an error is reported.
    binding.webView.setBackgroundColor(getResources().getColor(R.color.grey300));
    binding.webViewWrap.showShimmer(true);

    binding.webView.setWebViewClient(new WebViewClientCompat() {

      @Override
      public void onPageFinished(WebView view, String url) {
        binding.webViewWrap.hideShimmer();

        // Matching uses exact string equality, and success is checked first. A URL that differs
        // only by a trailing slash or query matches none of the three and leaves the status
        // unchanged. Success also refreshes the reserved flat and starts the feedback campaign.
        if (url.equals(depositPayResult.getSuccess_url())) {
          mViewModel.updateReservedFlatLiveData();
          mViewModel.setPayStatus(1);
          UxFeedbackCampaignKt.startCampaign(
              UxFeedbackCampaign.UxFeedbackEvent.RESERVE_FLAT_SUCCESS);
        } else if (url.equals(depositPayResult.getCancel_url())) {
          mViewModel.setPayStatus(2);
        } else if (url.equals(depositPayResult.getDecline_url())) {
          mViewModel.setPayStatus(3);
        }
      }

      @Override
      public void onReceivedError(WebView view, WebResourceRequest request, WebResourceErrorCompat error) {
        // Failures of subresources such as images are ignored; only a main-frame failure ends the
        // payment with status 0.
        if (!request.isForMainFrame()) return;
        binding.webViewWrap.hideShimmer();
        mViewModel.setPayStatus(0);
      }

      @Override
      public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Handled the same way as a load error: the shimmer is hidden and the status is set to 0.
        binding.webViewWrap.hideShimmer();
        mViewModel.setPayStatus(0);
      }
    });

    String userAgent = getString(R.string.mobile_user_agent);

    // The payment page runs with JavaScript and DOM storage enabled and a user agent taken from
    // resources.
    binding.webView.getSettings().setJavaScriptEnabled(true);
    binding.webView.getSettings().setDomStorageEnabled(true);
    // A wide viewport with overview mode lays the page out at its own width and zooms out to fit;
    // pinch zoom is allowed without on-screen controls.
    binding.webView.getSettings().setUseWideViewPort(true);
    binding.webView.getSettings().setLoadWithOverviewMode(true);
    binding.webView.getSettings().setSupportZoom(true);
    binding.webView.getSettings().setBuiltInZoomControls(true);
    binding.webView.getSettings().setDisplayZoomControls(false);
    binding.webView.getSettings().setUserAgentString(userAgent);
    binding.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    binding.webView.setScrollbarFadingEnabled(false);

    // Loaded after 1000 ms on the view's handler. resumeTimers acts on every WebView in the
    // process, so it is called around the load to undo any earlier pause.
    binding.webView.postDelayed(new Runnable() {
      @Override
      public void run() {
        binding.webView.resumeTimers();
        binding.webView.loadUrl(depositPayResult.getPayment_url());
        binding.webView.resumeTimers();
      }
    }, 1000L);
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_reservation_pay, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The parent's view model, shared with the other steps.
    mViewModel = new ViewModelProvider(requireParentFragment()).get(ReservationViewModel.class);

    binding.setViewModel(mViewModel);
    binding.setLifecycleOwner(getViewLifecycleOwner());

    mViewModel.getDepositPayUrlLiveData().observe(getViewLifecycleOwner(), new Observer<DepositPayResult>() {
      @Override
      public void onChanged(DepositPayResult depositPayResult) {
        // Example: null does nothing; an empty success or payment URL shows the dialog; both
        // present start the WebView. Cancel and decline URLs may be empty.
        if (depositPayResult == null ||
            TextUtils.isEmpty(depositPayResult.getSuccess_url()) ||
            TextUtils.isEmpty(depositPayResult.getPayment_url())
        ) {
          if (depositPayResult != null) {
            DialogInterface.OnClickListener p = new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
              }
            };

            DialogInterface.OnDismissListener d = new DialogInterface.OnDismissListener() {
              @Override
              public void onDismiss(DialogInterface dialog) {
                // Clearing the result stops the same incomplete value from reopening the dialog
                // for a later observer.
                mViewModel.clearDepositPayUrlLiveData();
              }
            };

            showDialog(getString(R.string.sorry),
                getString(R.string.something_went_wrong),
                null,
                null,
                getString(R.string.try_again),
                p,
                d);
          }
        } else {
          startWebView(depositPayResult);
        }
      }
    });
  }
}
