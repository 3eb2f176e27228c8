// Stands in for the analytics SDK's obfuscated thrift struct aa (an org.apache.thrift.TBase; the members it shares with the other record are in Record), read and written by the schemes ab (standard) and ad (tuple): 17 optional fields, ids 1 to 17 in the order a to q (i a dt struct, j and k bool, n i64, the rest strings).
package u.aly;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;

public class aa extends Record<aa, aa.Field> {

    static final TStruct s = new TStruct("aa");
    static final TField t = new TField("a", TType.STRING, (short) 1);
    static final TField u_3 = new TField("b", TType.STRING, (short) 2);
    static final TField v = new TField("c", TType.STRING, (short) 3);
    static final TField w = new TField("d", TType.STRING, (short) 4);
    static final TField x = new TField("e", TType.STRING, (short) 5);
    static final TField y = new TField("f", TType.STRING, (short) 6);
    static final TField z = new TField("g", TType.STRING, (short) 7);
    static final TField A = new TField("h", TType.STRING, (short) 8);
    static final TField B = new TField("i", TType.STRUCT, (short) 9);
    static final TField C = new TField("j", TType.BOOL, (short) 10);
    static final TField D = new TField("k", TType.BOOL, (short) 11);
    static final TField E = new TField("l", TType.STRING, (short) 12);
    static final TField F = new TField("m", TType.STRING, (short) 13);
    static final TField G = new TField("n", TType.I64, (short) 14);
    static final TField H = new TField("o", TType.STRING, (short) 15);
    static final TField I = new TField("p", TType.STRING, (short) 16);
    static final TField J = new TField("q", TType.STRING, (short) 17);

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

    /** The fields a to q, ids 1 to 17 in that order. */
    public enum Field implements Record.FieldId {
        A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q;
    }

    public aa() {
        super(Field.class);
    }

    @Override
    aa newRecord() {
        return new aa();
    }

    /** The tuple scheme ad, or the standard scheme ab. */
    @Override
    IScheme<aa> scheme(boolean tuple) {
        return tuple ? new ad((byte) 0) : new ab((byte) 0);
    }

    @Override
    public boolean isSet(Field field) {
        return switch (field) {
            case A -> a();
            case B -> c();
            case C -> e();
            case D -> g();
            case E -> i();
            case F -> k();
            case G -> m();
            case H -> o();
            case I -> q();
            case J -> s();
            case K -> u();
            case L -> w();
            case M -> y();
            case N -> A();
            case O -> C();
            case P -> E();
            case Q -> G();
        };
    }

    @Override
    public Object getFieldValue(Field field) {
        return switch (field) {
            case A -> a;
            case B -> b;
            case C -> c;
            case D -> d;
            case E -> e;
            case F -> f;
            case G -> g;
            case H -> h;
            case I -> i;
            case J -> j;
            case K -> k;
            case L -> l;
            case M -> m;
            case N -> n;
            case O -> o;
            case P -> p;
            case Q -> q;
        };
    }

    /** A null value unsets the field. */
    @Override
    public void setFieldValue(Field field, Object value) {
        switch (field) {
            case A -> a = (String) value;
            case B -> b = (String) value;
            case C -> c = (String) value;
            case D -> d = (String) value;
            case E -> e = (String) value;
            case F -> f = (String) value;
            case G -> g = (String) value;
            case H -> h = (String) value;
            case I -> i = (dt) value;
            case J -> { j = value != null && (Boolean) value; mark(1, value != null); }
            case K -> { k = value != null && (Boolean) value; mark(2, value != null); }
            case L -> l = (String) value;
            case M -> m = (String) value;
            case N -> { n = value != null ? (Long) value : 0; mark(4, value != null); }
            case O -> o = (String) value;
            case P -> p = (String) value;
            case Q -> q = (String) value;
        }
    }

    /** Sets or clears a bit of isset. */
    private void mark(int bit, boolean set) {
        isset = set ? isset | bit : isset & ~bit;
    }
}
