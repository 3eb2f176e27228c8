// Stands in for the analytics SDK's obfuscated thrift protocol utility (org.apache.thrift.protocol.TProtocolUtil).
package u.aly;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocolUtil;

public class fw {

    /** Reads past one value of the given type, nested values included. */
    public static void a(ds protocol, byte type) throws cx {
        try {
            TProtocolUtil.skip(protocol.protocol, type);
        } catch (TException e) {
            throw new cx(e);
        }
    }
}
