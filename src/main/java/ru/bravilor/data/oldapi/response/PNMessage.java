/*
 * Adapts a push-notification message to the chat MessageInterface so it can be listed with chat
 * messages. Text and date map directly to the message body and date. Sender and status are fixed
 * at "2", the chat and user ids are null, and the message is never technical. Equality and hashing
 * rest on the id alone.
 */
package ru.bravilor.data.oldapi.response;

import java.net.URI;
import java.util.Date;

import ru.bravilor.data.oldapi.response.chat.MessageInterface;

public class PNMessage implements MessageInterface {

	/**
	 * Two messages are equal when their ids match. hashCode unboxes the id, so both ids must be
	 * non-null.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (obj instanceof PNMessage) {
			final PNMessage toCompare = (PNMessage)obj;
			return toCompare.hashCode() == hashCode();
		} else {
			return false;
		}
	}

	public Date getDate() {
		return date;
	}

	public Integer getId() {
		return id;
	}

	public Boolean getIs_new() {
		return is_new;
	}

	@Override
	public String getChat_id() {
		return null;
	}

	@Override
	public Boolean getIs_tech() {
		return false;
	}

	@Override
	public String getMess() {
		return text;
	}

	@Override
	public Date getMessDate() {
		return date;
	}

	/**
	 * Returns a fixed "2" for every message, whatever the sender field holds.
	 */
	@Override
	public String getMessFrom() {
		return "2";
	}

	@Override
	public String getMessStatus_id() {
		return "2";
	}

	/**
	 * Adds a "pn" prefix to the numeric id, so id 15 gives "pn15". The id must be non-null.
	 */
	@Override
	public String getMess_id() {
		return "pn" + id.toString();
	}

	@Override
	public String getUser_id() {
		return null;
	}

	public String getSender() {
		return sender;
	}

	public URI getSender_image() {
		return sender_image;
	}

	public String getSubject() {
		return subject;
	}

	public String getText() {
		return text;
	}

	@Override
	public int hashCode() {
		return id;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setIs_new(Boolean is_new) {
		this.is_new = is_new;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public void setSender_image(URI sender_image) {
		this.sender_image = sender_image;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setText(String text) {
		this.text = text;
	}

	private Integer id;
	private Date date;
	private String sender;
	private URI sender_image;
	private String subject;
	private String text;
	private Boolean is_new;

}
