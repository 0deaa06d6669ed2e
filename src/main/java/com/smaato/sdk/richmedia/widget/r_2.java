/*
 * Static callback handlers with empty bodies. Each of the fifteen methods takes a
 * RichMediaAdContentView.Callback plus the event's arguments and ignores them all. Any of them can
 * be supplied where a handler with matching parameters is expected, to mean no action. A call has
 * no side effects and cannot throw, whatever the arguments.
 */
package com.smaato.sdk.richmedia.widget;

import android.view.View;

// Callback handlers that do nothing.
public final class r_2 {
    public static void a(RichMediaAdContentView.Callback callback, RichMediaAdContentView adContentView) {
    }

    public static void b(RichMediaAdContentView.Callback callback, RichMediaAdContentView adContentView) {
    }

    public static void c(RichMediaAdContentView.Callback callback, RichMediaAdContentView adContentView) {
    }

    public static void d(RichMediaAdContentView.Callback callback, String first, String second) {
    }

    public static void e(RichMediaAdContentView.Callback callback, RichMediaAdContentView adContentView) {
    }

    public static void f(RichMediaAdContentView.Callback callback, RichMediaAdContentView adContentView, String text) {
    }

    public static void g(RichMediaAdContentView.Callback callback, RichMediaAdContentView adContentView) {
    }

    public static void h(RichMediaAdContentView.Callback callback, RichMediaAdContentView adContentView) {
    }

    public static void i(RichMediaAdContentView.Callback callback, RichMediaAdContentView adContentView, String text) {
    }

    /**
     * The flag is never read, so null is accepted.
     */
    public static void j(RichMediaAdContentView.Callback callback, Boolean flag) {
    }

    public static void k(RichMediaAdContentView.Callback callback) {
    }

    public static void l(RichMediaAdContentView.Callback callback, RichMediaAdContentView adContentView) {
    }

    /**
     * The view is neither stored nor changed.
     */
    public static void m(RichMediaAdContentView.Callback callback, View content) {
    }

    public static void n(RichMediaAdContentView.Callback callback, View content) {
    }

    public static void o(RichMediaAdContentView.Callback callback, RichMediaWebView adWebView) {
    }
}
