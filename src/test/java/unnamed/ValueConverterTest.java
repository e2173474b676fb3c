package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.google.android.gms.internal.gtm.zzl;
import com.google.android.gms.tagmanager.zzgi;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;

public class ValueConverterTest {

    @Test
    public void nestedListsAndMapsRoundTrip() {
        Map<Object, Object> inner = new HashMap<>();
        inner.put("count", 7L);
        inner.put("on", true);
        List<Object> list = Arrays.asList("a", Arrays.asList(1L, false), inner);
        Map<Object, Object> outer = new HashMap<>();
        outer.put("items", list);
        outer.put(3L, "three");

        assertEquals(outer, ValueConverter.toObject(ValueConverter.toValue(outer)));
    }

    @Test
    public void numbersBecomeLongsOrText() {
        // An Integer 5 comes back as a Long, so the expected value needs the 5L literal.
        assertEquals(5L, ValueConverter.toObject(ValueConverter.toValue(5)));
        assertEquals(9L, ValueConverter.toObject(ValueConverter.toValue(zzgi.zzm(9L))));
        // The Double 2.5 is not whole, so it returns as the String "2.5" rather than as a number.
        assertEquals("2.5", ValueConverter.toObject(ValueConverter.toValue(2.5)));
        assertEquals("0.5", ValueConverter.toObject(ValueConverter.toValue(new zzgi(0.5))));
    }

    @Test
    public void failuresGiveTheSentinels() {
        assertSame(ValueConverter.defaultValue, ValueConverter.toValue(null));
        assertSame(ValueConverter.defaultValue, ValueConverter.toValue(new Object()));
        assertSame(ValueConverter.defaultValue,
                ValueConverter.toValue(Collections.singletonList(Collections.singletonMap("k", new Object()))));

        zzl map = ValueConverter.toValue(Collections.singletonMap("k", "v"));
        map.zzqp = new zzl[0];
        assertNull(ValueConverter.toObject(map));
        zzl unsupported = new zzl();
        unsupported.type = 4;
        assertNull(ValueConverter.toObject(unsupported));
    }

    @Test
    public void concatenationJoinsPartsAndFailsOnABadPart() {
        zzl parts = new zzl();
        // Parts "x", "" and 4L join as "x4": the empty string adds nothing and the Long is written
        // as its digits.
        parts.type = 7;
        parts.zzqu = new zzl[] {ValueConverter.toValue("x"), ValueConverter.toValue(""), ValueConverter.toValue(4L)};
        assertEquals("x4", ValueConverter.toObject(parts));

        // A bare new zzl (type 0, empty fields) as one part is enough to make the whole join null.
        parts.zzqu = new zzl[] {ValueConverter.toValue("x"), new zzl()};
        assertNull(ValueConverter.toObject(parts));
    }
}
