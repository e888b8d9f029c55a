package bcs.mad;

/** Interface implemented by objects which the Mad system can use as a surface on which to place ads.
 */
public interface MadSurface
{
    /**
     * Used by Mad to discover the width of the available ad area.
     */
    int getWidth();

    /**
     * Used by Mad to discover the height of the available ad area.
     */
    int getHeight();

    /**
     * Used by Mad to discover whether it is safe to perform a repaint.
     */
    boolean isShown();

    /**
     * Used by Mad to repaint a particular rectangle.
     */
    void repaintMad(int x, int y, int w, int h);
}
