/*
 * Holds the finished texts, success notice, documents flag and optional listing links that the
 * on-sale screen renders; the mapper fills every field.
 */
package ru.bravilor.presentation.myobjects.concession.onsale.model

import ru.bravilor.presentation.base.compose.elements.notice.NoticeUi

data class ConcessionOnSaleUiModel(
	val notice: NoticeUi,
	
	val title: String,
	val imageUrl: String,
	val subtitle: String,
	val objectTitle: String,
	val completion: String,
	
	
	val basePrice: String,
	val concessionPrice: String,
	
	val hasDocs: Boolean,
	
	val linkCian: String?,
	val linkAvito: String?,
)
