/*
 * Gson model of a concession status reply with three parts: an assignment status, the required
 * documents, and an optional info letter. Every field is nullable and defaults to null, so a key
 * missing from the JSON leaves that field null. @Expose keeps the fields readable when Gson is set
 * to skip fields without it.
 */
package ru.bravilor.data.concession.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ConcessionStatusResponse(

    @Expose
    @SerializedName("status")
    val status: AssignStatus? = null,

    @Expose
    @SerializedName("docs")
    val docs: List<Document>? = null,

    @Expose
    @SerializedName("info")
    val infoLetter: InfoLetterData? = null,

) {

    data class AssignStatus(

        @Expose
        @SerializedName("type")
        val type: Type? = null,

        @Expose
        @SerializedName("action")
        val action: Boolean? = null,

        @Expose
        @SerializedName("text")
        val text: String? = null,

    ) {

        enum class Type {

            @Expose
            @SerializedName("success")
            SUCCESS,

            @Expose
            @SerializedName("warn")
            WARN,

            /**
             * The JSON value is "err", not "error".
             */
            @Expose
            @SerializedName("err")
            ERROR
        }
    }

    /**
     * Each field may be null, and the mapper replaces nulls with defaults.
     */
    data class Document(

        @Expose
        @SerializedName("id")
        val id: Int? = null,

        @Expose
        @SerializedName("name")
        val name: String? = null,

        @Expose
        @SerializedName("is_file_uploaded")
        val isFileUploaded: Boolean? = null,

        @Expose
        @SerializedName("is_accepted")
        val isAccepted: Boolean? = null,

        @Expose
        @SerializedName("check_comment")
        val comment: String? = null,

        )

    /**
     * A letter with no body is dropped when mapped.
     */
    data class InfoLetterData(

        @Expose
        @SerializedName("title")
        val title: String? = null,

        @Expose
        @SerializedName("body")
        val body: String? = null

    )

}
