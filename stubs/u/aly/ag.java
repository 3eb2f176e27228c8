// Stands in for the analytics SDK's obfuscated thrift struct ag, read and written by the schemes ah (standard) and aj (tuple): field 1 ts (i64, required), 2 (string, required), 3 (am, optional).
package u.aly;

public class ag implements ct {

    static final fy e = new fy("ag");
    static final dp f = new dp("ts", (byte) 10, (short) 1);
    static final dp g = new dp("b", (byte) 11, (short) 2);
    static final dp h = new dp("c", (byte) 8, (short) 3);

    public long a;
    public String b;
    public am c;
    /** Whether ts (a primitive, so not known from a null) has been set. */
    private boolean tsSet;

    /** Marks ts as set. */
    public void c() {
        tsSet = true;
    }

    /** Whether ts is set. */
    public boolean b() {
        return tsSet;
    }

    /** Whether c is set. */
    public boolean e() {
        return c != null;
    }

    /** Checks the required object field b; the schemes check ts themselves. */
    public void g() throws cx {
        if (b == null) {
            throw new fu("Required field 'b' was not present!");
        }
    }

    /** Marks b as set: an object field is set when not null, so there is nothing to record. */
    static void d() {
    }

    /** Marks c as set: as d(). */
    static void f() {
    }
}
