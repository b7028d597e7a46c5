package app.descriptors

/** The declaration that holds a property: its class or file. */
interface ProtocolState : DeclarationDescriptor
