package u.aly;

import java.util.BitSet;

/**
 * Compact form for aa: a 17-bit set marks which fields follow, then only those values come, with
 * no per-entry ids.
 */
final class ad extends gd {

	private ad() {
	}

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
	public final void a(ds tprotocol, ct tbase)
			throws cx {
		aa struct = (aa) tbase;
		fz ttupleprotocol = (fz) tprotocol;
		// Bit i stands for the (i+1)th field, struct.a through struct.q; the bit count and read
		// order must match b() exactly, or later values are misread.
		BitSet bitset = ttupleprotocol.b(17);
		if (bitset.get(0)) {
			struct.a = ttupleprotocol.p();
			aa.b();
		}
		if (bitset.get(1)) {
			struct.b = ttupleprotocol.p();
			aa.d();
		}
		if (bitset.get(2)) {
			struct.c = ttupleprotocol.p();
			aa.f();
		}
		if (bitset.get(3)) {
			struct.d = ttupleprotocol.p();
			aa.h();
		}
		if (bitset.get(4)) {
			struct.e = ttupleprotocol.p();
			aa.j();
		}
		if (bitset.get(5)) {
			struct.f = ttupleprotocol.p();
			aa.l();
		}
		if (bitset.get(6)) {
			struct.g = ttupleprotocol.p();
			aa.n();
		}
		if (bitset.get(7)) {
			struct.h = ttupleprotocol.p();
			aa.p();
		}
		if (bitset.get(8)) {
			struct.i = new dt();
			struct.i.a(ttupleprotocol);
			aa.r();
		}
		if (bitset.get(9)) {
			struct.j = ttupleprotocol.j();
			struct.t();
		}
		if (bitset.get(10)) {
			struct.k = ttupleprotocol.j();
			struct.v();
		}
		if (bitset.get(11)) {
			struct.l = ttupleprotocol.p();
			aa.x();
		}
		if (bitset.get(12)) {
			struct.m = ttupleprotocol.p();
			aa.z();
		}
		if (bitset.get(13)) {
			struct.n = ttupleprotocol.n();
			struct.B();
		}
		if (bitset.get(14)) {
			struct.o = ttupleprotocol.p();
			aa.D();
		}
		if (bitset.get(15)) {
			struct.p = ttupleprotocol.p();
			aa.F();
		}
		if (bitset.get(16)) {
			struct.q = ttupleprotocol.p();
			aa.H();
		}
	}


	@Override
	public final void b(ds tprotocol, ct tbase)
			throws cx {
		aa struct = (aa) tbase;
		fz ttupleprotocol = (fz) tprotocol;
		// Bits come from the same presence checks used for the values below, so the set and the
		// values always agree.
		BitSet bitset = new BitSet();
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
		// 17 must equal the count read in a().
		ttupleprotocol.a(bitset, 17);
		if (struct.a()) {
			ttupleprotocol.a(struct.a);
		}
		if (struct.c()) {
			ttupleprotocol.a(struct.b);
		}
		if (struct.e()) {
			ttupleprotocol.a(struct.c);
		}
		if (struct.g()) {
			ttupleprotocol.a(struct.d);
		}
		if (struct.i()) {
			ttupleprotocol.a(struct.e);
		}
		if (struct.k()) {
			ttupleprotocol.a(struct.f);
		}
		if (struct.m()) {
			ttupleprotocol.a(struct.g);
		}
		if (struct.o()) {
			ttupleprotocol.a(struct.h);
		}
		// The nested dt writes itself; a() reads it back with a new dt at bit 8.
		if (struct.q()) {
			struct.i.b(ttupleprotocol);
		}
		if (struct.s()) {
			ttupleprotocol.a(struct.j);
		}
		if (struct.u()) {
			ttupleprotocol.a(struct.k);
		}
		if (struct.w()) {
			ttupleprotocol.a(struct.l);
		}
		if (struct.y()) {
			ttupleprotocol.a(struct.m);
		}
		if (struct.A()) {
			ttupleprotocol.a(struct.n);
		}
		if (struct.C()) {
			ttupleprotocol.a(struct.o);
		}
		if (struct.E()) {
			ttupleprotocol.a(struct.p);
		}
		if (struct.G()) {
			ttupleprotocol.a(struct.q);
		}
	}
}
