// Stand-in for Stfalcon ChatKit's message models (com.stfalcon.chatkit.commons.models); it is NOT ChatKit, which
// no registry here serves. Only the members that the app calls.
package com.stfalcon.chatkit.commons.models

import java.util.Date

interface IUser {
    fun getId(): String
    fun getName(): String?
    fun getAvatar(): String?
}

interface IMessage {
    fun getId(): String
    fun getText(): String?
    fun getUser(): IUser
    fun getCreatedAt(): Date?
}

interface MessageContentType {
    interface Image : IMessage {
        fun getImageUrl(): String?
    }
}
