/*
 * One image row for a frame, linked by iFrameId as a string.
 */
package mobi.evvibex.seikoeyes.entity;

public class FramesBean {
    /**
     * id : 10000
     * iFrameId : 28
     */

    public int id;
    public String iFrameId;
    public String cImageUrl;
    public String dCreateDate;

}
