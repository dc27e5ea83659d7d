/*
 * Hosts the splash screen. It locks the current orientation, renders SplashScreen inside PNTheme
 * with the launching intent so push extras can be read there, and draws edge to edge with a
 * transparent status bar.
 */
package ru.bravilor.presentation.splash

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import ru.bravilor.presentation.base.compose.themes.PNTheme

@SuppressLint("CustomSplashScreen")
class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED

        setContent {
            PNTheme {
                SplashScreen(intent)
            }
        }

        // The lambda always reports a light theme, so the transparent status bar keeps dark icons
        // over the white splash background.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT) { _ -> false }
        )
    }
}
