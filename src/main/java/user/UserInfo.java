package user;

/** The chat user the app connects as: id, display name and picture. */
public interface UserInfo {
    String getUserId();

    String getNickname();

    String getProfileUrl();
}
