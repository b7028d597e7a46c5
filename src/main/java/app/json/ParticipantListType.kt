package app.json

import app.channel.member.User
import com.google.gson.reflect.TypeToken

/**
 * The subclass fixes List<User> as the type argument of TypeToken.
 */
internal class ParticipantListType : TypeToken<List<User>>()
