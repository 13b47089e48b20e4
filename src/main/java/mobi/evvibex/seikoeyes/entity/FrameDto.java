/*
 * Frame record with its model file link and image list; unlike Frames, its id is a string and
 * iFrameId is an int.
 */
package mobi.evvibex.seikoeyes.entity;

import java.util.List;

public class FrameDto {

    /**
     * id : 07fc8220070f4a2ca2d4d2b4bb104b42
     * iFrameId : 1
     * cFrameName : frameName1
     * cModelingFileUrl : modelingFileUrl1
     */

    public String id;
    public int iFrameId;
    public String cFrameName;
    public String cModelingFileUrl;
    public List<FramesBean> imagesList;
}
