/*
 * Lens record paired with FrameDto in FrameById; its imagesList holds FramesBean items, not
 * LensBean.
 */
package mobi.evvibex.seikoeyes.entity;

import java.util.List;

public class LensDto {

    /**
     * id : eafcb9422d58418882b32b31a1367df6
     * iLensType : 1
     * cColor : red
     * cModelingFileUrl : modelingFileUrl
     */

    public String id;
    public int iLensType;
    public String cColor;
    public String cModelingFileUrl;
    public List<FramesBean> imagesList;

}
