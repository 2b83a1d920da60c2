package com.dralatec.traceback.ads;

import java.util.HashMap;

/**
 * Plain object created by a script; its members are kept by name.
 */
public final class ScriptObject extends HashMap<Object, Object> {
}
