/*
 * Checks that StateRound's transform changes an f in place bit by bit: each output bit depends
 * only on the same bit of the input fields. It also checks that fY, gC and ha keep their values
 * while id changes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.android.gms.internal.f;
import java.lang.reflect.Field;
import java.util.Random;
import org.junit.Test;

public class StateRoundTest {

	private static final Field[] FIELDS = f.class.getFields();

	private static f round(f state) throws Exception {
		// Both arguments are null; the result is read from the state the round was built with.
		new StateRound(state).transform(null, null);
		return state;
	}

	private static f masked(f source, int mask) throws Exception {
		f copy = new f();
		for (Field field : FIELDS) {
			// Keeps only the mask's bits of every field.
			field.setInt(copy, field.getInt(source) & mask);
		}
		return copy;
	}

	@Test
	public void roundMixesEachBitOnItsOwnAndKeepsTheReadOnlyFields() throws Exception {
		Random random = new Random(7);
		f state = new f();
		for (Field field : FIELDS) {
			field.setInt(state, random.nextInt());
		}
		int mask = 0x0f0f33cc;
		// low is rounded from a separate copy, so the later round of state leaves it as it is.
		f low = round(masked(state, mask));
		int fY = state.fY, gC = state.gC, ha = state.ha, idBefore = state.id;
		round(state);
		assertEquals(fY, state.fY);
		assertEquals(gC, state.gC);
		assertEquals(ha, state.ha);
		assertNotEquals(idBefore, state.id);
		// bit k of every result depends only on bit k of the entry values
		for (Field field : FIELDS) {
			assertEquals(field.getName(), field.getInt(state) & mask, field.getInt(low) & mask);
		}
		// A state of all zeros must give je as zero.
		assertEquals(0, round(new f()).je);
	}
}
