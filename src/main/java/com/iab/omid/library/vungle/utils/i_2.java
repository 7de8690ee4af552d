/*
 * Instance wrapper that forwards each a overload to a static method of f2.e_2: the two-argument
 * form to h, the four-argument form to a.
 */
package com.iab.omid.library.vungle.utils;

import android.webkit.WebView;

import androidx.annotation.NonNull;

import java.util.Set;

public class i_2 {
    public void a(@NonNull WebView webView, @NonNull String script) {
        f2.e_2.h(webView, script);
    }

    public void a(@NonNull WebView webView,
        @NonNull String script,
        @NonNull Set<String> origins,
        @NonNull f2.e_2.a_2 callback)
    {
        f2.e_2.a(webView, script, origins, callback);
    }
}
