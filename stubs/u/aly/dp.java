// Stands in for the analytics SDK's obfuscated thrift field header (org.apache.thrift.protocol.TField).
package u.aly;

public class dp {

    /** Name, type (a thrift TType code, 0 = stop) and id of the field. */
    public final String a;
    public final byte b;
    public final short c;

    public dp(String name, byte type, short id) {
        a = name;
        b = type;
        c = id;
    }
}
