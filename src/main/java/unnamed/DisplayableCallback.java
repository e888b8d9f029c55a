/*
 * Finish listener that returns the display to whatever was current when it was created. On failure
 * the display is first set to null and then restored.
 */
package unnamed;

import javax.microedition.lcdui.Displayable;

public final class DisplayableCallback implements FinishListener {

  public Displayable target;

  private DisplayableCallback(Displayable p) {
    target = p;
  }

  public DisplayableCallback() {
    this(AdController.getCurrent());
  }

  public final void finished(boolean success) {
    if (!success) {
      AdController.setCurrent(null);
    }
    AdController.setCurrent(target);
  }
}
