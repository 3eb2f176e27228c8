/*
 * Thrift tuple-scheme serializer for aa, a compact form with no field tags. write() first sends a
 * 17-bit set in which bit i is on when the check for field i+1 returns true, then sends only those
 * values in id order. read() takes the bit set and reads the flagged values back in the same
 * order, calling the matching aa method after each.
 */
package u.aly;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class ad extends TupleScheme<aa> {

	private ad() {
	}

	/**
	 * The byte argument is ignored; this constructor gives the package access to the private
	 * constructor.
	 */
	ad(byte b) {
		this();
	}

	private void bdffea() {
	}

	private void dceehhhaeefffk() {
	}

	private void dffffffd() {
	}

	private void rcjjtsshrrdduqqqppssh() {
	}

	@Override
	public final void read(TProtocol tprotocol, aa struct)
			throws TException {
		// The cast requires a TTupleProtocol; any other protocol throws ClassCastException.
		TTupleProtocol ttupleprotocol = (TTupleProtocol) tprotocol;
		// Bit i stands for the (i+1)th field, struct.a through struct.q; the bit count and read
		// order must match write() exactly, or later values are misread.
		BitSet bitset = ttupleprotocol.readBitSet(17);
		if (bitset.get(0)) {
			struct.a = ttupleprotocol.readString();
			aa.b();
		}
		if (bitset.get(1)) {
			struct.b = ttupleprotocol.readString();
			aa.d();
		}
		if (bitset.get(2)) {
			struct.c = ttupleprotocol.readString();
			aa.f();
		}
		if (bitset.get(3)) {
			struct.d = ttupleprotocol.readString();
			aa.h();
		}
		if (bitset.get(4)) {
			struct.e = ttupleprotocol.readString();
			aa.j();
		}
		if (bitset.get(5)) {
			struct.f = ttupleprotocol.readString();
			aa.l();
		}
		if (bitset.get(6)) {
			struct.g = ttupleprotocol.readString();
			aa.n();
		}
		if (bitset.get(7)) {
			struct.h = ttupleprotocol.readString();
			aa.p();
		}
		if (bitset.get(8)) {
			struct.i = new dt();
			struct.i.read(ttupleprotocol);
			aa.r();
		}
		if (bitset.get(9)) {
			// Bits 9, 10 and 13 carry j, k and n, read with readBool and readI64. Every other bit
			// except 8 carries a string.
			struct.j = ttupleprotocol.readBool();
			struct.t();
		}
		if (bitset.get(10)) {
			struct.k = ttupleprotocol.readBool();
			struct.v();
		}
		if (bitset.get(11)) {
			struct.l = ttupleprotocol.readString();
			aa.x();
		}
		if (bitset.get(12)) {
			struct.m = ttupleprotocol.readString();
			aa.z();
		}
		if (bitset.get(13)) {
			struct.n = ttupleprotocol.readI64();
			struct.B();
		}
		if (bitset.get(14)) {
			struct.o = ttupleprotocol.readString();
			aa.D();
		}
		if (bitset.get(15)) {
			struct.p = ttupleprotocol.readString();
			aa.F();
		}
		if (bitset.get(16)) {
			struct.q = ttupleprotocol.readString();
			aa.H();
		}
	}


	@Override
	public final void write(TProtocol tprotocol, aa struct)
			throws TException {
		TTupleProtocol ttupleprotocol = (TTupleProtocol) tprotocol;
		BitSet bitset = new BitSet();
		// Unlike the standard scheme, bits here follow only the check methods and do not test
		// values for null.
		if (struct.a()) {
			bitset.set(0);
		}
		if (struct.c()) {
			bitset.set(1);
		}
		if (struct.e()) {
			bitset.set(2);
		}
		if (struct.g()) {
			bitset.set(3);
		}
		if (struct.i()) {
			bitset.set(4);
		}
		if (struct.k()) {
			bitset.set(5);
		}
		if (struct.m()) {
			bitset.set(6);
		}
		if (struct.o()) {
			bitset.set(7);
		}
		if (struct.q()) {
			bitset.set(8);
		}
		if (struct.s()) {
			bitset.set(9);
		}
		if (struct.u()) {
			bitset.set(10);
		}
		if (struct.w()) {
			bitset.set(11);
		}
		if (struct.y()) {
			bitset.set(12);
		}
		if (struct.A()) {
			bitset.set(13);
		}
		if (struct.C()) {
			bitset.set(14);
		}
		if (struct.E()) {
			bitset.set(15);
		}
		if (struct.G()) {
			bitset.set(16);
		}
		// 17 must equal the count read in read().
		ttupleprotocol.writeBitSet(bitset, 17);
		// Values follow the bit set in the same id order. For example, if only a() and A() are
		// true, bits 0 and 13 are set and the stream holds a's string followed by n's long.
		if (struct.a()) {
			ttupleprotocol.writeString(struct.a);
		}
		if (struct.c()) {
			// Field and check names are offset: struct.b is guarded by c(), struct.c by e(), and
			// so on in steps of two letters.
			ttupleprotocol.writeString(struct.b);
		}
		if (struct.e()) {
			ttupleprotocol.writeString(struct.c);
		}
		if (struct.g()) {
			ttupleprotocol.writeString(struct.d);
		}
		if (struct.i()) {
			ttupleprotocol.writeString(struct.e);
		}
		if (struct.k()) {
			ttupleprotocol.writeString(struct.f);
		}
		if (struct.m()) {
			ttupleprotocol.writeString(struct.g);
		}
		if (struct.o()) {
			ttupleprotocol.writeString(struct.h);
		}
		// The nested dt writes itself; read() reads it back with a new dt at bit 8.
		if (struct.q()) {
			struct.i.write(ttupleprotocol);
		}
		if (struct.s()) {
			ttupleprotocol.writeBool(struct.j);
		}
		if (struct.u()) {
			ttupleprotocol.writeBool(struct.k);
		}
		if (struct.w()) {
			ttupleprotocol.writeString(struct.l);
		}
		if (struct.y()) {
			ttupleprotocol.writeString(struct.m);
		}
		if (struct.A()) {
			ttupleprotocol.writeI64(struct.n);
		}
		if (struct.C()) {
			ttupleprotocol.writeString(struct.o);
		}
		if (struct.E()) {
			ttupleprotocol.writeString(struct.p);
		}
		if (struct.G()) {
			ttupleprotocol.writeString(struct.q);
		}
	}
}
