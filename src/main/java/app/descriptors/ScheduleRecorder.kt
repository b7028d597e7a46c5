package app.descriptors

/** A declaration that a property descriptor also is: one that its owner holds as a member. */
interface ScheduleRecorder : DeclarationDescriptor
