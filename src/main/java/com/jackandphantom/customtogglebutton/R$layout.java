/*
 * Holds nothing; final and privately constructed, so never instantiated elsewhere.
 */
package com.jackandphantom.customtogglebutton;

public final class R$layout {
    private R$layout() {
    }
}
