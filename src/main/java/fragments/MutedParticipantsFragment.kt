package fragments

/** The chat UI kit's list of an open channel's muted participants; a click on one offers to unmute them. */
open class MutedParticipantsFragment : ParticipantListFragment()
