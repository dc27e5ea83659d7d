/*
 * Receives a loaded UserData object through its single callback method.
 */
package ru.bravilor.presentation.search;

import ru.bravilor.data.profiledata.userdata.model.remote.response.UserData;

public interface GetUserCallback {

    void onGetUserResponse(UserData userData);

}
