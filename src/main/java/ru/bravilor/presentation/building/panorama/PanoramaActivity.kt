package ru.bravilor.presentation.building.panorama

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import ru.bravilor.R

/**
 * Shows a panorama or showroom page of a building or flat in a web view. The starter puts the
 * screen title in "title", the object's title in "subtitle" and the page in "url".
 */
class PanoramaActivity : AppCompatActivity() {

    private var webView: WebView? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra(KEY_TITLE).orEmpty()
        supportActionBar?.subtitle = intent.getStringExtra(KEY_SUBTITLE)
        webView = WebView(this).apply {
            settings.javaScriptEnabled = true
            webViewClient = WebViewClient()
            loadUrl(intent.getStringExtra(KEY_URL).orEmpty())
        }
        setContentView(webView)
    }

    override fun onDestroy() {
        webView?.destroy()
        webView = null
        super.onDestroy()
    }

    companion object {
        private const val KEY_ID = "id"
        private const val KEY_TITLE = "title"
        private const val KEY_SUBTITLE = "subtitle"
        private const val KEY_URL = "url"

        private fun makeIntent(context: Context, titleRes: Int, id: String?, subtitle: String?, url: String?) =
            Intent(context, PanoramaActivity::class.java)
                .putExtra(KEY_ID, id)
                .putExtra(KEY_TITLE, context.getString(titleRes))
                .putExtra(KEY_SUBTITLE, subtitle)
                .putExtra(KEY_URL, url)

        @JvmStatic
        fun makeIntentPanoramaBuilding(context: Context, id: String?, title: String?, url: String?): Intent =
            makeIntent(context, R.string.panorama, id, title, url)

        @JvmStatic
        fun makeIntentPanoramaFlat(context: Context, id: String?, title: String?, url: String?): Intent =
            makeIntent(context, R.string.panorama, id, title, url)

        @JvmStatic
        fun makeIntentShowRoomBuilding(context: Context, id: String?, title: String?, url: String?): Intent =
            makeIntent(context, R.string.showroom, id, title, url)

        @JvmStatic
        fun makeIntentShowRoomFlat(context: Context, id: String?, title: String?, url: String?): Intent =
            makeIntent(context, R.string.showroom, id, title, url)
    }
}
