package app.descriptors

/** A declaration that a class descriptor is: what names a type (a class, a type alias). */
interface ColorScheme : DeclarationDescriptor
