/*
 * Builds UI models from a DiscountsResponse, dropping incomplete server entries and filling
 * missing optional text with empty strings. map feeds the promotion list, getCategories builds the
 * category tabs, and getCerts builds the certificate list. The three methods are independent, and
 * each reads the response without changing it. ResourcesProvider supplies the localized "all"
 * label and the certificate expiry text.
 */
package ru.bravilor.presentation.profile.discounts.model

import ru.bravilor.R
import ru.bravilor.data.cabinet.promo.model.remote.response.DiscountsResponse
import ru.bravilor.presentation.base.ResourcesProvider

class DiscountsItemUiMapperImpl(
    private val resourcesProvider: ResourcesProvider,
) : DiscountsItemUiMapper {
    /**
     * Keeps only promotions that have an id, name, action and category, so the !! below cannot
     * fail. A null promotions list yields an empty list.
     */
    override fun map(response: DiscountsResponse): List<PromoItemModel> {
        return response.promotions
            ?.asSequence()
            ?.filter { it.id != null }
            ?.filter { it.name != null }
            ?.filter { it.action != null }
            ?.filter { it.category != null }
            ?.toList()
            ?.map { promotion ->
                PromoItemModel(
                    id = promotion.id!!,
                    logo = promotion.logo ?: "",
                    name = promotion.name!!,
                    action = promotion.action!!,
                    category = promotion.category ?: "",
                    description = promotion.description ?: "",
                    contacts = Contacts(
                        site = promotion.site ?: emptyList(),
                        email = promotion.email ?: "",
                        phone = promotion.phone ?: "",
                    ),
                    certData = CertData(
                        promoCode = promotion.promoCode ?: "",
                        url = promotion.certificate ?: "",
                    )
                )
            }
            ?: emptyList()
    }

    /**
     * Counts are taken from the raw promotions, grouped by category, so a category with no
     * matching promotion shows "0". Example: categories [A, B] and promotions in A, A, C give [All
     * 3, A 2, B 0].
     */
    override fun getCategories(response: DiscountsResponse): List<PromoCategory> {
        val categories = response.categories ?: emptyList()
        val promotions = response.promotions
        val categoriesWithFilter = promotions?.groupBy { it.category }
        return categories.map { category ->
            val count = categoriesWithFilter?.get(category)?.size ?: 0
            PromoCategory(category, count.toString(), isSelected = false)
        }.toMutableList().apply {
            // The selected "all" tab is always inserted first, with the total count of promotions,
            // or "0" when there are none. With no categories it is the only entry.
            add(
                0,
                PromoCategory(
                    title = resourcesProvider.getString(R.string.all),
                    count = promotions?.size?.toString() ?: "0",
                    isSelected = true,
                )
            )
        }
    }

    /**
     * Drops certificates that have no id, or a null or empty name or url, so the !! calls below
     * are safe.
     */
    override fun getCerts(response: DiscountsResponse): List<ActiveDiscountCertificate> {
        return (response.certificates ?: emptyList())
            .asSequence()
            .filterNot { it.id == null }
            .filterNot { it.name.isNullOrEmpty() }
            .filterNot { it.url.isNullOrEmpty() }
            .toList()
            .map { certificate ->
                ActiveDiscountCertificate(
                    id = certificate.id!!,
                    name = certificate.name!!,
                    url = certificate.url!!,
                    expireDate = certificate.expireDate?.let {
                        // The raw expiry value is passed as the format argument of a localized
                        // string. A null expiry gives an empty string.
                        resourcesProvider.getString(R.string.discounts_certificate_active_to, it)
                    } ?: ""
                )
            }
    }
}
