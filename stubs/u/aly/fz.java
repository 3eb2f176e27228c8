// Stands in for the analytics SDK's obfuscated thrift tuple protocol (org.apache.thrift.protocol.TTupleProtocol): hands on to libthrift's TTupleProtocol.
package u.aly;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TTupleProtocol;

public class fz extends ds {

    public fz(TTupleProtocol protocol) {
        super(protocol);
    }

    /** Reads a bit set of the given number of bits. */
    public BitSet b(int count) throws cx {
        try {
            return ((TTupleProtocol) protocol).readBitSet(count);
        } catch (TException e) {
            throw new cx(e);
        }
    }

    /** Writes the first count bits of bits. */
    public void a(BitSet bits, int count) throws cx {
        try {
            ((TTupleProtocol) protocol).writeBitSet(bits, count);
        } catch (TException e) {
            throw new cx(e);
        }
    }
}
