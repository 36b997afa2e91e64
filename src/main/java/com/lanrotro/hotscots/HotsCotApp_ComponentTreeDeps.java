/*
 * Empty marker class with no members or behaviour.
 */
package com.lanrotro.hotscots;

public final class HotsCotApp_ComponentTreeDeps {
}
