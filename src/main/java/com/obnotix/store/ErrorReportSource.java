/*
 * Base for report sources; getDescription returns null unless a subclass overrides it.
 */
package com.obnotix.store;

public abstract class ErrorReportSource {
    public String getDescription(int i) {
        return null;
    }
}
