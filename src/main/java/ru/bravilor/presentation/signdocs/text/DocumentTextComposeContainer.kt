package ru.bravilor.presentation.signdocs.text

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.navigation.NavController
import ru.bravilor.R
import ru.bravilor.databinding.FrComposeDocumentTextBinding

@Composable
fun DocumentTextComposeContainer(id: Int, needSign: Boolean, navController: NavController) {
    // The context is cast to AppCompatActivity, so this composable must be hosted in one or it
    // throws ClassCastException.
    val context = LocalContext.current
    // The update block replaces the fragment in R.id.container each time it runs. It adds no
    // fragment back-stack entry: the Compose destination is the screen's entry.
    AndroidViewBinding(FrComposeDocumentTextBinding::inflate, update = {
        (context as AppCompatActivity).supportFragmentManager.beginTransaction().replace(
            R.id.container,
            DocumentTextFragment.newInstanceForAgreement(id, needSign)
        ).commit()
    })
}
