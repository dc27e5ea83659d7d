/*
 * Implements a form field that holds up to three screenshots, picked from the device gallery or
 * added through takeScreenshotDialogWrapper, and stores them as base64 strings in the field
 * result. onInflate builds the field's component graph, fills the lateinit collaborators and
 * styles the title and subtitle. After that, the two listener objects drive everything else. Each
 * add or delete ends in refreshFieldValue, which re-encodes the list, notifies the change listener
 * and toggles both buttons against the limit of three.
 */
package feedback.ui

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import feedback.shared.sdk.api.network.entities.CampaignType
import feedback.shared.sdk.api.network.entities.Field
import feedback.shared.sdk.api.network.entities.FieldResult
import javax.inject.Provider

class ScreenshotField(
    field: Field,
    private val pagesComponent: PagesComponent
) : BaseFieldView(field) {
    /**
     * All of these are assigned in onInflate. The listeners read them only when an event fires, so
     * no event may arrive before onInflate has run.
     */
    lateinit var takeScreenshotDialogWrapper: CampaignDialogController
    lateinit var attachButtonWrapper: ScreenshotButtonView
    lateinit var takeButtonWrapper: ScreenshotButtonView
    lateinit var screenshotListViewFlatAdapter: ScreenshotGallery
    lateinit var previewScreenshotDialog: ScreenshotPreviewDialog
    lateinit var attachScreenshotDialog: ScreenshotPickerDialog
    lateinit var messageScreenshotDialog: javax.inject.Provider<FeedbackMessageDialog>
    lateinit var activity: Activity

    /**
     * The graph must be built and every lateinit field set before styling or any listener call.
     * Each call creates a fresh FieldResult.
     */
    override fun onInflate(campaignType: CampaignType, layoutInflater: LayoutInflater): LinearLayout {
        val binding = FormBinding.inflate(layoutInflater)

        // Builds the field's dependency graph and injects its members
        val pagesComponentImpl = pagesComponent as SdkComponent
        val sdkComponentImpl = pagesComponentImpl.moduleHolder
        val sessionComponentImpl = pagesComponentImpl.parentComponent
        val parentComponentImpl = pagesComponentImpl.selfComponent
        // Both listener objects are passed in here; as property initializers they already exist
        // when onInflate runs.
        val fieldComponent = PageInjector(
            sdkComponentImpl,
            sessionComponentImpl,
            parentComponentImpl,
            ScreenshotModule(),
            field,
            binding,
            screenshotItemListener,
            buttonListener
        )

        design = sessionComponentImpl.args
        onTransformChangeListener = parentComponentImpl.presenterProvider.get()
        sharedPrefApi = sdkComponentImpl.storageProvider.get()
        takeScreenshotDialogWrapper = fieldComponent.adapterProvider.get()
        attachButtonWrapper = fieldComponent.presenterProvider.get()
        takeButtonWrapper = fieldComponent.controllerProvider.get()
        screenshotListViewFlatAdapter = fieldComponent.routerProvider.get()
        previewScreenshotDialog = fieldComponent.bridgeProvider.get()
        attachScreenshotDialog = fieldComponent.eventsProvider.get()
        @Suppress("UNCHECKED_CAST")
        messageScreenshotDialog = fieldComponent.activityViewFactory as javax.inject.Provider<FeedbackMessageDialog>
        activity = fieldComponent.activityProvider.get()

        fieldResult = FieldResult<Any>(field)
        val titleTextView = binding.titleTextView
        val design: ServiceLocator = design
        titleTextView.applyTextColor(design.storage)

        // A null or empty value hides the title.
        titleTextView.visibility =  field.value?.let { value ->
            if (value.isEmpty()) View.GONE else View.VISIBLE
        } ?: View.GONE
        titleTextView.text = field.value
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, design.eventBus.size)
        titleTextView.typeface = design.eventBus.applyTo(titleTextView.typeface)

        binding.subtitleTextView.applyTextColor(design.storage)
        binding.subtitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, design.clock.size)
        binding.subtitleTextView.typeface = design.clock.applyTo(binding.subtitleTextView.typeface)

        return binding.root
    }

    /**
     * Rebuilds the whole result each time, encoding every image in list order. Both buttons are
     * enabled only while fewer than three images are held: 2 items enables them, 3 disables them.
     * Call this after any add or remove.
     */
    fun refreshFieldValue() {
        fieldResult.setFieldValue(
            screenshotListViewFlatAdapter.items
                .map { it.image.encodeBase64() }
                .toTypedArray()
        )
        onTransformChangeListener.onFieldChanged(this)
        attachButtonWrapper.setButtonEnabled(screenshotListViewFlatAdapter.items.size < 3)
        takeButtonWrapper.setButtonEnabled(screenshotListViewFlatAdapter.items.size < 3)
    }

    /**
     * onCampaignClosed opens the preview pager at the tapped image; onCampaignOpened asks for
     * confirmation before deleting it.
     */
    private val screenshotItemListener: CampaignListener = object : CampaignListener {
        override fun onCampaignClosed(item: ImageData) {
            previewScreenshotDialog.show()
            // The adapter and counter are refreshed before the pager moves, without animation, to
            // the item's index.
            previewScreenshotDialog.adapter.notifyDataSetChanged()
            previewScreenshotDialog.updateCounterText()
            previewScreenshotDialog.binding.pager.setCurrentItem(
                previewScreenshotDialog.items.indexOf(item), false
            )
        }
        override fun onCampaignOpened(item: ImageData) {
            messageScreenshotDialog.get().apply {
                // The ordinal of item.from picks the dialog: 0 gives DELETE_FROM_GALLERY, 1 gives
                // DELETE_SCREENSHOT, and any other ordinal throws.
                dialogType = when (item.from.ordinal) {
                    0 -> PermissionType.DELETE_FROM_GALLERY
                    1 -> PermissionType.DELETE_SCREENSHOT
                    else -> throw NoWhenBranchMatchedException()
                }
                // The index is looked up before the item is removed from items. In the reverse
                // order, indexOf would return -1 and the matching row would not be removed.
                onConfirm = {
                    screenshotListViewFlatAdapter.binding.recyclerView.removeViewAt(
                        screenshotListViewFlatAdapter.items.indexOf(item)
                    )
                    screenshotListViewFlatAdapter.items.remove(item)
                    screenshotListViewFlatAdapter.updateVisibility()
                    refreshFieldValue()
                }
            }.show()
        }
    }

    /**
     * Once three images are held, it shows MAX_SCREENSHOT_NUMBER with no confirm action.
     * Otherwise, ordinal 0 opens the gallery picker after a permission check, ordinal 1 opens the
     * capture dialog, and other ordinals do nothing.
     */
    private val buttonListener: ActionListener = object : ActionListener {
        override fun onAction(buttonType: ScreenshotButtonType) {
            if (screenshotListViewFlatAdapter.items.size >= 3) {
                messageScreenshotDialog.get().apply {
                    dialogType = PermissionType.MAX_SCREENSHOT_NUMBER
                    onConfirm = null
                }.show()
            } else {
                when (buttonType.ordinal) {
                    0 -> {
                        // From API 34, either full or user-selected image access is enough. API 33
                        // needs READ_MEDIA_IMAGES, and older versions need READ_EXTERNAL_STORAGE.
                        if (Build.VERSION.SDK_INT >= 34) {
                            ContextCompat.checkSelfPermission(
                                activity,
                                "android.permission.READ_MEDIA_IMAGES"
                            ) == PackageManager.PERMISSION_GRANTED ||
                                    ContextCompat.checkSelfPermission(
                                        activity,
                                        "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
                                    ) == PackageManager.PERMISSION_GRANTED
                        } else if (Build.VERSION.SDK_INT >= 33) {
                            ContextCompat.checkSelfPermission(activity, "android.permission.READ_MEDIA_IMAGES") == PackageManager.PERMISSION_GRANTED
                        } else {
                            ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                        }.let { permissionGranted ->
                            if (permissionGranted) {
                                // The callback is set before show, so every chosen image is
                                // appended and then folded in with a single refresh.
                                attachScreenshotDialog.callback = { list: List<ImageData> ->
                                    for (item in list) {
                                        screenshotListViewFlatAdapter.addImage(item)
                                    }
                                    refreshFieldValue()
                                }
                                attachScreenshotDialog.show()

                                // Reloads the gallery images, newest first
                                val galleryAdapter = attachScreenshotDialog.screenshotAttachRecyclerViewAdapter
                                // Clearing both lists drops selections and URIs from a previous
                                // opening, so reopening does not duplicate images.
                                galleryAdapter.selectedPositions.clear()
                                galleryAdapter.imageUris.clear()
                                val images = galleryAdapter.imageUris
                                // A null cursor is treated as no images.
                                val cursor: Cursor? = galleryAdapter.context.contentResolver.query(
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    arrayOf("_id", "date_added"),
                                    null,
                                    null,
                                    "date_added DESC"
                                )
                                val uris: List<Uri>
                                if (cursor != null) {
                                    val loadedUris = ArrayList<Uri>()
                                    uris = loadedUris
                                    if (cursor.count > 0) {
                                        cursor.moveToFirst()
                                        // Walks exactly count rows from the first, appending each
                                        // _id to the content URI; for example, _id 42 gives
                                        // EXTERNAL_CONTENT_URI with /42 appended.
                                        for (index in 1..cursor.count) {
                                            val uri = ContentUris.withAppendedId(
                                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                                cursor.getInt(cursor.getColumnIndex("_id")).toLong()
                                            )
                                            loadedUris.add(uri)
                                            cursor.moveToNext()
                                        }
                                    }
                                    cursor.close()
                                } else {
                                    uris = emptyList()
                                }
                                images.addAll(uris)
                                galleryAdapter.notifyDataSetChanged()
                                // Because selectedPositions was cleared above, this reports 0
                                // selections to the listener, if one is set.
                                galleryAdapter.selectionListener?.onIndexSelected(galleryAdapter.selectedPositions.size)
                            } else {
                                // Confirming opens this app's settings page so access can be
                                // granted there. Any exception from starting it is ignored.
                                messageScreenshotDialog.get().apply {
                                    dialogType = PermissionType.EXT_STORAGE_PERMISSION
                                    onConfirm = {
                                        try {
                                            val currentActivity = activity
                                            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                                            intent.data = Uri.fromParts("package", currentActivity.packageName, null)
                                            currentActivity.startActivity(intent)
                                        } catch (e: Exception) { }
                                    }
                                }.show()
                            }
                        }
                    }
                    1 -> {
                        // Each captured image is added, and the result refreshed, as soon as the
                        // dialog reports it.
                        takeScreenshotDialogWrapper.show { file ->
                            screenshotListViewFlatAdapter.addImage(file)
                            refreshFieldValue()
                        }
                    }
                }
            }
        }
    }
}
