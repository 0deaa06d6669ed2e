/*
 * A named TypeToken that captures LinkedList<SavedEntry>, so Gson keeps the generic element type.
 */
package com.GalvoTia.defaults.browser;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;

class LinkedListTypeToken extends TypeToken<LinkedList<SavedEntry>> {
    public LinkedListTypeToken() {
    }
}
