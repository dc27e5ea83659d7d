/*
 * Keeps shared static instances and provides a factory that wraps an Activity in a new t4.a_2.
 * Field b is built from a string name, a new c_2 and field a, which must therefore be declared
 * before it.
 */
package s4;

import D4.c_2;

import android.app.Activity;

public class a_2 {

    public static final g4.a_2.g_2 a = new g4.a_2.g_2();

    public static final g4.a_2 b =
            new g4.a_2(
                    "Fido.U2F_ZERO_PARTY_API",
                    new c_2(),
                    a);
    public static final D4.b_2 c =
            new D4.b_2();

    public static t4.a_2 a(Activity activity) {
        return new t4.a_2(activity);
    }
}
