// Stand-in for the Tag Manager library's internal value class (not served by any registry):
// only the fields ValueConverter reads and writes, and a toString that shows them.
package com.google.android.gms.internal.gtm;

import java.util.Arrays;

public final class zzl {
    public int type;
    public String string = "";
    public zzl[] zzqn = new zzl[0];
    public zzl[] zzqo = new zzl[0];
    public zzl[] zzqp = new zzl[0];
    public long zzqs;
    public boolean zzqt;
    public zzl[] zzqu = new zzl[0];
    public boolean zzqw;

    @Override
    public String toString() {
        return "zzl{type=" + type + ", string=" + string + ", zzqn=" + Arrays.toString(zzqn)
                + ", zzqo=" + Arrays.toString(zzqo) + ", zzqp=" + Arrays.toString(zzqp)
                + ", zzqs=" + zzqs + ", zzqt=" + zzqt + ", zzqu=" + Arrays.toString(zzqu)
                + ", zzqw=" + zzqw + "}";
    }
}
