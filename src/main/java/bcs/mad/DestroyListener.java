package bcs.mad;

import javax.microedition.midlet.MIDletStateChangeException;

/**
 * Receives the MIDlet destroy request; throwing refuses destruction when allowed.
 */
public interface DestroyListener
{
    /**
     * 'unconditional' parameter is the same as the corresponding
     * parameter of MIDlet.destroyApp()
     */
    void destroyApp(boolean unconditional) throws MIDletStateChangeException;
}
