/* Stand-in for Volley's ImageLoader (obfuscated to com.a.a.a.l), which the app only creates: it
 * keeps its queue and cache. */
package com.a.a.a;

import com.a.a.q;

public class l {
    final q queue;
    final m cache;

    public l(q queue, m cache) {
        this.queue = queue;
        this.cache = cache;
    }
}
