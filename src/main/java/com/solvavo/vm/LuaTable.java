package com.solvavo.vm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A Lua table: the array part in list, index 0 first, and a key/value part.
 */
public class LuaTable implements Serializable {
    public final ArrayList<Object> list = new ArrayList<Object>();
    private final HashMap<Object, Object> map = new HashMap<Object, Object>();

    /**
     * Returns LuaNil.nil, not null, when the key is absent.
     */
    public Object getTable(Object key) {
        Object value = map.get(key);
        return value != null ? value : LuaNil.nil;
    }

    public void setTable(Object key, Object value) {
        map.put(key, value);
    }

    public int size() {
        return list.size();
    }
}
