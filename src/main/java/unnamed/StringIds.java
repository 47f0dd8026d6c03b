package unnamed;

import com.pic.tone.R;

/**
 * The editor's strings, as the resource ids of R.string.
 */
public final class StringIds {
	public static final int pic_exit_txt = R.string.pic_exit_txt;
}
