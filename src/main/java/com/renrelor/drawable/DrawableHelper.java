/*
 * An empty package-private class with no members.
 */
package com.renrelor.drawable;

class DrawableHelper {
    
}
