package com.GalvoTia.defaults.browser;

import java.util.LinkedList;

/**
 * Named subclass that fixes the type argument to LinkedList<SavedEntry>.
 */
class LinkedListTypeToken extends vc.a_2<LinkedList<SavedEntry>> {
    public LinkedListTypeToken() {
    }
}
