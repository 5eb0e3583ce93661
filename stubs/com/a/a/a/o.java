/* Stand-in for Volley's Volley helper (obfuscated to com.a.a.a.o): a() = newRequestQueue. */
package com.a.a.a;

import android.content.Context;

import com.a.a.q;

public class o {
    public static q a(Context context) {
        return new q();
    }
}
