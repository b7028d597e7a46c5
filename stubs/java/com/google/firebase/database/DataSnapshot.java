/*
 * Stand-in for Firebase Realtime Database's DataSnapshot (firebase-database is not served by Maven
 * Central): the value at a path, as written, or mapped onto a class whose fields carry the keys.
 */
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        if (value == null || valueType.isInstance(value)) {
            return (T) value;
        }
        if (!(value instanceof Map)) {
            throw new DatabaseException("Can't convert object of type " + value.getClass().getName()
                    + " to type " + valueType.getName());
        }
        try {
            T result = valueType.getDeclaredConstructor().newInstance();
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                Field field = findField(valueType, entry.getKey());
                if (field == null) {
                    continue;
                }
                field.setAccessible(true);
                field.set(result, convert(entry.getValue(), field.getType()));
            }
            return result;
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Can't convert to type " + valueType.getName() + ": " + e);
        }
    }

    private static Field findField(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals(name) && !Modifier.isStatic(field.getModifiers())) {
                    return field;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Object convert(Object value, Class<?> type) {
        if (value == null || type.isInstance(value)) {
            return value;
        }
        if (value instanceof Map && type.isAssignableFrom(HashMap.class)) {
            return new HashMap<>((Map<String, Object>) value);
        }
        if (value instanceof Map) {
            return new DataSnapshot(value).getValue(type);
        }
        throw new DatabaseException("Can't convert object of type " + value.getClass().getName()
                + " to type " + type.getName());
    }
}
