/*
 * Public-field holder for one category entry, with string dates and an image link.
 */
package mobi.evvibex.seikoeyes.entity;

public class Encyclopedia {
    public String id;
    public String cCategoryName;
    public String dCreateDate;
    public String dUpdateDate;
    public String cImageUrl;
}
