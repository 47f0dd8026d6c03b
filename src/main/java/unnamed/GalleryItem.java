/*
 * One gallery entry: an image path and whether it is selected, unselected by default.
 */
package unnamed;

public class GalleryItem {
    public String path;
	public boolean selected = false;
	}
