/*
 * One image row for a lens, linked by iLensId as a string.
 */
package mobi.evvibex.seikoeyes.entity;

public class LensBean {
    /**
     * id : 10034
     * iLensId : 4
     */

    public String id;
    public String iLensId;
    public String cImageUrl;
    public String dCreateDate;

}
