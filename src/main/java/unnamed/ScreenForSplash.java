package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Full-screen splash showing MCCanvas.thePresentation with a centred message. It is dismissed
 * after the given duration.
 */
class ScreenForSplash extends Canvas implements Runnable
{

    //Midlet
    private final MobileCobra midlet;

    //Splash Image
    private Image splashImage;
    //Duration before clearing
    private int theduration;
    //Text to display on the splash
    private String theMessage = "";

    //Set once the splash screen has been dismissed
    private volatile boolean dismissed = false;

    //Font
    static Font FONT;

    /**
     * Creates a new SplashScreen instance
     *
     * @param m the MIDlet which should be notified after the splash screen
     * is dismissed
     * @param dur the time the splash screen will be shown, 0 = indefinitely
     * @param message the text drawn over the splash image
     */
    ScreenForSplash(MobileCobra m, int dur, String message) {

        this.midlet = m;
        this.setFullScreenMode(true);
        //Set image & duration
        splashImage = MCCanvas.thePresentation;
        this.theduration = dur;
        theMessage = message;


        //Load font
        FONT = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

        // The timer thread starts inside the constructor, so dismissal can begin before the screen
        // is shown.
        Thread t = new Thread(this);
        t.start();
        System.out.print("splashscreen created");
    }

    public void run() {
        synchronized (this) {
            try {
                // wait(0) waits until notified. Timeout, notify or interruption all lead to
                // dismiss.
                this.wait(this.theduration);
            } catch (InterruptedException ex) {
            }
            this.dismiss();
        }
    }

    /**
     * Paint the screen
     */
    public void paint(Graphics g) {
        int w = this.getWidth();
        int h = this.getHeight();
        g.setColor(0x000000);
        g.fillRect(0, 0, w, h);

        // The image is cleared after the first paint, so splash_SplashPainted runs once and later
        // repaints draw only black.
        if (this.splashImage != null) {
            g.drawImage(this.splashImage, w / 2, h / 2, Graphics.HCENTER | Graphics.VCENTER);
            g.setFont(FONT);

            // Three passes, offset 4 and 2 pixels, then 0, go from dark to white to form a shadow.
            // A 100-pixel-wide string on a 240-pixel screen starts at x=70.
            g.setColor(0x444444);
            g.drawString(this.theMessage, (w - FONT.stringWidth(this.theMessage)) / 2 - 4, (h - FONT.getHeight()) / 2 + 4, 0);
            g.setColor(0x999999);
            g.drawString(this.theMessage, (w - FONT.stringWidth(this.theMessage)) / 2 - 2, (h - FONT.getHeight()) / 2 + 2, 0);
            g.setColor(0xffffff);
            g.drawString(this.theMessage, (w - FONT.stringWidth(this.theMessage)) / 2, (h - FONT.getHeight()) / 2, 0);

            midlet.splash_SplashPainted();
            this.splashImage = null;
        }
    }

    /**
     * The dismissed flag ensures splash_SplashBack is called at most once.
     */
    private void dismiss() {
        if (!dismissed) {
            dismissed = true;
            midlet.splash_SplashBack();
        }
    }
}
