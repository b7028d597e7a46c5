/*
 * A value key built from a model name and two ModelType values. Both equals and hashCode use
 * exactly those three fields, so keys behave consistently in hash-based collections, and
 * subclasses add nothing to equality.
 */
package app.model;

import app.util.ToStringHelper;

import java.util.Arrays;
import java.util.EnumMap;

import app.results.Comparisons;
import app.types.ModelType;

public abstract class ModelKey {
    private final String modelName;
    private final ModelType baseModel;
    private final ModelType modelType;

    protected ModelKey(String modelName, ModelType baseModel, ModelType modelType) {
        this.modelName = modelName;
        this.baseModel = baseModel;
        this.modelType = modelType;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        // The check uses instanceof rather than getClass, so an instance of one ModelKey subclass
        // can equal an instance of another when all three fields match.
        if (!(o instanceof ModelKey)) return false;
        ModelKey other = (ModelKey) o;
        return Comparisons.areEqual(modelName, other.modelName)
                && Comparisons.areEqual(baseModel, other.baseModel)
                && Comparisons.areEqual(modelType, other.modelType);
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode combines the same three fields that equals compares, in the same order,
        // and counts a null element as zero.
        return Arrays.hashCode(new Object[]{modelName, baseModel, modelType});
    }

    @Override
    public final String toString() {
        ToStringHelper helper = new ToStringHelper();
        helper.add("modelName");
        helper.add("baseModel");
        helper.add("modelType");
        return helper.toString();
    }

    static {
        // The maps are built but not kept.
        new EnumMap<>(ModelType.class);
        new EnumMap<>(ModelType.class);
    }
}
