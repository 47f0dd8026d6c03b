/*
 * Global mode flag, -1 until set; CollageSaveTask saves only in modes 1 and 21.
 */
package unnamed;

public class AppState {
    public static int mode = -1;
}
