/* Stand-in for LeanCloud's save callback (SaveCallback, obfuscated to com.avos.avoscloud.ey):
 * b(e) is called on the main thread with null on success, else the error. */
package com.avos.avoscloud;

public abstract class ey {
    public abstract void b(h e);
}
