package ru.bravilor.presentation.profile.loyalty.referral.apply.frienddata.alreadyhasinvite

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.navigation.NavController
import ru.bravilor.R
import ru.bravilor.databinding.FrComposeReferralErrorBinding

@Composable
fun ReferralErrorComposeContainer(message: String, navController: NavController) {
    // The cast to AppCompatActivity throws if the composition is not hosted directly in one.
    val context = LocalContext.current

    // The update block runs on every recomposition, so each pass commits another replace for the
    // same container. No fragment back-stack entry: the Compose destination is the screen's entry.
    AndroidViewBinding(FrComposeReferralErrorBinding::inflate) {
        // Получаем FragmentManager для интеграции с фрагментами
        val fragmentManager = (context as AppCompatActivity).supportFragmentManager

        // Заменяем контейнер на фрагмент
        fragmentManager.beginTransaction()
            .replace(
                R.id.referralContainer,
                ReferralSpecialErrorFragment.newInstance(message),
            )
            .commit()
    }
}
