/*
 * Pairs one FrameDto with one LensDto; either stays null unless set.
 */
package mobi.evvibex.seikoeyes.entity;

public class FrameById {

    public FrameDto frameDto;
    public LensDto lensDto;
}
