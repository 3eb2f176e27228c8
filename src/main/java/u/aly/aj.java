/*
 * Thrift tuple-scheme serializer for ag. The long a and the string b are always sent first with no
 * flags, then a one-bit set says whether the am code follows. read() and write() must keep this
 * exact order.
 */
package u.aly;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class aj extends TupleScheme<ag> {

	private aj() {
	}

	aj(byte b) {
		this();
	}

	private void abbdd() {
	}

	private void afddekkkkleea() {
	}

	private void koeffcceedmmiffbll() {
	}

	private void pddcccccbbppoomn() {
	}

	@Override
	public final void read(TProtocol tprotocol, ag struct)
			throws TException {
		TTupleProtocol ttupleprotocol = (TTupleProtocol) tprotocol;
		struct.a = ttupleprotocol.readI64();
		struct.c();
		struct.b = ttupleprotocol.readString();
		ag.d();
		BitSet bitset = ttupleprotocol.readBitSet(1);
		if (bitset.get(0)) {
			// The i32 code maps back through am.a, so an unknown code leaves struct.c null.
			struct.c = am.a(ttupleprotocol.readI32());
			ag.f();
		}
	}

	@Override
	public final void write(TProtocol tprotocol, ag struct)
			throws TException {
		TTupleProtocol ttupleprotocol = (TTupleProtocol) tprotocol;
		ttupleprotocol.writeI64(struct.a);
		ttupleprotocol.writeString(struct.b);
		BitSet bitset = new BitSet();
		if (struct.e())
			bitset.set(0);
		ttupleprotocol.writeBitSet(bitset, 1);
		if (struct.e())
			ttupleprotocol.writeI32(struct.c.a());
	}
}
