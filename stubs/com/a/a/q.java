/* Stand-in for Volley's RequestQueue (obfuscated to com.a.a.q), which the app only creates. */
package com.a.a;

public class q {
}
