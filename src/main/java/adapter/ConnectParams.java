package adapter;

import app.channel.broadcast.InitListener;
import user.UserInfo;

/**
 * What the app hands the chat UI kit at init: the chat application's id, the user's session token,
 * who hears the outcome of the SDK's init, and the user to connect as.
 */
public interface ConnectParams {
    String getAppId();

    String getAccessToken();

    InitListener getInitResultHandler();

    UserInfo getUserInfo();
}
