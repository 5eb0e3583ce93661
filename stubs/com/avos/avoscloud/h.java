/* Stand-in for LeanCloud's exception (AVException, obfuscated to com.avos.avoscloud.h). */
package com.avos.avoscloud;

public class h extends Exception {
    public h(String message) {
        super(message);
    }
}
