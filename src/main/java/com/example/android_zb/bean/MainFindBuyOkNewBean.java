/*
 * Serializable class with one private type string and no methods that expose it.
 */
package com.example.android_zb.bean;

import java.io.Serializable;

public class MainFindBuyOkNewBean implements Serializable {
    private String type;
}
