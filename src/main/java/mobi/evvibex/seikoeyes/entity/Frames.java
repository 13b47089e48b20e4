/*
 * One frame record with string dates, an int id and its images in imagesList.
 */
package mobi.evvibex.seikoeyes.entity;

import java.util.List;

public class Frames {
    public int id;
    public String cModelingFileUrl;
    public String iFrameSeriesId;
    public String cFrameName;
    public int iStatus;
    public String dWithDrawDate;
    public String dCreateDate;
    public int iRecommendType;
    public String cFrameDesc;
    /**
     * Starts at 0 for each new object; nothing in this class changes it.
     */
    public int isSelect = 0;
    public String cTaoBaoTmallProductId;
    public String cFrameModel;
    public String cSeriesName;

    public List<FramesBean> imagesList;



}
