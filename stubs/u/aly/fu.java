// Stands in for the analytics SDK's obfuscated thrift protocol exception (org.apache.thrift.protocol.TProtocolException).
package u.aly;

public class fu extends cx {

    public fu(String message) {
        super(message);
    }
}
