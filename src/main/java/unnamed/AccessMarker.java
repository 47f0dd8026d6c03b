package unnamed;

/**
 * Marks callers of StateRound's public constructor; it carries nothing.
 */
public final class AccessMarker {
}
