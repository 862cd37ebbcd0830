package com.solvavo.vm;

/**
 * The one value that stands for absence: LuaTable.getTable returns it for a missing key.
 */
public final class LuaNil {
    public static final LuaNil nil = new LuaNil();

    private LuaNil() {
    }
}
