/*
 * Chat message model for the ChatKit list: it implements IMessage and the image content type, and
 * carries a status, a type, and an optional image and voice. Every constructor ends in the
 * six-argument one, with the shorter ones filling defaults. The MessageInterface constructor turns
 * a server message into a ChatMessage: it picks the sender user and translates the numeric status
 * code with convertStatus. Both equality and hashing are derived from the id.
 */
package ru.bravilor.data.oldapi.response.chat;

import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.MessageContentType;

import java.util.Date;
import java.util.UUID;

public class ChatMessage implements IMessage, MessageContentType.Image, MessageContentType {

    public static final String TYPE_COMMON = "common";
    public static final String TYPE_NEW = "new";
    public static final String TYPE_TECH = "tech";

    public static final String MSG_STATUS_FAILED = "failed";
    public static final String MSG_STATUS_SENT = "sent";
    public static final String MSG_STATUS_RECEIVED = "received";
    public static final String MSG_STATUS_READ = "read";
    public static final String MSG_STATUS_IN_PROGRESS = "in_progress";

    private String id;
    private String text;
    private User user;
    private Date createdAt;
    private String status;
    private String type;
    private Image image;
    private Voice voice;


    /**
     * createdAt defaults to now, and the chained constructor then sets status to null and type to
     * TYPE_COMMON.
     */
    public ChatMessage(String id, User user, String text) {
        this(id, user, text, new Date());
    }

    /**
     * Passes a null status on to the five-argument constructor, which fills createdAt with the
     * current time.
     */
    public ChatMessage(String id, User user, String text, String type) {
        this(id, user, text, null, type);
    }

    /**
     * Leaves status null and sets type to TYPE_COMMON.
     */
    public ChatMessage(String id, User user, String text, Date createdAt) {
        this(id, user, text, createdAt, null, TYPE_COMMON);
    }

    public ChatMessage(String id, User user, String text, String status, String type) {
        this(id, user, text, new Date(), status, type);
    }

    public ChatMessage(String id, User user, String text, Date createdAt, String status, String type) {
        this.id = id;
        this.text = text;
        this.user = user;
        this.createdAt = createdAt;
        this.status = status;
        this.type = type;
    }

    /**
     * Builds a message from a server message. A null id becomes a random UUID. Sender "1"
     * (FROM_USER) picks user, and any other sender, including null, picks mBot. Null text becomes
     * "". getIs_tech is unboxed here, so it must not return null. Example: messFrom "2",
     * messStatus_id "2" and is_tech "0" give an mBot message with status "read" and type
     * TYPE_COMMON.
     */
    public ChatMessage(MessageInterface messResponse, User user, User mBot) {
        this(messResponse.getMess_id() != null ? messResponse.getMess_id() : UUID.randomUUID().toString(),
                MessageInterface.FROM_USER.equals(messResponse.getMessFrom()) ? user : mBot,
                messResponse.getMess() != null ? messResponse.getMess() : "",
                messResponse.getMessDate(),
                ChatMessage.convertStatus(messResponse),
                messResponse.getIs_tech() ? TYPE_TECH : TYPE_COMMON);
    }

    /**
     * Reads the message's status id and maps it through the String overload.
     */
    public static String convertStatus(MessageInterface messResponse) {
        return convertStatus(messResponse.getMessStatus_id());
    }

    /**
     * Maps server code "0" to in_progress, "1" to sent, "2" to read and "3" to received. Null or
     * any other code returns null; for example "7" gives null.
     */
    public static String convertStatus(String s) {
        if (s != null)
            switch (s) {
                case MessageInterface.STATUS_IN_PROGRESS:
                    return ChatMessage.MSG_STATUS_IN_PROGRESS;
                case MessageInterface.STATUS_READ:
                    return ChatMessage.MSG_STATUS_READ;
                case MessageInterface.STATUS_RECEIVED:
                    return ChatMessage.MSG_STATUS_RECEIVED;
                case MessageInterface.STATUS_SENT:
                    return ChatMessage.MSG_STATUS_SENT;
            }
        return null;
    }

    /**
     * Equality is decided only by comparing hashCode values, so two messages with ids "42" and
     * "42" are equal whatever their text. Null or a non-ChatMessage object is never equal.
     */
    @Override
    public boolean equals(Object other) {
        boolean result = false;
        if (this == other) {
            result = true;
        } else if (other instanceof ChatMessage) {
            if (((ChatMessage) other).hashCode() == this.hashCode()) result = true;
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public Date getCreatedAt() {
        return createdAt;
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * Returns null when no image has been set; otherwise it returns the stored URL, read through
     * Image's static accessor.
     */
    @Override
    public String getImageUrl() {
        return image == null ? null : Image.getUrl2(image);
    }

    public String getStatus() {
        return status;
    }

    @Override
    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    @Override
    public User getUser() {
        return user;
    }

    public Voice getVoice() {
        return voice;
    }

    @Override
    public int hashCode() {
        // A numeric id hashes to its int value; a UUID or other non-numeric id falls back to
        // the string hash.
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            // String.valueOf turns a null id into the text "null", so hashing never throws. A null
            // id reaches this branch because Integer.parseInt(null) throws NumberFormatException.
            return String.valueOf(id).hashCode();
        }
    }

    /**
     * Performs the same test as isTech: true only when type is exactly "tech".
     */
    public boolean isNewMessageTech() {
        return TYPE_TECH.equals(type);
    }

    public boolean isTech() {
        return TYPE_TECH.equals(type);
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Stores the mapped status, so an unknown or null code sets status to null.
     */
    public void setStatusFromMessStatusId(String statusId) {
        this.status = convertStatus(statusId);
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTech(Boolean tech) {
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVoice(Voice voice) {
        this.voice = voice;
    }

    /**
     * Image attachment that holds only a URL; getImageUrl reads the URL through the
     * package-private static getUrl2.
     */
    public static class Image {

        private String url;

        public Image(String url) {
            this.url = url;
        }

        static String getUrl2(ChatMessage.Image image) {
            return image.url;
        }
    }

    /**
     * Voice attachment whose URL and int duration are fixed at construction and have no setters.
     */
    public static class Voice {

        private String url;
        private int duration;

        public Voice(String url, int duration) {
            this.url = url;
            this.duration = duration;
        }

        public int getDuration() {
            return duration;
        }

        public String getUrl() {
            return url;
        }
    }

}
