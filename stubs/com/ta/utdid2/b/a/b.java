// Stand-in for the UTDID library's preference store (com.ta.utdid2.b.a.b), which no registry serves:
// the members com.ta.utdid2.b.a.c calls, kept by com.ta.utdid2.b.a.d in a file.
package com.ta.utdid2.b.a;

import java.util.Map;

public interface b {
    /** An editor whose changes are written on commit. */
    a a();

    /** True while the store's file is still there; false makes the caller write it again. */
    boolean a_5();

    Map<String, ?> getAll();

    String getString(String key, String defValue);

    long getLong(String key, long defValue);

    /** The store's editor: put, remove (one key), clear, commit. */
    interface a {
        a a(String key, String value);

        a a(String key, int value);

        a a(String key, long value);

        a a(String key, float value);

        a a(String key, boolean value);

        a a(String key);

        a b();

        boolean commit();
    }
}
