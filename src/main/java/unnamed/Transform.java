/*
 * It has a single method, so a lambda can supply it.
 */
package unnamed;

/**
 * One step applied to a buffer and an input block; StateRound is one.
 */
public interface Transform {

	void transform(byte[] buf, byte[] in);
}
