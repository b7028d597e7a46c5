package app.descriptors

/** What a class descriptor finds under a fully qualified name. */
interface ChannelWrapper : DeclarationDescriptor
