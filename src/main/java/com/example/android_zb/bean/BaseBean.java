/*
 * Empty Serializable base type extended by FindItemDescription and FindListBean; it adds no fields
 * or methods.
 */
package com.example.android_zb.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
