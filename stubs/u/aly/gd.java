// Stands in for the analytics SDK's obfuscated thrift tuple scheme (org.apache.thrift.scheme.TupleScheme): a presence bit set, then bare values; the protocol is an fz.
package u.aly;

public abstract class gd {

    /** Reads struct from protocol. */
    public abstract void a(ds protocol, ct struct) throws cx;

    /** Writes struct to protocol. */
    public abstract void b(ds protocol, ct struct) throws cx;
}
