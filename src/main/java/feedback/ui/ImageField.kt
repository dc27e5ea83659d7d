/*
 * Inflates a field that shows one bitmap from the field data, wiring the design args, storage,
 * presenter and a fresh FieldResult from the SDK component graph before it returns the root
 * layout.
 */
package feedback.ui

import android.view.LayoutInflater
import android.widget.LinearLayout

import dagger.internal.Preconditions

import feedback.shared.sdk.api.network.entities.CampaignType
import feedback.shared.sdk.api.network.entities.Field
import feedback.shared.sdk.api.network.entities.FieldResult

import feedback.res.LayoutIds

internal class ImageField(
    field: Field, val pagesComponent: PagesComponent
) : BaseFieldView(field) {

    override fun onInflate(
        campaignType: CampaignType,
        layoutInflater: LayoutInflater
    ): LinearLayout {
        val view = layoutInflater.inflate(LayoutIds.imageLayout, null, false)
        val binding = ImageFieldBinding.bind(view)

        // Throws ClassCastException unless the component passed in is an SdkComponent.
        val pagesComponent = pagesComponent as SdkComponent
        val moduleHolder = pagesComponent.moduleHolder
        val parentComponent = pagesComponent.parentComponent
        val selfComponent = pagesComponent.selfComponent

        Preconditions.checkNotNull(field)
        Preconditions.checkNotNull(binding)
        design = selfComponent.parentComponent.args
        this.binding = binding
        sharedPrefApi = moduleHolder.storageProvider.get()
        onTransformChangeListener = selfComponent.presenterProvider.get()
        fieldResult = FieldResult<Any>(field)
        // When field.set or x3 is null, the image view gets a null bitmap and shows nothing.
        binding.png.setImageBitmap(field.set?.x3?.bitmap)
        // The cast requires the root of the inflated layout to be a LinearLayout.
        return view as LinearLayout
    }
}
