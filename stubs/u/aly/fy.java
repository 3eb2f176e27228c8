// Stands in for the analytics SDK's obfuscated thrift struct descriptor (org.apache.thrift.protocol.TStruct).
package u.aly;

public class fy {

    /** Struct name. */
    public final String a;

    public fy(String name) {
        a = name;
    }
}
