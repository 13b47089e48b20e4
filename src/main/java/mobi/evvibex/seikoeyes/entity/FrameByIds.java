/*
 * Wraps a single FrameDto, with no lens part.
 */
package mobi.evvibex.seikoeyes.entity;

public class FrameByIds {

    public FrameDto frameDto;
}
