/*
 * Gson model for one deposit-return document: a raw type code, exist and accept flags, and a
 * comment. The nested enum names four known codes, and documentType turns the raw code into one of
 * them.
 */
package ru.bravilor.data.deposit.model.remote.response

import com.google.gson.annotations.Expose

data class ReturnDepositDocument(
    @Expose
    val type: Int? = null,
    @Expose
    val exist: Boolean? = null,
    @Expose
    val accept: Boolean? = null,
    @Expose
    val comment: String? = null,
) {
    enum class DocumentType {
        PAY_CHECK,
        DDU,
        BANK_REJECT,
        CARD_OWNER_APPLICATION,
        ;
        
        val documentNumber: Int
            get() = when (this) {
                PAY_CHECK -> 1
                DDU -> 6
                BANK_REJECT -> 8
                CARD_OWNER_APPLICATION -> 14
            }
    }
    
    val documentType: DocumentType?
        get() = when (type) {
            1 -> DocumentType.PAY_CHECK
            6 -> DocumentType.DDU
            8 -> DocumentType.BANK_REJECT
            14 -> DocumentType.CARD_OWNER_APPLICATION
            else -> null
        }
}
