/*
 * Checks that zak holds at most ten drawables and drops the least recently used one. Reading key 0
 * before putting key 10 makes key 1 the oldest, so 0 survives, 1 is gone and the size stays ten.
 */
package com.google.android.gms.internal.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.drawable.ColorDrawable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class zakTest {

    @Test
    public void evictsTheLeastRecentlyUsedPastTenEntries() {
        zak cache = new zak();
        for (int i = 0; i < 10; i++) {
            cache.put(i, new ColorDrawable(i));
        }
        cache.get(0);
        cache.put(10, new ColorDrawable(10));

        assertEquals(10, cache.size());
        assertNotNull(cache.get(0));
        assertNull(cache.get(1));
    }
}
