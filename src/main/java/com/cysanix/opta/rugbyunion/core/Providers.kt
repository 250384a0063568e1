/*
 * Lists data providers, each with an optional param string; OPTA's is null.
 */
package com.cysanix.opta.rugbyunion.core

enum class Providers(val param: String?) {
    OPTA(null),
    ELLIPSE("rugbyviz");
}
