/*
 * Enum with wire codes 1 for LEGIT and 2 for ALIEN. a() returns a value's code, and a(int) maps a
 * code back, returning null for any other number.
 */
package u.aly;

public enum am {

	LEGIT(1), ALIEN(2);

	private final int c;

	public static am a(int i) {
		switch (i) {
		case 1:
			return LEGIT;

		case 2:
			return ALIEN;
		}
		return null;
	}

	private void cbbddddd() {
	}

	private void gaaaahhc() {
	}

	private void hkddgbbbjjb() {
	}

	private void kffiiddjjjjeeoool() {
	}

	public final int a() {
		return c;
	}

	private am(int i) {
		c = i;
	}
}
