// A plain stand-in for the host program (see Host), not the host: it only lets the code run.
package finale;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A plain stand-in for the host program, not the host: copies a record's private instance fields
 * (its superclasses' too) into a map of values on save, and writes them back on load.
 * <p>
 * Kept are fields of primitive, boxed, String and enum types, arrays of those, and the fields of
 * nested plain value objects of finaletools (no Pdk inside, not records), under "name.field".
 * Left alone are the identity the record is built with (final values: tag, version and their
 * numbers), the Pdk, collections, DOM nodes and other records, the keys, and the few fields that
 * are the record object's own working state rather than record data (see LEFT_OUT).
 */
final class Fields {

    private Fields() {
    }

    /** Record classes whose objects hold host data only in some fields: class name to fields. */
    private static final Map<String, Set<String>> ONLY = new HashMap<>();
    /**
     * Fields ("Class.field", by the class that declares them) that are not record data: the keys,
     * which the stand-in sets itself, and a record object's own working state (caches, cursors).
     */
    private static final Set<String> LEFT_OUT = Set.of(
            "Other.cmper", "Other.inci", "Detail.cmper1", "Detail.cmper2", "Detail.inci",
            "EntryDetail.entryNumber", "EntryDetail.inci", "Prefs.prefNumber",
            "Globals.globalsNumber",
            "Gfhold.maxLayers", "Gfhold.clefMax", "Gfhold.clefIndex", "Gfhold.clefListsSet",
            "Gfhold.clefLoaded", "Gfhold.firstClefAfterBarline",
            "StaffSpec.fullNameTextFound", "StaffSpec.abbrvNameTextFound",
            "StaffStyle.mapNameChecked", "StaffStyle.fullNameTextFound",
            "StaffStyle.abbrvNameTextFound", "FontInfo.fontChecked", "InstDefinition.percMapValid");

    static {
        // the host keeps a raw text's text; font, size and effects come from parsing its carets
        ONLY.put("RawText", Set.of("text"));
    }

    private static final class Slot {
        final Field field;
        final String path;
        final List<Slot> nested;   // null unless a nested value object

        Slot(Field field, String path, List<Slot> nested) {
            this.field = field;
            this.path = path;
            this.nested = nested;
        }
    }

    private static final Map<Class<?>, List<Slot>> PLANS = new HashMap<>();
    private static final Map<Class<?>, Map<String, Field>> BY_NAME = new HashMap<>();

    /** The record's data as a map of field path to value (arrays copied). */
    static Map<String, Object> save(Object record) {
        Map<String, Object> data = new LinkedHashMap<>();
        save(record, plan(record.getClass()), "", data);
        return data;
    }

    /** Writes the data back into the record; fields the data lacks get zero values. */
    static void load(Object record, Map<String, Object> data) {
        load(record, plan(record.getClass()), "", data);
    }

    /** Reads a named private field of the object's class or a superclass. */
    static Object get(Object o, String name) {
        try {
            return field(o.getClass(), name).get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets a named private field of the object's class or a superclass. */
    static void set(Object o, String name, Object value) {
        try {
            field(o.getClass(), name).set(o, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static int getInt(Object o, String name) {
        return ((Number) get(o, name)).intValue();
    }

    private static synchronized Field field(Class<?> c, String name) {
        Map<String, Field> fields = BY_NAME.computeIfAbsent(c, k -> new HashMap<>());
        Field f = fields.get(name);
        if (f == null) {
            for (Class<?> k = c; k != null && f == null; k = k.getSuperclass()) {
                for (Field candidate : k.getDeclaredFields()) {
                    if (candidate.getName().equals(name) && !Modifier.isStatic(candidate.getModifiers())) {
                        f = candidate;
                        break;
                    }
                }
            }
            if (f == null)
                throw new IllegalArgumentException(c.getName() + " has no field " + name);
            f.setAccessible(true);
            fields.put(name, f);
        }
        return f;
    }

    private static void save(Object o, List<Slot> plan, String prefix, Map<String, Object> data) {
        try {
            for (Slot s : plan) {
                Object v = s.field.get(o);
                if (s.nested != null) {
                    if (v != null)
                        save(v, s.nested, prefix + s.path + ".", data);
                } else {
                    data.put(prefix + s.path, copy(v));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void load(Object o, List<Slot> plan, String prefix, Map<String, Object> data) {
        try {
            for (Slot s : plan) {
                Field f = s.field;
                String key = prefix + s.path;
                if (s.nested != null) {
                    Object v = f.get(o);
                    if (v != null)
                        load(v, s.nested, key + ".", data);
                    continue;
                }
                boolean present = data.containsKey(key);
                Object v = present ? data.get(key) : zero(f.getType(), f.get(o));
                if (Modifier.isFinal(f.getModifiers())) {
                    // a final array keeps its object: its elements are written in place
                    Object target = f.get(o);
                    if (target != null && v != null)
                        fill(target, v);
                } else if (!(v == null && f.getType().isPrimitive())) {
                    try {
                        f.set(o, copy(convert(v, f.getType())));
                    } catch (IllegalArgumentException e) {
                        // kept under another type by another class: the field keeps its value
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Copies the elements of a stored array into an existing array, as far as both reach. */
    private static void fill(Object target, Object source) {
        if (!target.getClass().isArray() || !source.getClass().isArray())
            return;
        int n = Math.min(Array.getLength(target), Array.getLength(source));
        Class<?> component = target.getClass().getComponentType();
        for (int i = 0; i < n; i++) {
            Object s = Array.get(source, i);
            if (component.isArray()) {
                Object t = Array.get(target, i);
                if (t != null && s != null)
                    fill(t, s);
                else
                    Array.set(target, i, copy(s));
            } else if (s != null && (component.isPrimitive() || component.isInstance(s))) {
                Array.set(target, i, s);
            }
        }
        for (int i = n; i < Array.getLength(target); i++) {
            if (component.isPrimitive())
                Array.set(target, i, zero(component, null));
        }
    }

    /** The value a field has in a new record: zeros, false, "" and zero-filled arrays. */
    private static Object zero(Class<?> type, Object current) {
        if (type == boolean.class)
            return Boolean.FALSE;
        if (type == char.class)
            return (char) 0;
        if (type.isPrimitive())
            return convert(0, type);
        if (type == String.class)
            return "";
        if (type.isArray() && current != null)
            return zeroArray(current);
        return null;
    }

    private static Object zeroArray(Object array) {
        Class<?> component = array.getClass().getComponentType();
        int n = Array.getLength(array);
        Object z = Array.newInstance(component, n);
        for (int i = 0; i < n; i++) {
            Object e = Array.get(array, i);
            if (component.isArray() && e != null)
                Array.set(z, i, zeroArray(e));
            else if (component == String.class)
                Array.set(z, i, "");
        }
        return z;
    }

    /** Numbers stored under one primitive type fit a field of another (a changed class). */
    private static Object convert(Object v, Class<?> type) {
        if (!(v instanceof Number) || !type.isPrimitive())
            return v;
        Number n = (Number) v;
        if (type == short.class) return n.shortValue();
        if (type == int.class) return n.intValue();
        if (type == long.class) return n.longValue();
        if (type == byte.class) return n.byteValue();
        if (type == float.class) return n.floatValue();
        if (type == double.class) return n.doubleValue();
        return v;
    }

    /** Arrays are copied (deeply); other kept values are immutable. */
    static Object copy(Object v) {
        if (v == null || !v.getClass().isArray())
            return v;
        int n = Array.getLength(v);
        Object c = Array.newInstance(v.getClass().getComponentType(), n);
        for (int i = 0; i < n; i++)
            Array.set(c, i, copy(Array.get(v, i)));
        return c;
    }

    private static synchronized List<Slot> plan(Class<?> c) {
        List<Slot> plan = PLANS.get(c);
        if (plan != null)
            return plan;
        plan = new ArrayList<>();
        PLANS.put(c, plan);
        Set<String> used = new HashSet<>();
        Set<String> only = null;
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            if (ONLY.containsKey(k.getSimpleName()))
                only = ONLY.get(k.getSimpleName());
        }
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || f.isSynthetic())
                    continue;
                if ((only != null && !only.contains(f.getName()))
                        || LEFT_OUT.contains(k.getSimpleName() + "." + f.getName()))
                    continue;
                Class<?> t = f.getType();
                boolean value = isValue(t);
                List<Slot> nested = null;
                if (!value) {
                    if (!isValueObject(t))
                        continue;
                    nested = plan(t);
                } else if (Modifier.isFinal(m) && !t.isArray()) {
                    continue;   // identity the record is built with
                }
                String path = used.add(f.getName()) ? f.getName() : k.getSimpleName() + "." + f.getName();
                f.setAccessible(true);
                plan.add(new Slot(f, path, nested));
            }
        }
        return plan;
    }

    /** Primitive, boxed, String and enum values and arrays of them. */
    static boolean isValue(Class<?> t) {
        while (t.isArray())
            t = t.getComponentType();
        return t.isPrimitive() || t == String.class || t.isEnum() || Number.class.isAssignableFrom(t)
                && t.getName().startsWith("java.lang.") || t == Boolean.class || t == Character.class;
    }

    /** A plain value object of the program: its fields are kept under the field's name. */
    private static boolean isValueObject(Class<?> t) {
        if (t.isArray() || t.isInterface() || t.isEnum() || t.getSimpleName().equals("Pdk")
                || !t.getName().startsWith("com.talvovia.finaletools."))
            return false;
        for (Class<?> k = t; k != null && k != Object.class; k = k.getSuperclass()) {
            for (String record : new String[] { "Other", "Detail", "EntryDetail", "Settings", "Prefs",
                    "Globals", "Header", "RawText", "Tgf", "Entry", "Note", "TupletInfo", "Version" })
                if (k.getSimpleName().equals(record) && k.getPackage().getName().endsWith("finaletools"))
                    return false;
            for (Field f : k.getDeclaredFields())
                if (!Modifier.isStatic(f.getModifiers()) && f.getType().getSimpleName().equals("Pdk"))
                    return false;
        }
        return true;
    }
}
