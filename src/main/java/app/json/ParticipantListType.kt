package app.json

import app.channel.member.User

/**
 * The subclass fixes List<User> as the type argument of ko.a_2.
 */
internal class ParticipantListType : ko.a_2<List<User>>()
