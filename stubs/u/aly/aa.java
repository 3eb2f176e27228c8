// Stands in for the analytics SDK's obfuscated thrift struct aa, read and written by the schemes ab (standard) and ad (tuple): 17 optional fields, ids 1 to 17 in the order a to q (i a dt struct, j and k bool, n i64, the rest strings).
package u.aly;

public class aa implements ct {

    static final fy s = new fy("aa");
    static final dp t = new dp("a", (byte) 11, (short) 1);
    static final dp u_3 = new dp("b", (byte) 11, (short) 2);
    static final dp v = new dp("c", (byte) 11, (short) 3);
    static final dp w = new dp("d", (byte) 11, (short) 4);
    static final dp x = new dp("e", (byte) 11, (short) 5);
    static final dp y = new dp("f", (byte) 11, (short) 6);
    static final dp z = new dp("g", (byte) 11, (short) 7);
    static final dp A = new dp("h", (byte) 11, (short) 8);
    static final dp B = new dp("i", (byte) 12, (short) 9);
    static final dp C = new dp("j", (byte) 2, (short) 10);
    static final dp D = new dp("k", (byte) 2, (short) 11);
    static final dp E = new dp("l", (byte) 11, (short) 12);
    static final dp F = new dp("m", (byte) 11, (short) 13);
    static final dp G = new dp("n", (byte) 10, (short) 14);
    static final dp H = new dp("o", (byte) 11, (short) 15);
    static final dp I = new dp("p", (byte) 11, (short) 16);
    static final dp J = new dp("q", (byte) 11, (short) 17);

    public String a, b, c, d, e, f, g, h;
    public dt i;
    public boolean j, k;
    public String l, m;
    public long n;
    public String o, p, q;
    /** Set bits of the primitive fields j (1), k (2) and n (4), which a null cannot mark. */
    private int isset;

    // Whether each field is set, a to q in order.
    public boolean a() { return a != null; }
    public boolean c() { return b != null; }
    public boolean e() { return c != null; }
    public boolean g() { return d != null; }
    public boolean i() { return e != null; }
    public boolean k() { return f != null; }
    public boolean m() { return g != null; }
    public boolean o() { return h != null; }
    public boolean q() { return i != null; }
    public boolean s() { return (isset & 1) != 0; }
    public boolean u() { return (isset & 2) != 0; }
    public boolean w() { return l != null; }
    public boolean y() { return m != null; }
    public boolean A() { return (isset & 4) != 0; }
    public boolean C() { return o != null; }
    public boolean E() { return p != null; }
    public boolean G() { return q != null; }

    // Mark j, k and n as set.
    public void t() { isset |= 1; }
    public void v() { isset |= 2; }
    public void B() { isset |= 4; }

    // Mark the object fields a to i and l, m, o, p, q as set: such a field is set when not null, so
    // there is nothing to record.
    static void b() { }
    static void d() { }
    static void f() { }
    static void h() { }
    static void j() { }
    static void l() { }
    static void n() { }
    static void p() { }
    static void r() { }
    static void x() { }
    static void z() { }
    static void D() { }
    static void F() { }
    static void H() { }

    /** Checks the required fields: aa has none. */
    public void I() {
    }
}
