/*
 * Shows an ad slot's click-throughs as a selectable list and opens the one the user picks.
 * populate fills the list, adds a Continue command and makes the list current. commandAction then
 * either reports success to the finish listener or opens the chosen click-through, handing it a
 * FinishedClickThrough that carries the slot and the listener.
 */
package unnamed;

import bcs.mad.ClickThroughItem;
import bcs.mad.FinishedClickThrough;

import java.util.Enumeration;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public final class ClickThroughList extends List implements CommandListener {

  public AdSlot ad;

  public Command continueCommand;

  public FinishListener callback;

  public ClickThroughList(AdSlot s, FinishListener cb) {
    super(s.getTitle(), List.IMPLICIT);
    ad = s;
    callback = cb;
    this.setFitPolicy(List.TEXT_WRAP_ON);
  }

  private void appendItem(ClickThroughItem ct) {
    this.append(ct.getPrefix() + ct.text, null);
  }

  public final void populate() {
    ClickThroughItem ct;
    Enumeration e = ad.getClickThroughs();
    while (e != null && e.hasMoreElements()) {
      ct = (ClickThroughItem) e.nextElement();
      appendItem(ct);
    }
    continueCommand = new Command("Continue", Command.CANCEL, 1);
    this.addCommand(continueCommand);
    this.setCommandListener(this);
    AdController.setCurrent(this);
    // The slot is marked as shown only after the list is on screen.
    AdController.instance.markShown(ad);
  }

  public final void commandAction(Command c, Displayable d) {
    if (c == continueCommand) {
      callback.finished(true);
    } else if (c == List.SELECT_COMMAND) {
      // The chosen item is found by walking the slot's enumeration again up to the selected index.
      // This relies on getClickThroughs returning items in the same order populate used. For index
      // 2, two items are skipped and the third is opened.
      Enumeration e = ad.getClickThroughs();
      ClickThroughItem ct;
      int i = 0;
      while (i < this.getSelectedIndex()) {
        e.nextElement();
        ++i;
      }
      ct = (ClickThroughItem) e.nextElement();
      ct.open(new FinishedClickThrough(ad, ct, callback));
    }
  }
}
