package u.aly;

import java.util.BitSet;

/**
 * Compact form for ag: a and b always, then a 1-bit set for c, in that order on both sides.
 */
final class aj extends gd {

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
	public final void a(ds tprotocol, ct tbase)
			throws cx {
		ag struct = (ag) tbase;
		fz ttupleprotocol = (fz) tprotocol;
		struct.a = ttupleprotocol.n();
		struct.c();
		struct.b = ttupleprotocol.p();
		ag.d();
		BitSet bitset = ttupleprotocol.b(1);
		if (bitset.get(0)) {
			// An unknown code maps to null through am.a.
			struct.c = am.a(ttupleprotocol.m());
			ag.f();
		}
	}

	@Override
	public final void b(ds tprotocol, ct tbase)
			throws cx {
		ag struct = (ag) tbase;
		fz ttupleprotocol = (fz) tprotocol;
		ttupleprotocol.a(struct.a);
		ttupleprotocol.a(struct.b);
		BitSet bitset = new BitSet();
		if (struct.e())
			bitset.set(0);
		ttupleprotocol.a(bitset, 1);
		if (struct.e())
			ttupleprotocol.a(struct.c.a());
	}
}
