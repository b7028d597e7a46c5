package app.channelquery

import app.channel.member.User
import java.io.File
import util.executor.AnchorPoint

/**
 * Parameters for creating an open channel.
 */
class OpenChannelCreateParams {
    /**
     * The name of an open channel to be created.
     */
    var name: String? = null

    /**
     * Cover image, given either as a URL or as a file.
     */
    var coverSource: AnchorPoint<String, out File>? = null

    /**
     * Optional. The operators of the open channel to be created,
     * given either as user IDs or as [User]s.
     */
    var operators: AnchorPoint<out List<String>, out List<out User>>? = null

    /**
     * Left is the URL or the list of user IDs, right is the file or the list of User objects. The
     * side that is not set prints null, as do fields this class does not hold.
     */
    override fun toString(): String {
        return "OpenChannelCreateParams(coverUrl=${coverSource?.left}, " +
                "coverImage=${coverSource?.right}, name=$name, channelUrl=null, " +
                "data=null, customType=null, " +
                "operatorUserIds=${operators?.left}, " +
                "operatorUsers=${operators?.right}, " +
                "isEphemeral=null)"
    }
}
