/*
 * Lists an object's documents and passes downloads to the view model. Tapping an item asks
 * DocumentsViewModel to download its url, and a system download-complete broadcast passes the
 * finished download's id back for opening. The view model answers through two flows: viewStates
 * for the list or the error layout, and viewActions for going back or starting a viewer. Each flow
 * is collected only while the view is at least started. The receiver lives exactly as long as the
 * view: it is registered in onViewCreated and unregistered in onDestroyView.
 */
package ru.bravilor.presentation.documents

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.bravilor.R
import ru.bravilor.databinding.FrDocumentsBinding
import ru.bravilor.presentation.base.BaseFragment
import ru.bravilor.presentation.documents.DocumentsViewModel.Action
import ru.bravilor.presentation.documents.DocumentsViewModel.State
import ru.bravilor.presentation.documents.adapter.DocumentsListAdapter
import ru.bravilor.presentation.documents.model.DocumentListItems

/**
 * Documents of an object: lists them, downloads the tapped one and opens it when DownloadManager
 * reports the download complete. The ids come from ShowDocumentsComposeContainer's arguments.
 */
class DocumentsFragment : BaseFragment() {

    override val layout = R.layout.fr_documents
    private val binding by viewBinding<FrDocumentsBinding>(CreateMethod.BIND)
    /**
     * Both ids are read with getInt, so a missing key gives 0 rather than an error;
     * requireArguments throws if no arguments were set.
     */
    private val viewModel: DocumentsViewModel by viewModel {
        parametersOf(
            DocumentsViewModel.InitParams(
                flatId = requireArguments().getInt(KEY_FLAT_ID),
                depositId = requireArguments().getInt(KEY_DEPOSIT_ID)
            )
        )
    }

    private val adapter = DocumentsListAdapter(object : DocumentsListAdapter.OnDocumentClickListener {
        override fun onDocumentClick(item: DocumentListItems.DocumentItem) {
            viewModel.downLoadDocument(item.url)
        }
    })

    // -1 when the broadcast carries no id, which the view model ignores.
    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            viewModel.openDownloadedDocument(intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading starts in onCreate, so a view rebuilt after a return from the back stack does
        // not reload; a retry goes through the empty-list button.
        viewModel.loadDocumentsList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.setToolbarTitle(getString(R.string.documents_title))
            toolbar.setOnBackArrowTap { viewModel.onBackClick() }
            documentRecycler.adapter = adapter
            emptyList.emptyListReset.setOnClickListener { viewModel.loadDocumentsList() }
            emptyList.emptyListCancel.setOnClickListener { viewModel.onBackClick() }
        }
        // With no further filtering, every ACTION_DOWNLOAD_COMPLETE broadcast reaches the
        // receiver, including downloads this screen did not start; the view model gets each id.
        ContextCompat.registerReceiver(
            requireContext(),
            downloadReceiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
            ContextCompat.RECEIVER_EXPORTED
        )
    }

    override fun onDestroyView() {
        // Must stay paired with the registration in onViewCreated, since unregistering a receiver
        // that is not registered throws IllegalArgumentException.
        requireContext().unregisterReceiver(downloadReceiver)
        super.onDestroyView()
    }

    override fun onObserveData() {
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // repeatOnLifecycle cancels collection when the view drops below STARTED and restarts
            // it on return, so views are not touched while stopped.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewStates.collect { handleViewState(it) }
            }
        }
        // Actions get their own coroutine because each collect suspends until it is cancelled.
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewActions.collect { onNewAction(it) }
            }
        }
    }

    private fun handleViewState(viewState: State) = with(binding) {
        when (val type = viewState.type) {
            is State.Type.Data -> {
                emptyList.emptyListWrap.isVisible = false
                documentRecycler.isVisible = true
                adapter.setItems(type.items)
            }
            is State.Type.Error -> {
                documentRecycler.isVisible = false
                with(emptyList) {
                    emptyListTitle.text = type.title
                    emptyListSubtitle.text = type.subtitle
                    emptyListReset.text = type.buttonText
                    emptyListImage.setImageResource(type.imageRes)
                    // Only the error branch shows the cancel button; the data branch hides the
                    // whole empty layout instead.
                    emptyListCancel.isVisible = true
                    emptyListWrap.isVisible = true
                }
            }
        }
    }

    private fun onNewAction(action: Action) {
        // GoBack goes through the activity's back dispatcher; OpenFile lets any viewer app take
        // the uri, with read permission granted for that intent.
        when (action) {
            Action.GoBack -> requireActivity().onBackPressedDispatcher.onBackPressed()
            is Action.OpenFile -> startActivity(
                Intent(Intent.ACTION_VIEW)
                    .setDataAndType(action.uri, action.type)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            )
        }
    }

    companion object {
        /** The keys ShowDocumentsComposeContainer puts the ids under. */
        private const val KEY_FLAT_ID = "KEY_FLAT_ID"
        private const val KEY_DEPOSIT_ID = "KEY_DEPOSIT_ID"
    }
}
