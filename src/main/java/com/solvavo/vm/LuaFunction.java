package com.solvavo.vm;

import java.io.Serializable;

/**
 * A function value of the VM, such as the callback that a segment holds under CALLBACK_KEY.
 */
public interface LuaFunction extends Serializable {
    void execute(Object... args);
}
