/*
 * Caches up to ten Drawables by key and evicts the least recently used entry once the limit is
 * exceeded.
 */
package com.google.android.gms.internal.base;

import android.graphics.drawable.Drawable;

import androidx.collection.LruCache;

public final class zak extends LruCache<Object, Drawable> {

    public zak() {
        super(10);
    }
}
