/*
 * Holds a fixed lookup from Java class names, in the form Class.getName returns, to Kotlin simple
 * names. It is filled once when the class loads. Primitive and boxed names share a value, so both
 * int and java.lang.Integer give Int, and nested types use the binary $ form, as in
 * java.util.Map$Entry.
 */
package runtime;

import java.util.HashMap;
import java.util.Map;

/**
 * The Kotlin simple names of the Java classes that Kotlin maps to its own types (kotlin's
 * ClassReference keeps this table private).
 */
public final class ClassRef {
    public static final Map<String, String> kotlinNames = new HashMap<>();

    static {
        String[][] names = {
            {"boolean", "Boolean"}, {"char", "Char"}, {"byte", "Byte"}, {"short", "Short"},
            {"int", "Int"}, {"float", "Float"}, {"long", "Long"}, {"double", "Double"},
            {"java.lang.Boolean", "Boolean"}, {"java.lang.Character", "Char"}, {"java.lang.Byte", "Byte"},
            {"java.lang.Short", "Short"}, {"java.lang.Integer", "Int"}, {"java.lang.Float", "Float"},
            {"java.lang.Long", "Long"}, {"java.lang.Double", "Double"}, {"java.lang.Object", "Any"},
            {"java.lang.String", "String"}, {"java.lang.CharSequence", "CharSequence"},
            {"java.lang.Throwable", "Throwable"}, {"java.lang.Cloneable", "Cloneable"},
            {"java.lang.Number", "Number"}, {"java.lang.Comparable", "Comparable"},
            {"java.lang.Enum", "Enum"}, {"java.lang.annotation.Annotation", "Annotation"},
            {"java.lang.Iterable", "Iterable"}, {"java.util.Iterator", "Iterator"},
            {"java.util.Collection", "Collection"}, {"java.util.List", "List"}, {"java.util.Set", "Set"},
            {"java.util.ListIterator", "ListIterator"}, {"java.util.Map", "Map"},
            {"java.util.Map$Entry", "Entry"},
        };
        // The keys here are all distinct, so no put overwrites another: 33 pairs from the array,
        // plus the function entries below.
        for (String[] name : names) {
            kotlinNames.put(name[0], name[1]);
        }
        // Arity runs from 0 through 22 inclusive, which adds 23 entries; for example,
        // kotlin.jvm.functions.Function3 gives Function3.
        for (int arity = 0; arity <= 22; arity++) {
            kotlinNames.put("kotlin.jvm.functions.Function" + arity, "Function" + arity);
        }
    }

    /**
     * No instances are made; only the static map is used.
     */
    private ClassRef() {
    }
}
