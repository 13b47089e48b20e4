/*
 * Two flags with defaults: isSelect starts at 0 and isZhutui at 1.
 */
package mobi.evvibex.seikoeyes.entity;

public class OrderTry {
    public int isSelect = 0;  // 是否选中
    public int isZhutui = 1;  //首推标签
}
