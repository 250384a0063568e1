/*
 * Declares an empty final class that keeps no state and defines no behavior.
 */
package org.fensatro.app;

public final class App_ComponentTreeDeps {
}
