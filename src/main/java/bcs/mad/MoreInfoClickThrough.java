/*
 * A click-through with no URL that asks the player for a value. Its open hands itself to
 * AdLauncher.showMoreInfo rather than the platform, and its accessors give that form the title
 * (the item's text), the prompt, the current click data as default text and unrestricted input.
 * setValue stores the answer as clickData.
 */
package bcs.mad;

import javax.microedition.lcdui.TextField;

import unnamed.AdLauncher;
import unnamed.FinishListener;

/** A click-through that asks the player for a value first: the value is its click data. */
public class MoreInfoClickThrough extends ClickThroughItem
{
    public MoreInfoClickThrough(String text, String prompt)
    {
        // AdSlot.read builds this only when the stored prompt is non-empty.
        super(text, null);
        this.prompt = prompt;
    }

    public String getPrefix()
    {
        return "Info: ";
    }

    public void open(FinishListener listener)
    {
        AdLauncher.showMoreInfo(this, listener);
    }

    public String title()
    {
        return text;
    }

    public String prompt()
    {
        return prompt;
    }

    public String defaultText()
    {
        return clickData;
    }

    public int constraints()
    {
        return TextField.ANY;
    }

    public void setValue(String value)
    {
        clickData = value;
    }

    public String prompt;
}
