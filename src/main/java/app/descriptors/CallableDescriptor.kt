/*
 * Declares a descriptor whose original and substitute results stay callable descriptors.
 */
package app.descriptors

import app.typesystem.Substitutor

interface CallableDescriptor : DeclarationDescriptor {
    override val original: CallableDescriptor
    fun substitute(substitutor: Substitutor): CallableDescriptor
}
