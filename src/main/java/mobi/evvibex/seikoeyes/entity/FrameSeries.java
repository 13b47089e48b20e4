/*
 * Named frame series that holds its Frames in frameList; isSelect starts at 0 on every new
 * instance and is not tied to iStatus.
 */
package mobi.evvibex.seikoeyes.entity;

import java.util.List;

public class FrameSeries {

    /**
     * id : d4f5428539f34be68361b99a5a8ac13f
     * cSeriesName : test
     * iStatus : 0
     */

    public String id;
    public String dWithDrawDate;
    public String dCreateDate;
    public String dUpdateDate;
    public String cSeriesName;
    public int iStatus;
    public int isSelect = 0;
    public List<Frames> frameList;
}
