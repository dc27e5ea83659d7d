/*
 * Base for one form field view: a subclass builds its layout in onInflate and keeps it in binding.
 * setVisible toggles that layout between shown and gone, and saveValue reads the same visibility
 * before storing text under the field's id. A warning can be held in pendingWarning and shown
 * later through showPendingWarning.
 */
package feedback.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import feedback.shared.sdk.api.network.entities.BaseResult
import feedback.shared.sdk.api.network.entities.CampaignType
import feedback.shared.sdk.api.network.entities.Field

abstract class BaseFieldView(@JvmField val field: Field) {

    lateinit var design: ServiceLocator
    lateinit var sharedPrefApi: FeedbackPreferences
    lateinit var fieldResult: BaseResult

    @JvmField
    var binding: ViewBinding? = null
    lateinit var onTransformChangeListener: TransformChangeListener

    @JvmField
    var pendingWarning = false

    abstract fun onInflate(flowType: CampaignType, scope: LayoutInflater): LinearLayout?

    open fun onDataChanged(data: String) {}

    open fun setVisible(visible: Boolean) {
        binding?.root?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // Only values of fields that are currently shown are stored.
    open fun saveValue(data: String) {
        val root = binding?.root
        if (root != null && root.visibility == View.VISIBLE && data.isNotEmpty()) {
            sharedPrefApi.putString(field.id, data)
        }
    }

    open fun onWarning(text: String) {}

    fun showPendingWarning() {
        if (pendingWarning) {
            // The flag is cleared before onWarning runs, so repeated calls show the warning at
            // most once until the flag is set again.
            pendingWarning = false
            onWarning("")
        }
    }
}
