/*
 * Converts between plain Java values and zzl trees in both directions, recursing through lists and
 * maps. toValue maps String, List, Map, numbers, zzgi and Boolean onto type codes 1, 2, 3, 6 and
 * 8, and stores floating-point numbers as text under code 1. toObject reverses this for codes 1,
 * 2, 3, 6 and 8 and also joins code 7 into a string. Failure is signalled instead of thrown:
 * toObject returns null and toValue returns the shared defaultValue instance, and a failing
 * element makes the whole enclosing list, map or concatenation fail.
 */
package unnamed;

import com.google.android.gms.internal.gtm.zzl;
import com.google.android.gms.tagmanager.zzgi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ValueConverter {
    // Sentinels, compared by identity to signal a failed conversion.
    public static String defaultString;
    public static zzl defaultValue;

    static {
        new Long(0L);
        new Double(0.0);
        zzgi.zzm(0L);
        // Built with new so it is a distinct instance that no other conversion produces, which
        // lets toObject recognise it by reference.
        defaultString = new String("");
        new Boolean(false);
        new ArrayList(0);
        new HashMap();
        // Runs after defaultString is assigned, and the String branch of toValue never reads
        // defaultValue, so its being still null during this call does no harm. The result is a
        // type-1 value wrapping defaultString.
        defaultValue = toValue(defaultString);
    }

    /**
     * Returns null for a null argument, for codes 4, 5 or any unlisted code, and whenever a nested
     * element fails.
     */
    public static Object toObject(zzl value) {
        String message;
        String text;
        if (value == null) {
            return null;
        }
        switch (value.type) {
            case 1:
                return value.string;
            case 2:
                // Example: elements of type-1 "a" and type-8 false give [a, false]; if either
                // converted to null, the whole list is null rather than shorter.
                ArrayList arrayList = new ArrayList(value.zzqn.length);
                for (zzl element : value.zzqn) {
                    Object object = toObject(element);
                    if (object == null) {
                        return null;
                    }
                    arrayList.add(object);
                }
                return arrayList;
            case 3:
                // Keys and values are parallel arrays paired by index, so unequal lengths, say 2
                // keys and 1 value, yield null.
                if (value.zzqo.length != value.zzqp.length) {
                    String description = String.valueOf(value.toString());
                    if (description.length() == 0) {
                        message = new String("Converting an invalid value to object: ");
                    } else {
                        message = "Converting an invalid value to object: ".concat(description);
                    }
                    return null;
                }
                HashMap hashMap = new HashMap(value.zzqp.length);
                // A later pair whose key equals an earlier one overwrites it in the HashMap.
                for (int i = 0; i < value.zzqo.length; i++) {
                    Object key = toObject(value.zzqo[i]);
                    Object mapped = toObject(value.zzqp[i]);
                    if (key == null || mapped == null) {
                        return null;
                    }
                    hashMap.put(key, mapped);
                }
                return hashMap;
            case 4:
            case 5:
            default:
                return null;
            case 6:
                return Long.valueOf(value.zzqs);
            case 7:
                // Joins each element's toString; elements "a" (type 1) and 6 (type 6) give "a6".
                StringBuilder sb = new StringBuilder();
                for (zzl element : value.zzqu) {
                    Object object = toObject(element);
                    if (object == null) {
                        text = defaultString;
                    } else {
                        text = object.toString();
                    }
                    // A failed element was mapped to defaultString, so this reference check
                    // catches it. An element that is defaultValue itself also ends up here,
                    // because it converts to that same instance, and it aborts the join.
                    if (text == defaultString) {
                        return null;
                    }
                    sb.append(text);
                }
                return sb.toString();
            case 8:
                return Boolean.valueOf(value.zzqt);
        }
    }

    /**
     * A zzl argument is returned as the same reference. Each newly built value gets zzqw set to
     * the OR of its children's zzqw, which is false for leaves.
     */
    public static zzl toValue(Object obj) {
        zzl value = new zzl();
        if (obj instanceof zzl) {
            return (zzl) obj;
        }
        boolean flagged = false;
        if (obj instanceof String) {
            value.type = 1;
            value.string = (String) obj;
        } else if (obj instanceof List) {
            value.type = 2;
            List list = (List) obj;
            ArrayList arrayList = new ArrayList(list.size());
            Iterator it = list.iterator();
            boolean anyFlagged = false;
            while (it.hasNext()) {
                zzl element = toValue(it.next());
                // One unconvertible element makes the whole list convert to defaultValue.
                if (element == defaultValue) {
                    return defaultValue;
                }
                anyFlagged = anyFlagged || element.zzqw;
                arrayList.add(element);
            }
            value.zzqn = (zzl[]) arrayList.toArray(new zzl[0]);
            flagged = anyFlagged;
        } else if (obj instanceof Map) {
            value.type = 3;
            Set<Map.Entry> entrySet = ((Map) obj).entrySet();
            ArrayList keys = new ArrayList(entrySet.size());
            ArrayList values = new ArrayList(entrySet.size());
            // Entries follow the map's own iteration order, and key i and value i land at the same
            // index of zzqo and zzqp.
            for (Map.Entry entry : entrySet) {
                zzl key = toValue(entry.getKey());
                zzl mapped = toValue(entry.getValue());
                if (key == defaultValue || mapped == defaultValue) {
                    return defaultValue;
                }
                flagged = flagged || key.zzqw || mapped.zzqw;
                keys.add(key);
                values.add(mapped);
            }
            value.zzqo = (zzl[]) keys.toArray(new zzl[0]);
            value.zzqp = (zzl[]) values.toArray(new zzl[0]);
        } else {
            boolean isFloatingPoint = false;
            // Example: Double 1.5 is stored as type-1 "1.5", so toObject gives back a String, not
            // a number. zzju is checked before zzjv, so a zzgi meeting both is stored as text.
            if (obj instanceof Double) {
                isFloatingPoint = true;
            } else if (obj instanceof Float) {
                isFloatingPoint = true;
            } else if ((obj instanceof zzgi) && ((zzgi) obj).zzju()) {
                isFloatingPoint = true;
            }
            if (isFloatingPoint) {
                value.type = 1;
                value.string = obj.toString();
            } else {
                boolean isInteger = false;
                if (obj instanceof Byte) {
                    isInteger = true;
                } else if (obj instanceof Short) {
                    isInteger = true;
                } else if (obj instanceof Integer) {
                    isInteger = true;
                } else if (obj instanceof Long) {
                    isInteger = true;
                } else if ((obj instanceof zzgi) && ((zzgi) obj).zzjv()) {
                    isInteger = true;
                }
                if (isInteger) {
                    value.type = 6;
                    // Example: Integer 42 gives zzqs 42. A zzgi passing zzjv that is not a Number
                    // gets 0.
                    if (obj instanceof Number) {
                        value.zzqs = ((Number) obj).longValue();
                    } else {
                        value.zzqs = 0;
                    }
                } else {
                    if (obj instanceof Boolean) {
                        value.type = 8;
                        value.zzqt = ((Boolean) obj).booleanValue();
                    } else {
                        // Reached by null and by any other type, such as Character, and both yield
                        // defaultValue.
                        String str = "Converting to Value from unknown object type: ";
                        String typeName = String.valueOf(obj == null ? "null" : obj.getClass().toString());
                        String message;
                        if (typeName.length() == 0) {
                            message = new String(str);
                        } else {
                            message = str.concat(typeName);
                        }
                        return defaultValue;
                    }
                }
            }
        }
        value.zzqw = flagged;
        return value;
    }
}
