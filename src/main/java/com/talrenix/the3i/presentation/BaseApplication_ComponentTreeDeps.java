/*
 * An empty class with no members, fields or behavior.
 */
package com.talrenix.the3i.presentation;

public final class BaseApplication_ComponentTreeDeps {
}
