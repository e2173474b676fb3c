// Stand-in for the Tag Manager library's internal number class (not served by any registry):
// a Number holding either a whole number or a floating-point one; zzju/zzjv tell which.
package com.google.android.gms.tagmanager;

public final class zzgi extends Number {
    private final long whole;
    private final double real;
    private final boolean isReal;

    public zzgi(long whole) {
        this.whole = whole;
        this.real = whole;
        this.isReal = false;
    }

    public zzgi(double real) {
        this.whole = (long) real;
        this.real = real;
        this.isReal = true;
    }

    public static zzgi zzm(long whole) {
        return new zzgi(whole);
    }

    public boolean zzju() {
        return isReal;
    }

    public boolean zzjv() {
        return !isReal;
    }

    @Override
    public int intValue() {
        return (int) whole;
    }

    @Override
    public long longValue() {
        return whole;
    }

    @Override
    public float floatValue() {
        return (float) real;
    }

    @Override
    public double doubleValue() {
        return real;
    }

    @Override
    public String toString() {
        return isReal ? Double.toString(real) : Long.toString(whole);
    }
}
