// Stand-in for the UTDID library's string helper (com.ta.utdid2.a.a.f), which no registry serves.
package com.ta.utdid2.a.a;

public class f {
    /** True for null or "". */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
