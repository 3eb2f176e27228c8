// Stands in for the analytics SDK's obfuscated thrift standard scheme (org.apache.thrift.scheme.StandardScheme): fields with headers.
package u.aly;

public abstract class gc {

    /** Reads struct from protocol. */
    public abstract void a(ds protocol, ct struct) throws cx;

    /** Writes struct to protocol. */
    public abstract void b(ds protocol, ct struct) throws cx;
}
