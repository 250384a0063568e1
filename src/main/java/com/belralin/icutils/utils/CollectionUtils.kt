package com.belralin.icutils.utils

inline fun <T, K> Iterable<T>.associateByList(keySelector: (T) -> K): Map<K, List<T>> {
    val out = mutableMapOf<K, MutableList<T>>()
    forEach {
        // keySelector runs twice for a key's first item; keys keep first-seen order.
        out[keySelector(it)]?.add(it) ?: out.put(keySelector(it), mutableListOf(it))
    }
    return out
}

/**
 * Adds an item to this at a given index.
 * The insert is done only if the index is within the list's size, otherwise the item is appended.
 */
fun <T> MutableList<T>.safeAdd(index: Int, element: T) {
    // index == size appends; a negative index still reaches add and throws.
    if (this.size >= index) {
        add(index, element)
    } else {
        add(element)
    }
}

fun <T> T.isOneOf(vararg values: T): Boolean {
    values.forEach {
        if (this == it) return true
    }
    return false
}

fun <T> List<T>.replace(newValue: T, condition: (T) -> Boolean): List<T> {
    return this.map {
        if (condition.invoke(it)) newValue else it
    }
}

/**
 * Adds a value to the list if it's not present already, removes it if it is.
 * @param removeCondition: check for value already present in the list and the resulting removal, by default: [value].
 */
fun <T> List<T>.addOrRemove(
    value: T,
    removeCondition: (T) -> Boolean = { it == value }
): List<T> {
    val list = toMutableList()
    // Removes every match, not just one; value is added only when nothing matched.
    val removed = list.removeAll { removeCondition(it) }
    if (!removed) {
        list.add(value)
    }
    return list.toList()
}

/** Comparator for alphabetic + numeric strings */
val alphaNumericNaturalSortOrder = Comparator<String>{ a, b ->
    val na = a.replace(Regex("[A-Za-z]"), "").toFloatOrNull() ?: Float.MAX_VALUE
    val nb = b.replace(Regex("[A-Za-z]"), "").toFloatOrNull() ?: Float.MAX_VALUE
    // Letters are stripped before parsing, so "B2" (2) sorts before "A10" (10); unparseable
    // strings get MAX_VALUE and go last, ties by text.
    if (na == nb) {
        a.compareTo(b)
    } else {
        na.compareTo(nb)
    }
}

/**
 * Functional version of [List.indexOfFirst] returning null if no item matches the predicate.
 */
inline fun <T> List<T>.indexOfFirstOrNull(predicate: (T) -> Boolean): Int? {
    return indexOfFirst(predicate).takeIf { it != -1 }
}
