/*
 * Implements the ChatKit IUser interface, so the library's message and dialog lists can read an
 * author's id, name and avatar. The constructor sets all four fields, and the setters let them
 * change afterwards. The online flag is not part of IUser, so it is read only through isOnline.
 */
package ru.bravilor.data.oldapi.response.chat;

import com.stfalcon.chatkit.commons.models.IUser;

/**
 * A chat participant (the user or an operator) as the chat list shows it.
 */
public class User implements IUser {
    private String id;
    private String name;
    private String avatar;
    private boolean online;

    public User(String id, String name, String avatar, boolean online) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.online = online;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }
}
