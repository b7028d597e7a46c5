/*
 * Chains transformations so that each one's output feeds the next, and recycles intermediate
 * results along the way. Equality, hash and digest all come from the list, so two chains with
 * equal members in the same order compare equal and write the same bytes to a digest.
 */
package image.pipeline;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import engine.ResourceHandle;

public final class MultiTransformation<T> implements Transformation<T> {
    public final List transformations;

    /** @param transformations A list of {@link Transformation}s to be combined. */
    @SafeVarargs
    public MultiTransformation(Transformation<T>... transformations) {
        // An empty varargs call is rejected, so transform always applies at least one step.
        if (transformations.length == 0) {
            throw new IllegalArgumentException(
                    "MultiTransformation must contain at least one Transformation");
        }
        this.transformations = Arrays.asList(transformations);
    }

    @Override
    public final ResourceHandle transform(com.bumptech.glide.h_2 context, ResourceHandle resource, int outWidth,
                                  int outHeight) {
        ResourceHandle transformed = resource;
        Iterator iterator = this.transformations.iterator();
        while (iterator.hasNext()) {
            Transformation<?> transformation = (Transformation<?>) iterator.next();
            ResourceHandle previous = transformed;
            transformed = transformation.transform(context,transformed, outWidth, outHeight);
            // An intermediate is recycled only if it is neither the caller's input nor the new
            // result. With steps A then B on input R, A giving R1 keeps R, and B giving R2
            // recycles R1; if B returned R1 unchanged, R1 would be kept.
            if (previous != null && !previous.equals(resource) && !previous.equals(transformed)) {
                previous.recycle();
            }
        }
        return transformed;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        // Each member writes in list order, so reordering the chain changes the digest.
        Iterator iterator = this.transformations.iterator();
        while (iterator.hasNext()) {
            ((Transformation) iterator.next()).updateDigest(messageDigest);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof MultiTransformation) {
            MultiTransformation<?> other = (MultiTransformation<?>) o;
            return this.transformations.equals(other.transformations);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.transformations.hashCode();
    }
}
