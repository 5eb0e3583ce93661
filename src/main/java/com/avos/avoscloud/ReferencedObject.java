/*
 * Pairs an AVObject with an atomic reference count that callers release one step at a time.
 */
package com.avos.avoscloud;

import java.util.concurrent.atomic.AtomicInteger;

public class ReferencedObject {
  AVObject object;
  AtomicInteger refCount;

  public int release() {
    // Returns the count after decrementing; zero means no references remain.
    return this.refCount.decrementAndGet();
  }

  public AVObject getObject() {
    return this.object;
  }
}
