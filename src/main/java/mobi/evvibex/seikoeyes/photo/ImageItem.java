/*
 * Serializable image record, so lists of it can travel in intent extras.
 */
package mobi.evvibex.seikoeyes.photo;

import java.io.Serializable;

/**
 * 图片实体
 */
public class ImageItem implements Serializable {
	public String imageId;
	public String thumbnailPath;
	public String imagePath;
	public boolean isSelected=false;
}
