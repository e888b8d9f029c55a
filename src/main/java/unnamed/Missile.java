/*
 * Animates one projectile sprite. BulletShoot places it beside a Helicopter and shows it. Each
 * advance call then moves it up the screen until it passes MCLayerManager.intCurrentTopY or
 * finishes exploding, and reset hides it so it can be fired again. checkHit tests it against the
 * enemies and the final enemy, and returns the score for a kill.
 */
package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Missile extends Sprite {
	/**
	 * Shared by every missile; its parity moves every other shot 10 pixels sideways.
	 */
	static int shootNumber = 0;
	static int WIDTH = 7;
	static int HEIGHT = 22;
	boolean bolShooting = false;
	static int bulletSpeed = 3;
	int damage = 10;
	int exploting_cycle = 3;
	boolean explotingNow = false;
	static int[] EXPLOTING_FRAME_SEQUENCE = { 3, 4 };
	static int[] FRAME_SEQUENCE = { 0, 1, 2 };
	int Xoffset = 3;
	int Yoffset = 0;

	public Missile() throws Exception {
		super(Image.createImage("/pics/Missile.png"), WIDTH, HEIGHT);
		setVisible(false);
		this.setFrameSequence(FRAME_SEQUENCE);
		System.out.print("bullet created");
	}

	public Missile(String strImage, int W, int H) throws Exception {
		super(Image.createImage(strImage), W, H);
		setVisible(false);
		this.setFrameSequence(FRAME_SEQUENCE);
	}

	void reset() {
		this.setVisible(false);
		bolShooting = false;
		explotingNow = false;
		exploting_cycle = 3;
		this.setFrameSequence(FRAME_SEQUENCE);
	}

	void advance() {

		if (!bolShooting) {
			return;
		}// if the missile is not being shot, then return

		// check if bullet is out of range
		if (getY() < MCLayerManager.intCurrentTopY) {
			reset();
			return;
		}

		if (explotingNow) {
			move(0, -HEIGHT / 2);
			// The post-decrement starts at 3, so reset comes on the fourth exploding tick. The
			// missile climbs 11 pixels (HEIGHT / 2) on each of those ticks.
			if (exploting_cycle-- == 0) {
				reset();
			}

		} else {

			// The climb is 3 pixels times the speed setting, so 3 to 15 pixels per tick for speeds
			// 1 to 5.
			move(0, -bulletSpeed * MobileCobra.config_GameSpeed);
		}// else
		// animate the bullet

		nextFrame();

	}// bullet advance

	void BulletShoot(Helicopter theBomber) {

		shootNumber++;
		// With the defaults, x is the helicopter's x plus 6, or plus 16 on odd shot counts (the
		// first shot is odd), and y is its y plus 22.
		setPosition(theBomber.getX() + WIDTH / 2+Xoffset+(shootNumber%2)*10, theBomber.getY() + HEIGHT+Yoffset);
		setShootingState();// activate
		// animation
		if (!(this instanceof LittleBullet)) {
			Helicopter.specialWeaponsLoad--;
		}
	}// bulletshoot()

	void setShootingState() {
		setVisible(true);
		bolShooting = true;
	}// set shooting state

	public boolean isBeingShooted() {
		return bolShooting;
	}// is being shooted?

	int checkHit(Enemy theEnemies[], int damage) {
		// check if the enemies are shot
		for (int i = 0; i < theEnemies.length; i++) {
			// A null entry ends the scan, so enemies after it are not checked.
			if (theEnemies[i] == null) {
				break;
			} else {
				if (collidesWith(theEnemies[i], true)) {
					// Once this missile explodes, every later enemy and the final enemy are
					// skipped, so one call damages at most one target.
					if (theEnemies[i].explotingNow || explotingNow) {
						continue;
					}
					this.Explote();
					theEnemies[i].health -= damage;
					if (theEnemies[i].health <= 0) {
						theEnemies[i].Explote();
						return 1;
					}
				}

			}

		}// for
		// check if the final enemy is under attack
		if (MCLayerManager.theFinalEnemy instanceof FinalEnemy) {

			if (collidesWith(MCLayerManager.theFinalEnemy, true)) {
				if (MCLayerManager.theFinalEnemy.explotingNow
						|| explotingNow) {
					return 0;
				}
				this.Explote();
				MCLayerManager.theFinalEnemy.health -= damage;
				if (MCLayerManager.theFinalEnemy.health <= 0) {
					MCLayerManager.theFinalEnemy.Explote();
					return 50;
				}
			}

		}// if
		// nothing was destroyed
		return 0;
	}// check hit

	public void Explote() {
		if (explotingNow) {
			return;
		}

		explotingNow = true;
		this.move(0, -5);
		this.setFrameSequence(EXPLOTING_FRAME_SEQUENCE);
	}
}// class
