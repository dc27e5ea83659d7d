/*
 * Shared helpers that resolve the current process name through three fallbacks, style a TextView
 * as a themed button with a pressed background, and dispose and empty a map of Rx subscriptions.
 */
package feedback.ui

import io.reactivex.disposables.Disposable
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.util.Log
import android.widget.TextView

object AppUtils {
    /**
     * Uses Application.getProcessName on API 28 and above. Below that it tries the hidden
     * ActivityThread.currentProcessName by reflection, then scans running app processes for this
     * pid, and returns null if none of these yields a name.
     */
    @SuppressLint("PrivateApi", "DiscouragedPrivateApi")
    fun getProcessName(application: Application): String? { with(application) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) return Application.getProcessName()

        // Try using ActivityThread to determine the current process name.
        try {
            Class.forName("android.app.ActivityThread")
                .getDeclaredMethod("currentProcessName")
                .apply { isAccessible = true }
                .invoke(null as Any?)
                ?.let { it as? String }
                ?.let {
                    return it
                }
        } catch (ignore: Throwable) {
            // Reflection failures are only logged at debug level, so the pid scan below still
            // runs. A null or non-String result also falls through to the scan.
            Log.d("TAG", "Unable to check ActivityThread for processName", ignore)
        }

        // Fallback: find the current pid among the running app processes.
        val pid = Process.myPid()
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        if (manager != null) {
            val runningAppProcesses = manager.runningAppProcesses
            // If the list is null or empty, the loop is skipped and the method returns null.
            if (runningAppProcesses != null && runningAppProcesses.isNotEmpty()) {
                for (processInfo in runningAppProcesses) {
                    if (processInfo.pid == pid) {
                        return processInfo.processName
                    }
                }
            }
        }
        return null
    } }

    fun applyButtonStyle(textView: TextView, text: Int, design: ServiceLocator) = with(textView) {
        // Only the pressed state gets a drawable here: a rectangle filled with
        // design.storage.count, inset by 3 dp on each side.
        val drawable = android.graphics.drawable.InsetDrawable(
            ShapeBuilder().rectangle().apply { attributes.solidColor = design.storage.count }.build(),
            3.dpToPxInt()
        )

        setText(text)
        setTextColor(design.executor.count)
        background = ButtonBackground().apply { pressedDrawable = drawable }.buildStateList()
    }

    fun disposeAll(disposables: MutableMap<String, Disposable>) = with(disposables) {
        for (disposable in values) {
            disposable.dispose()
        }
        // Clearing after disposing leaves the map empty, so a later call will not dispose the same
        // subscriptions again.
        clear()
    }
}
