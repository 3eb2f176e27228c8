// Stands in for the analytics SDK's obfuscated thrift struct dt, the struct in aa's field 9. No caller names a field of it, so it carries none: its standard form is an empty struct (any field found there is skipped) and its tuple form is empty.
package u.aly;

public class dt {

    /** Reads this struct. */
    public void a(ds protocol) throws cx {
        if (protocol instanceof fz) {
            return;
        }
        protocol.d();
        for (dp field = protocol.f(); field.b != 0; field = protocol.f()) {
            fw.a(protocol, field.b);
        }
        protocol.e();
    }

    /** Writes this struct. */
    public void b(ds protocol) throws cx {
        if (protocol instanceof fz) {
            return;
        }
        protocol.a();
        protocol.c();
        protocol.b();
    }
}
