/*
 * Groups resolver components with a type parameter resolver. Storage and module read through to
 * components on every access, lazyDelegate holds the same Lazy that was passed in, and
 * annotationResolver is built once and receives this context.
 */
package app.model2

import annotations.AnnotationResolver
import app.descriptors.ClassDescriptor
import resolver.ResolverComponents
import resolver.TypeParameterResolver
import storage.StorageManager

class JavaResolverContext(
  val components: ResolverComponents,
  val typeParameterResolver: TypeParameterResolver,
  val delegateForDefaultTypeQualifiers: Lazy<*>,
) {
  val storage: StorageManager
    get() = components.storageManager

  val module: ClassDescriptor
    get() = components.module

  val lazyDelegate: Lazy<*> = delegateForDefaultTypeQualifiers
  val annotationResolver: AnnotationResolver =
    AnnotationResolver(this, typeParameterResolver)
}
