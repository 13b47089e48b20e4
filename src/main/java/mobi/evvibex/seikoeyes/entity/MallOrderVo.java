/*
 * Empty class with no fields or methods.
 */
package mobi.evvibex.seikoeyes.entity;

public class MallOrderVo  {

}
