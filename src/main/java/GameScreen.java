/*
 * Runs the game's per-tick loop, keyboard and touch input, backdrop drawing and modal dialogs on a
 * full-screen canvas. The constructor measures the screen, loads shared images and the stored
 * language, and builds the message box, UI renderer and HUD, while initScreens creates the login,
 * menu and input screens. Each tick, reset advances timers and pulses, updates the overlay or
 * command menu, ticks the current screen and forces a synchronous repaint, which runs paint. Input
 * callbacks write into shared static key arrays and pointer fields that screens poll and that
 * clearKeyDown and clearKeyHeld wipe. Dialog buttons carry numeric action codes that come back
 * through onValue, which closes the dialog and sends the matching packet.
 */
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameScreen extends BaseView implements ObjectCallback {



	/**
	 * When true, paintBackdrop, loadLayout, popups and hints skip their images; on a non-touch
	 * device the constructor sets it from a stored byte equal to 1.
	 */
	public static boolean lowMemory = false;

	/**
	 * One wrapper reused for every frame; paint swaps in the canvas Graphics it is handed each
	 * time.
	 */
	private ScaledGraphics canvasGraphics = new ScaledGraphics();

	public static Image dialogImage = null;
	/**
	 * Gates digit keys 1 to 6 and 8 while the World screen is current, on press and on release.
	 */
	public static boolean keysEnabled = true;
	public static boolean musicEnabled = true;
	/**
	 * While set, paintBackdrop replaces the whole scene with a blinking fill; updateFlash clears
	 * it once flashCounter runs out.
	 */
	public static boolean flashing = false;

	/**
	 * Four backdrop layers indexed 0 to 3, filled by loadLayout from Anchors.sceneLayerImages; any
	 * slot may stay null when the table holds -1 or loading fails.
	 */
	private static Image roomImages[];
	/**
	 * Set only by loadLayout and only when lowMemory is false; until then paintBackdrop uses the
	 * plain background fill.
	 */
	private static boolean layoutReady;

	/**
	 * Layer y positions computed by loadLayout; panelY is also the bottom of the sky fill in
	 * scenes 0 and 1 and the base for the sun and cloud heights.
	 */
	private static int panelY;
	private static int ceilingY;
	private static int hillY;
	private static int treeY;
	private static int gridY;
	private static int groundY;
	private static int groundTopY;

	private static int backgroundColor;
	private static Image cloudImage;
	private static Image sunImage;
	private static int cloudX[];
	private static int cloudY[];
	private static int sunX;
	private static int sunY;
	/**
	 * Updated on key press and pointer press, not on drag or release; read by isIdle and by the
	 * idle-exit check in reset.
	 */
	private static long lastTouchTime = 0;

	/**
	 * Per-layer right shift applied to cameraX: a layer with shift 3 moves one pixel for every
	 * eight the camera moves, so a larger shift scrolls slower. Layouts 0 and 1 leave the previous
	 * array in place because their drawing uses fixed shifts.
	 */
	private static int layerSpeeds[];
	private static Image hintImages[];

	/**
	 * Set by requestRepaint and consumed on the next reset tick, which then runs returnToMenu
	 * before repainting.
	 */
	private boolean repaintRequested;
	public static int flashCounter;
	/**
	 * Decremented once per reset tick until it reaches zero.
	 */
	public static int cooldown;

	public static Image logoImage;
	public static Image bannerImage;

	private static long lastSlowPulseMs;
	private static long lastPulseMs;

	/**
	 * While countdownSeconds is above zero, reset removes one second each time a full 1000 ms has
	 * passed since countdownStart and paint shows the remaining seconds in a box.
	 */
	public static long countdownStart;
	public static long countdownNow;
	public static int countdownSeconds;
	public static Image[] splashFrames;

	private static int lastScreenWidth;
	private static int lastX = 0;
	private static int lastY;

	/**
	 * Opens the network connection to the host and port held by GameMidlet.
	 */
	public static void startGame() {
		// every entry point aborts unless the decoder's guard values are in place
		if (Dec.integrityKey != 1337) {
			throw null;
		}
		if (Dec.integrityMark != 42) {
			throw null;
		}
		NetworkClient.getInstance().connect(GameMidlet.serverHost, GameMidlet.serverPort);
	}

	public GameScreen() {
		RemoteConfigLoader.loadLocal();
		GameCanvas.instance.setFullScreenMode(true);
		GameCanvas.instance.setScreen(this);
		// Both values are in scaled units; for a width of 240 the centre is 120.
		screenWidth = GameCanvas.instance.getScaledWidth();
		screenHeight = GameCanvas.instance.getScaledHeight();
		centerX = screenWidth / 2;
		centerY = screenHeight / 2;
		try {
			// indexOf returns 0 only when the property value begins with the second string, so
			// this tests for a prefix.
			isPlatformMatch = System.getProperty(Dec.decode("")).indexOf(Dec.decode("")) == 0;
		} catch (IllegalArgumentException e) {
			// the property name is a hidden (empty) string: no platform matches
		}

		if (GameCanvas.instance.hasPointerEvents()) {
			touchEnabled = true;

			// Widths 240 to 319 set both largeScreen and smallScreen, 320 and wider set
			// largeScreen and xlScreen, and under 240 only smallScreen; these flags change only on
			// devices with pointer events.
			if (screenWidth >= 240) largeScreen = true;
			if (screenWidth < 320) smallScreen = true;
			if (screenWidth >= 320) xlScreen = true;

		}

		dialog = new MessageBox();

		// Screens 160 units tall or shorter get smaller banner and soft-key button heights before
		// any panel is built.
		if (screenHeight <= 160) {
			UiPanel.bannerHeight = 15;
			SoftKeyScreen.buttonHeight = 17;
		}

		textLoader = new PacketHandler2();
		// Assigned here, before the rest of the setup, so objects built later in this constructor
		// can already reach the screen through instance.
		instance = this;
		// Asks for a collection before the image loading that follows.
		System.gc();
		uiRenderer = new UiPanel();
		GameState.resetMapLists();

		if (!lowMemory) {

			// popupFrames is static and loaded only while null, so later constructions reuse the
			// two rows of five frames; the per-instance state arrays are rebuilt each time.
			if (popupFrames == null) {

				popupFrames = new Image[2][5];

				for (int i = 0; i < 2; i++) {
					for (int j = 0; j < 5; j++) {
						popupFrames[i][j] = loadImage(Dec.decode("") + i + j + Dec.decode(""));
					}
				}

			}

			popupX = new int[2];
			popupY = new int[2];
			this.popupState = new int[2];
			// -1 marks a popup slot as free; tryClaimPopup sets it to 0 and updatePopups advances
			// it.
			this.popupState[1] = this.popupState[0] = -1;

		}

		loadHints();
		int storedLanguage;
		// A negative stored byte means no language was saved, so index 0 is used; the index must
		// be set before initStrings builds the strings.
		if ((storedLanguage = Subscription.readByte(Dec.decode(""))) < 0) {
			StringConstants.languageIndex = 0;
		} else {
			StringConstants.languageIndex = storedLanguage;
		}

		StringConstants.initStrings();
		cursorImage = loadImage(Dec.decode(""));

		if (touchEnabled) {

			for (int i = 0; i < 2; i++) {
				tileImages[i] = loadImage(Dec.decode("") + i + Dec.decode(""));
			}

			// Tile size is taken from the first tile image only.
			tileWidth = ScaledGraphics.getImageWidth(tileImages[0]);
			tileHeight = ScaledGraphics.getImageHeight(tileImages[0]);
			ScaledGraphics.getImageWidth(tileImages[1]);
			ScaledGraphics.getImageHeight(tileImages[1]);

		} else if (Subscription.readByte(Dec.decode("")) == 1) {
			lowMemory = true;
		}

		ImageCache2.loadImages();
		if (GameCanvas.instance.hasPointerEvents()) {
			new ObjectList();
		}

		SoftKeyScreen.updateButtonHeight();
		hudScreen = new HudScreen();
	}

	/**
	 * Lazy singleton; the constructor also stores itself in instance, so either path leaves one
	 * shared screen.
	 */
	public static GameScreen getInstance() {
		if (Dec.integrityKey != 1337) {
			throw null;
		}
		if (Dec.integrityMark != 42) {
			throw null;
		}
		if (instance == null) {
			instance = new GameScreen();
		}

		return instance;
	}

	/**
	 * Recomputes the screen size and builds the login, menu and two input-form screens;
	 * closeDialog checks the input forms for null, so it can run before this has.
	 */
	public static void initScreens() {
		if (Dec.integrityKey != 1337) {
			throw null;
		}
		if (Dec.integrityMark != 42) {
			throw null;
		}
		screenWidth = GameCanvas.instance.getScaledWidth();
		screenHeight = GameCanvas.instance.getScaledHeight();
		centerX = screenWidth / 2;
		centerY = screenHeight / 2;
		mapScreen = new LoginScreen();
		pendingLoad = new MenuScreen2();
		networkScreen = new MenuScreen();
		inputFormA = new MessageDialog();
		inputFormB = new TwoOptionDialog();
	}

	/**
	 * Called once per game tick. After an update has been flagged, it only clears the countdown
	 * and sends a report while the message box is not showing, and skips the rest of the tick,
	 * including the repaint.
	 */
	public final void reset() {
		if (Dec.integrityKey != 1337) {
			throw null;
		}
		if (Dec.integrityMark != 42) {
			throw null;
		}
		if (UpdateChecker.updated) {
			countdownSeconds = 0;
			if (activeOverlay != dialog) {
				UpdateChecker.sendReport();
			}

		} else {

			if (countdownSeconds > 0) {
				countdownNow = System.currentTimeMillis();

				// countdownStart moves to the current time rather than advancing by exactly 1000,
				// so with 1300 ms elapsed one second is counted and the next starts from now.
				if (countdownNow - countdownStart >= 1000L) {
					--countdownSeconds;

					if (countdownSeconds == 0) {
						// Reaching zero triggers a single reconnect attempt.
						NetworkClient.getInstance().scheduleReconnect();
					}

					countdownStart = countdownNow;
				}

			}

			long now;
			// now is assigned inside the condition, and the left side of && always runs, so it is
			// set before the slow-pulse test uses it. The !pulse test keeps pulse true for one
			// tick at most each time 780 ms pass.
			if ((now = System.currentTimeMillis()) - lastPulseMs >= 780L && !pulse) {
				lastPulseMs = now;
				pulse = true;
			} else {
				pulse = false;
			}

			// Same single-tick pattern on a 7800 ms period, ten times the fast pulse.
			if (now - lastSlowPulseMs >= 7800L && !slowPulse) {
				lastSlowPulseMs = now;
				slowPulse = true;
			} else {
				slowPulse = false;
			}

			if (cooldown > 0) {
				--cooldown;
			}

			// Every 10001 ticks the counter restarts at zero, and if no key or press has come for
			// 20 s while the login screen is showing, the midlet is destroyed.
			if (++frameCount > 10000) {

				if (System.currentTimeMillis() - lastTouchTime > 20000L && currentScreen == mapScreen) {
					GameMidlet.midlet.notifyDestroyed();
				}

				frameCount = 0;
			}

			if (currentScreen != null) {
				// An overlay takes precedence: when one is shown the command menu is not updated
				// in that tick.
				if (activeOverlay != null) {
					activeOverlay.update();
				} else if (commandMenu.visible) {
					commandMenu.settleScroll();
					commandMenu.update();
				}

				// During a transition the screen is not ticked, but its soft keys are still
				// handled.
				if (!transitioning) {
					currentScreen.onTick();
				}

				currentScreen.handleSoftKeys();
			}

			long checkTime;
			// A one-shot timed event: once its time has passed it is disabled first, so it fires
			// once, and a positive value is then handed to World.onValue, with any exception
			// printed.
			if (GameFlags.enabled && (checkTime = System.currentTimeMillis()) > GameFlags.time) {
				GameFlags.enabled = false;

				try {
					if (GameFlags.value > 0) {
						World.getInstance().onValue(GameFlags.value, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			// The decrement runs only while the duration is positive, so the controller resets on
			// the tick it reaches zero and not again.
			if (TouchDirectionController.duration > 0 && --TouchDirectionController.duration == 0) {
				TouchDirectionController.reset();
			}

			if (repaintRequested) {
				returnToMenu();
			}

			// serviceRepaints blocks until paint has run, so each tick finishes drawing before
			// reset returns.
			GameCanvas.instance.repaint();
			GameCanvas.instance.serviceRepaints();
		}
	}

	/**
	 * Returns to the loading screen and clears the player, world scene and state, then rebuilds
	 * the backdrop for GameState.layoutId. closeDialog nulls the overlay, so the retry dialog
	 * saved above is put back afterwards; an exception is printed and leaves the rest of the
	 * clearing undone.
	 */
	public final void returnToMenu() {
		if (Dec.integrityKey != 1337) {
			throw null;
		}
		if (Dec.integrityMark != 42) {
			throw null;
		}
		repaintRequested = false;
		// the retry dialog a lost connection raises with this return stays until it is answered
		HudPanel retry = activeOverlay == dialog && dialog.bottomSlot != null && dialog.bottomSlot.actionId == 8884 ? activeOverlay : null;
		pendingLoad.enter();

		try {
			Player.reset();
			World.clearScene();
			World.clearState();
			closeDialog();
			activeOverlay = retry;
			TouchDirectionController.reset();
			World.setInitialized(true);
			World.cameraX = 100;
			loadLayout(GameState.layoutId);
			World.actors.removeAllElements();
			World.effects.removeAllElements();
			World.drops.removeAllElements();
			World.labels.removeAllElements();
			Player.lastTarget = null;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * flashCounter falls only while flashing; starting from 3, the flash stays on for three calls
	 * and turns off on the fourth, when the counter reaches -1.
	 */
	public static void updateFlash() {
		if (Dec.integrityKey != 1337) {
			throw null;
		}
		if (Dec.integrityMark != 42) {
			throw null;
		}
		if (flashing && --flashCounter < 0) {
			flashing = false;
		}

	}

	/**
	 * Because + binds tighter than <<, cloud i moves one pixel every (i + 2) * 8 frames: every 16
	 * frames for cloud 0, every 24 for cloud 1. A cloud that passes the right edge by half its
	 * width restarts half its width left of the view, so it re-enters hidden.
	 */
	public static void animateClouds() {
		if (Dec.integrityKey != 1337) {
			throw null;
		}
		if (Dec.integrityMark != 42) {
			throw null;
		}
		if (!lowMemory && cloudImage != null) {
			for (int i = 0; i < cloudX.length; ++i) {
				if (frameCount % (i + 2 << 3) == 0) {
					++cloudX[i];

					if (cloudX[i] > World.viewWidth + (ScaledGraphics.getImageWidth(cloudImage) >> 1)) {
						cloudX[i] = -(ScaledGraphics.getImageWidth(cloudImage) >> 1);
					}
				}
			}

		}
	}

	/**
	 * Draws the scene backdrop in one of three modes: a blinking flash, the layered scene for
	 * sceneId ranges 0–1, 2–6 and 7–16, or a plain background fill when no layout is ready,
	 * lowMemory is set or the images were released.
	 */
	public static void paintBackdrop(ScaledGraphics gfx) {
		if (Dec.integrityKey != 1337) {
			throw null;
		}
		if (Dec.integrityMark != 42) {
			throw null;
		}
		int i;

		if (flashing) {
			// frameCount % 10 of 8 or 9 gives white, so the fill is white for two frames out of
			// every ten and black otherwise.
			if (frameCount % 10 > 7) {
				gfx.setColor(16777215);
			} else {
				gfx.setColor(0);
			}

			gfx.fillRect(0, 0, World.viewWidth, World.viewHeight);
		} else if (layoutReady && !lowMemory && roomImages != null) {
			gfx.setColor(backgroundColor);
			// In scenes 0 and 1 the colour fills only the sky above panelY; the layers drawn below
			// cover the rest.
			gfx.fillRect(0, 0, World.viewWidth, panelY);
			if (sceneId >= 0 && sceneId <= 1) {

				if (roomImages[0] != null) {
					// Tiling starts at minus the camera offset modulo the tile width so tiles
					// slide left as the camera moves. With cameraX 100 this layer moves at half
					// speed: 100 >> 1 = 50, 50 % 24 = 2, so tiles go at -2, 22, 46 and on past the
					// view width.
					for (i = -((World.cameraX >> 1) % 24); i < World.viewWidth; i += 24) {
						gfx.drawImageAt(roomImages[0], i, ceilingY, 0);
					}
				}

				if (roomImages[1] != null) {
					for (i = -((World.cameraX >> 2) % 24); i < World.viewWidth; i += 24) {
						gfx.drawImageAt(roomImages[1], i, hillY, 0);
					}
				}

				// Scenes 0 and 1 use fixed tile widths (24, 24, 64 and 192) and fixed shifts;
				// layer 2 is drawn last, over the sun and clouds.
				if (roomImages[3] != null) {
					for (i = -((World.cameraX >> 4) % 64); i < World.viewWidth; i += 64) {
						gfx.drawImageAt(roomImages[3], i, gridY, 0);
					}
				}

				if (sunImage != null) {
					gfx.drawImageAt(sunImage, sunX, sunY, 3);
				}

				if (cloudImage != null) {
					// Only the first two clouds are drawn here; cloudX has five entries only in
					// scene 2.
					for (i = 0; i < 2; ++i) {
						gfx.drawImageAt(cloudImage, cloudX[i], cloudY[i], 3);
					}
				}

				if (roomImages[2] != null) {
					for (i = -((World.cameraX >> 3) % 192); i < World.viewWidth; i += 192) {
						gfx.drawImageAt(roomImages[2], i, treeY, 0);
					}
				}
			} else if (sceneId >= 2 && sceneId <= 6) {
				// In scenes 2 to 6 the sky items come first and layers are then drawn from 3 down
				// to 0, back to front; scene 2 shows only sun and clouds.
				if (sunImage != null) {
					gfx.drawImageAt(sunImage, sunX, sunY, 3);
				}

				if (cloudImage != null) {
					for (i = 0; i < cloudX.length; ++i) {
						gfx.drawImageAt(cloudImage, cloudX[i], cloudY[i], 3);
					}
				}

				if (sceneId == 2) {
					return;
				}

				if (roomImages[3] != null) {
					// The tiling step comes from imageHeights, which loadLayout fills with each
					// layer image's width.
					for (i = -((World.cameraX >> layerSpeeds[3]) % imageHeights[3]); i < World.viewWidth; i += imageHeights[3]) {
						gfx.drawImageAt(roomImages[3], i, gridY, 0);
					}
				}

				if (roomImages[2] != null) {
					for (i = -((World.cameraX >> layerSpeeds[2]) % imageHeights[2]); i < World.viewWidth; i += imageHeights[2]) {
						gfx.drawImageAt(roomImages[2], i, treeY, 0);
					}
				}

				if (roomImages[1] != null) {
					for (i = -((World.cameraX >> layerSpeeds[1]) % imageHeights[1]); i < World.viewWidth; i += imageHeights[1]) {
						gfx.drawImageAt(roomImages[1], i, groundTopY, 0);
					}
				}

				if (roomImages[0] != null) {
					for (i = -((World.cameraX >> layerSpeeds[0]) % imageHeights[0]); i < World.viewWidth; i += imageHeights[0]) {
						gfx.drawImageAt(roomImages[0], i, groundY, 0);
					}
				}
			} else if (sceneId >= 7 && sceneId <= 16) {
				// Scenes 7 to 16 start from a full-view fill; scene 8 draws no layer 3 or layer 2,
				// and scenes 11 and 12 pin layer 3 to the bottom of the view and skip layers 2 and
				// 1.
				gfx.setColor(backgroundColor);
				gfx.fillRect(0, 0, World.viewWidth, World.viewHeight);
				if (sceneId != 8 && roomImages[3] != null) {
					for (i = -((World.cameraX >> layerSpeeds[3]) % imageHeights[3]); i < World.viewWidth; i += imageHeights[3]) {
						if (sceneId != 11 && sceneId != 12) {
							gfx.drawImageAt(roomImages[3], i, gridY, 0);
						} else {
							gfx.drawImageAt(roomImages[3], i, World.viewHeight - ScaledGraphics.getImageHeight(roomImages[3]), 0);
						}
					}
				}

				if (sceneId != 8 && sceneId != 11 && sceneId != 12 && roomImages[2] != null) {
					// On map 45 a single copy of layer 2 is drawn with its left edge at the view's
					// right edge instead of tiling.
					if (GameState.mapId == 45) {
						gfx.drawImageAt(roomImages[2], World.viewWidth, treeY, 0);
					} else {
						for (i = -((World.cameraX >> layerSpeeds[2]) % imageHeights[2]); i < World.viewWidth; i += imageHeights[2]) {
							if (sceneId != 14) {
								gfx.drawImageAt(roomImages[2], i, treeY, 0);
							} else {
								gfx.drawImageAt(roomImages[2], i, treeY + 12, 0);
							}
						}
					}
				}

				if (sceneId != 11 && sceneId != 12 && roomImages[1] != null && GameState.mapId != 52) {
					for (i = -((World.cameraX >> layerSpeeds[1]) % imageHeights[1]); i < World.viewWidth; i += imageHeights[1]) {
						gfx.drawImageAt(roomImages[1], i, groundTopY, 0);
					}
				}

				// Maps 45 and 55 fill a dark band from 20 px below groundY to the bottom before
				// layer 0 is drawn over it.
				if (GameState.mapId == 45 || GameState.mapId == 55) {
					gfx.setColor(1114112);
					gfx.fillRect(0, groundY + 20, World.viewWidth, World.viewHeight);
				}

				if (roomImages[0] != null) {
					for (i = -((World.cameraX >> layerSpeeds[0]) % imageHeights[0]); i < World.viewWidth; i += imageHeights[0]) {
						gfx.drawImageAt(roomImages[0], i, groundY, 0);
					}
				}

				if (cloudImage != null) {
					// In scenes 13 and 15 the clouds are drawn 130 px above their stored
					// positions.
					if (sceneId != 13 && sceneId != 15) {
						for (i = 0; i < 2; ++i) {
							gfx.drawImageAt(cloudImage, cloudX[i], cloudY[i], 3);
						}
					} else {
						for (i = 0; i < 2; ++i) {
							gfx.drawImageAt(cloudImage, cloudX[i], cloudY[i] - 130, 3);
						}
					}
				}
			}
		} else {
			gfx.setColor(backgroundColor);
			gfx.fillRect(0, 0, World.viewWidth, World.viewHeight);
		}
	}

	/**
	 * Dropping the layer array sends paintBackdrop to its plain-fill branch, and the null sun and
	 * cloud images are skipped by its checks.
	 */
	public static void releaseImages() {
		if (Dec.integrityKey != 1337) {
			throw null;
		}
		if (Dec.integrityMark != 42) {
			throw null;
		}
		roomImages = null;
		cloudImage = null;
		sunImage = null;
	}

	/**
	 * Loads the backdrop images and computes every layer position for a layout. layout becomes
	 * sceneId and indexes Anchors.sceneColors and sceneLayerImages outside any try block, so it
	 * must be a valid index for those tables. offsetA, offsetB and offsetC nudge the ground-top,
	 * tree and grid layers down for particular layouts.
	 */
	public static void loadLayout(int layout) {
		if (Dec.integrityKey != 1337) {
			throw null;
		}
		if (Dec.integrityMark != 42) {
			throw null;
		}
		int offsetA = 0;
		int offsetB = 0;
		int offsetC = 0;
		sceneId = layout;
		switch (layout) {
			case 2:
				layerSpeeds = new int[]{1, 2, 3, 4};
				break;
			case 3:
				layerSpeeds = new int[]{1, 2, 3, 4};
				break;
			case 4:
				offsetA = 9;
				offsetB = 6;
				layerSpeeds = new int[]{1, 2, 3, 4};
				break;
			case 5:
				layerSpeeds = new int[]{1, 1, 1, 1};
				break;
			case 6:
				offsetA = 12;
				layerSpeeds = new int[]{1, 2, 3, 4};
				break;
			case 7:
				layerSpeeds = new int[]{1, 2, 3, 4};
				break;
			case 8:
				layerSpeeds = new int[]{1, 2, 3, 4};
				break;
			case 9:
				offsetA = 16;
				offsetB = 10;
				offsetC = 6;
				layerSpeeds = new int[]{1, 2, 3, 4};
				break;
			case 10:
				layerSpeeds = new int[]{1, 1, 1, 1};
				break;
			case 11:
				layerSpeeds = new int[]{1, 2, 3, 4};
				break;
			case 12:
				layerSpeeds = new int[]{1, 2, 3, 4};
				break;
			case 13:
				offsetA = 60;
				layerSpeeds = new int[]{1, 2, 3, 4};
				break;
			case 14:
				layerSpeeds = new int[]{1, 2, 3, 4};
				break;
			case 15:
				layerSpeeds = new int[]{1, 2, 3, 4};
				break;
			case 16:
				layerSpeeds = new int[]{1, 2, 3, 4};
				break;
		}

		backgroundColor = Anchors.sceneColors[sceneId];
		int i;
		try {
			if (!lowMemory) {
				roomImages = new Image[4];
				imageHeights = new int[4];

				for (i = 0; i < 4; ++i) {
					try {
						// -1 in the table means the scene has no image for this layer; a load
						// failure is printed and leaves the slot null.
						if (Anchors.sceneLayerImages[sceneId][i] != -1) {
							roomImages[i] = loadImage(Dec.decode("") + i + Anchors.sceneLayerImages[sceneId][i]
									+ Dec.decode(""));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					if (roomImages[i] != null) {
						// Despite the array's name, the width is stored, since it is the step for
						// tiling the layer across the view.
						imageHeights[i] = ScaledGraphics.getImageWidth(roomImages[i]);
					}
				}

				// Scenes 10 and 12 replace chosen layers with fixed images after the table-driven
				// load.
				if (sceneId == 10) {
					roomImages[1] = loadImage(Dec.decode(""));
					roomImages[2] = loadImage(Dec.decode(""));
					imageHeights[1] = ScaledGraphics.getImageWidth(roomImages[1]);
					imageHeights[2] = ScaledGraphics.getImageWidth(roomImages[2]);
				}

				if (sceneId == 12) {
					roomImages[3] = loadImage(Dec.decode(""));
					imageHeights[3] = ScaledGraphics.getImageWidth(roomImages[3]);
				}

				// Scenes 14 to 16 place the ground from screenHeight, lifted 45 or 40 px on
				// non-touch devices; the recalculation for scenes 2 to 13 below does not apply to
				// them.
				if (sceneId == 14) {
					if (touchEnabled) {
						i = screenHeight - ScaledGraphics.getImageHeight(roomImages[0]);
					} else {
						i = screenHeight - ScaledGraphics.getImageHeight(roomImages[0]) - 45;
					}

					groundTopY = (groundY = i) - ScaledGraphics.getImageHeight(roomImages[1]);
				}

				if (sceneId == 15 && touchEnabled) {
					i = screenHeight - ScaledGraphics.getImageHeight(roomImages[0]);
					groundTopY = (groundY = i) - ScaledGraphics.getImageHeight(roomImages[1]) + 100;
				}

				if (sceneId == 16) {
					if (touchEnabled) {
						i = screenHeight - ScaledGraphics.getImageHeight(roomImages[0]);
					} else {
						i = screenHeight - ScaledGraphics.getImageHeight(roomImages[0]) - 40;
					}

					groundTopY = (groundY = i) - ScaledGraphics.getImageHeight(roomImages[1]) + 100;
				}
			}

			if (sceneId >= 0 && sceneId <= 1) {
				cloudImage = loadImage(Dec.decode(""));
				sunImage = loadImage(Dec.decode(""));
			} else {
				// Every scene outside 0 and 1 starts with no sun or cloud; the checks below add
				// images back for scenes 2, 7, 11, 12, 13 and 15.
				cloudImage = null;
				sunImage = null;
			}

			if (sceneId == 2) {
				cloudImage = loadImage(Dec.decode(""));
				sunImage = loadImage(Dec.decode(""));
			}

			if (sceneId == 7 || sceneId == 11 || sceneId == 12) {
				if (GameState.mapId == 20) {
					cloudImage = null;
				} else {
					cloudImage = loadImage(Dec.decode(""));
				}
			}

			if (layout == 13 || layout == 15) {
				cloudImage = loadImage(Dec.decode(""));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		layoutReady = false;
		if (!lowMemory) {
			layoutReady = true;

			// panelY sits 11 px below the top of the stacked layers 0 to 2. With viewHeight 200
			// and layer heights 40, 30 and 50: 200 - 120 + 11 = 91, while ceilingY = 160, hillY =
			// 130 and treeY = 80.
			if (roomImages[0] != null && roomImages[1] != null && roomImages[2] != null) {
				panelY = World.viewHeight - (ScaledGraphics.getImageHeight(roomImages[0])
						+ ScaledGraphics.getImageHeight(roomImages[1]) + ScaledGraphics.getImageHeight(roomImages[2])) + 11;
			}

			if (roomImages[0] != null) {
				ceilingY = World.viewHeight - ScaledGraphics.getImageHeight(roomImages[0]);
			}

			if (roomImages[1] != null) {
				hillY = ceilingY - ScaledGraphics.getImageHeight(roomImages[1]);
			}

			if (roomImages[2] != null) {
				treeY = hillY - ScaledGraphics.getImageHeight(roomImages[2]);
			}

			if (roomImages[3] != null) {
				// The grid layer sits on top of the hill layer, raised a further 10 px.
				gridY = hillY - ScaledGraphics.getImageHeight(roomImages[3]) - 10;
			}

			// Scenes 2 to 13 stack upward from the bottom: ground, ground top, then grid. For
			// scene 4 with viewHeight 200 and heights 40 and 30, groundY = 160 and groundTopY =
			// 160 - 30 + 9 = 139. Layer 0's height is read without a null check here.
			if (sceneId >= 2 && sceneId <= 13) {
				groundY = i = World.viewHeight - ScaledGraphics.getImageHeight(roomImages[0]);
				if (roomImages[1] != null) {
					i = i - ScaledGraphics.getImageHeight(roomImages[1]) + offsetA;
				}

				groundTopY = i;
				if (roomImages[3] != null) {
					i = i - ScaledGraphics.getImageHeight(roomImages[3]) + offsetC;
				}

				gridY = i;
				panelY = i;
				if (roomImages[2] != null) {
					treeY = groundTopY - ScaledGraphics.getImageHeight(roomImages[2]) + offsetB;
				}

				if (sceneId == 2) {
					// Scene 2 draws only sky, so its panel line is the full screen height.
					panelY = screenHeight;
				}
			}
		}

		i = 0;
		if (sceneId >= 2 && sceneId <= 12) {
			// The scene is shifted down so its reference line, the ground top for scenes 2 to 12
			// and the hill line otherwise, is no higher than two thirds of the view; the shift is
			// never negative. With viewHeight 240 and groundTopY 139: 160 - 139 = 21 px.
			i = 2 * World.viewHeight / 3 - groundTopY;
		} else {
			i = 2 * World.viewHeight / 3 - hillY;
		}

		if (i < 0) {
			i = 0;
		}

		if (GameState.mapId == 48 && GameState.mapId == 51) {
			groundY += i;
		}

		// Only scenes 2 to 6 shift the ground top; groundY keeps its unshifted value, while the
		// five lines below always move.
		if (sceneId >= 2 && sceneId <= 6) {
			groundTopY += i;
		}

		panelY += i;
		ceilingY += i;
		hillY += i;
		treeY += i;
		gridY += i;
		// Sun and clouds are placed from the shifted panelY: by default the sun sits three
		// quarters across and two clouds at one and two thirds of the width, 8 px either side of
		// panelY / 2.
		sunX = 3 * World.viewWidth / 4;
		sunY = panelY / 3;
		cloudX = new int[2];
		cloudY = new int[2];
		cloudX[0] = World.viewWidth / 3;
		cloudY[0] = panelY / 2 - 8;
		cloudX[1] = 2 * World.viewWidth / 3;
		cloudY[1] = panelY / 2 + 8;
		if (sceneId == 2) {
			sunY = panelY / 5;
			// Scene 2 gets five clouds, and animateClouds moves all of them because it loops over
			// cloudX.length.
			cloudX = new int[5];
			cloudY = new int[5];
			cloudX[0] = World.viewWidth / 3;
			cloudY[0] = panelY / 3 - 35;
			cloudX[1] = 3 * World.viewWidth / 4;
			cloudY[1] = panelY / 3 + 12;
			cloudX[2] = World.viewWidth / 3 - 15;
			cloudY[2] = panelY / 3 + 12;
			cloudX[3] = World.viewWidth / 15;
			cloudY[3] = panelY / 2 + 12;
			cloudX[4] = 2 * World.viewWidth / 3 + 25;
			cloudY[4] = panelY / 3 + 12;
		}

		if (!lowMemory) {
			if (sceneId == 8) {
				groundY = groundTopY = World.groundLevel - 50;
			}

			if (sceneId == 10 && roomImages[3] != null) {
				gridY = treeY - ScaledGraphics.getImageHeight(roomImages[3]);
			}

			if (sceneId == 11 || sceneId == 12) {
				gridY = 0;
			}
		}

	}

	/**
	 * Routes a key press. With an overlay shown, only the overlay gets the key and lastKeyCode is
	 * cleared; otherwise the current screen sees it first and the key is then mapped to one of 14
	 * slots, setting both the held flag and the one-frame down flag.
	 */
	protected final void onKeyDown(int keyCode) {
		if (Dec.integrityKey != 1337) {
			throw null;
		}
		if (Dec.integrityMark != 42) {
			throw null;
		}
		lastTouchTime = System.currentTimeMillis();
		// Only ASCII digits, the range from A to z, newline, backspace, carriage return and space
		// are kept as lastKeyCode for text entry; every other code leaves it unchanged.
		if (keyCode >= 48 && keyCode <= 57 || keyCode >= 65 && keyCode <= 122 || keyCode == 10 || keyCode == 8
				|| keyCode == 13 || keyCode == 32) {
			lastKeyCode = keyCode;
		}

		if (activeOverlay == null) {
			currentScreen.onKeyPressed(keyCode);
			switch (keyCode) {
				// Each negative code shares a slot with a digit: -2 and -39 use 8, -1 and -38 use
				// 2, -5 and 10 use 5, -4 uses 6, -3 uses 4. Soft codes -6 and -21 use 12, -7 and
				// -22 use 13, '#' uses 11 and '*' uses 10.
				case -39:
				case -2:
					if (currentScreen instanceof World) {
						Player.getLocal();
					}

					keyHeldStates[8] = true;
					keyDownStates[8] = true;
					return;
				case -38:
				case -1:
					if (currentScreen instanceof World) {
						Player.getLocal();
					}

					keyHeldStates[2] = true;
					keyDownStates[2] = true;
					return;
				case -22:
				case -7:
					keyHeldStates[13] = true;
					keyDownStates[13] = true;
					return;
				case -21:
				case -6:
					keyHeldStates[12] = true;
					keyDownStates[12] = true;
					return;
				case -5:
				case 10:
					if (currentScreen instanceof World) {
						Player.getLocal();
					}

					keyHeldStates[5] = true;
					keyDownStates[5] = true;
					return;
				case -4:
					if (currentScreen instanceof World) {
						Player.getLocal();
					}

					keyHeldStates[6] = true;
					keyDownStates[6] = true;
					return;
				case -3:
					if (currentScreen instanceof World) {
						Player.getLocal();
					}

					keyHeldStates[4] = true;
					keyDownStates[4] = true;
					return;
				case 35:
					keyHeldStates[11] = true;
					keyDownStates[11] = true;
					return;
				case 42:
					keyHeldStates[10] = true;
					keyDownStates[10] = true;
					return;
				case 48:
					keyHeldStates[0] = true;
					keyDownStates[0] = true;
					return;
				case 49:
					// Digits 1 and 3 need the World screen, enabled keys and no active text entry;
					// 2, 4, 5, 6 and 8 also need movement to be unlocked, while 0, 7 and 9 always
					// register.
					if (currentScreen == World.instance && keysEnabled && !TextEntryScreen.getInstance().active) {
						keyHeldStates[1] = true;
						keyDownStates[1] = true;
					}

					return;
				case 50:
					if (currentScreen == World.instance && keysEnabled && !TextEntryScreen.getInstance().active
							&& !World.movementLocked) {
						keyHeldStates[2] = true;
						keyDownStates[2] = true;
					}

					return;
				case 51:
					if (currentScreen == World.instance && keysEnabled && !TextEntryScreen.getInstance().active) {
						keyHeldStates[3] = true;
						keyDownStates[3] = true;
					}

					return;
				case 52:
					if (currentScreen == World.instance && keysEnabled && !TextEntryScreen.getInstance().active
							&& !World.movementLocked) {
						keyHeldStates[4] = true;
						keyDownStates[4] = true;
					}

					return;
				case 53:
					if (currentScreen == World.instance && keysEnabled && !TextEntryScreen.getInstance().active
							&& !World.movementLocked) {
						keyHeldStates[5] = true;
						keyDownStates[5] = true;
					}
					break;
				case 54:
					if (currentScreen == World.instance && keysEnabled && !TextEntryScreen.getInstance().active
							&& !World.movementLocked) {
						keyHeldStates[6] = true;
						keyDownStates[6] = true;
					}

					return;
				case 55:
					keyHeldStates[7] = true;
					keyDownStates[7] = true;
					return;
				case 56:
					if (currentScreen == World.instance && keysEnabled && !TextEntryScreen.getInstance().active
							&& !World.movementLocked) {
						keyHeldStates[8] = true;
						keyDownStates[8] = true;
					}

					return;
				case 57:
					keyHeldStates[9] = true;
					keyDownStates[9] = true;
					return;
				default:
					return;
			}
		} else {
			activeOverlay.handleKey(keyCode);
			lastKeyCode = 0;
		}
	}

	/**
	 * Releases clear the held flag and most also set the matching up flag; the negative codes that
	 * share slots 2, 4, 6 and 8 only clear the held flag. A digit released while its press
	 * conditions fail leaves its held flag set until clearKeyHeld runs; movementLocked is not
	 * checked on release.
	 */
	protected final void onKeyUp(int keyCode) {
		if (Dec.integrityKey != 1337) {
			throw null;
		}
		if (Dec.integrityMark != 42) {
			throw null;
		}
		lastKeyCode = 0;
		switch (keyCode) {
			case -39:
			case -2:
				keyHeldStates[8] = false;
				return;
			case -38:
			case -1:
				keyHeldStates[2] = false;
				return;
			case -22:
			case -7:
				keyHeldStates[13] = false;
				keyUpStates[13] = true;
				return;
			case -21:
			case -6:
				keyHeldStates[12] = false;
				keyUpStates[12] = true;
				return;
			case -5:
			case 10:
				keyHeldStates[5] = false;
				keyUpStates[5] = true;
				return;
			case -4:
				keyHeldStates[6] = false;
				return;
			case -3:
				keyHeldStates[4] = false;
				return;
			case 35:
				keyHeldStates[11] = false;
				keyUpStates[11] = true;
				return;
			case 42:
				keyHeldStates[10] = false;
				keyUpStates[10] = true;
				return;
			case 48:
				keyHeldStates[0] = false;
				keyUpStates[0] = true;
				return;
			case 49:
				if (currentScreen == World.instance && keysEnabled && !TextEntryScreen.getInstance().active) {
					keyHeldStates[1] = false;
					keyUpStates[1] = true;
				}

				return;
			case 50:
				if (currentScreen == World.instance && keysEnabled && !TextEntryScreen.getInstance().active) {
					keyHeldStates[2] = false;
					keyUpStates[2] = true;
				}

				return;
			case 51:
				if (currentScreen == World.instance && keysEnabled && !TextEntryScreen.getInstance().active) {
					keyHeldStates[3] = false;
					keyUpStates[3] = true;
				}

				return;
			case 52:
				if (currentScreen == World.instance && keysEnabled && !TextEntryScreen.getInstance().active) {
					keyHeldStates[4] = false;
					keyUpStates[4] = true;
				}

				return;
			case 53:
				if (currentScreen == World.instance && keysEnabled && !TextEntryScreen.getInstance().active) {
					keyHeldStates[5] = false;
					keyUpStates[5] = true;
				}
				break;
			case 54:
				if (currentScreen == World.instance && keysEnabled && !TextEntryScreen.getInstance().active) {
					keyHeldStates[6] = false;
					keyUpStates[6] = true;
				}

				return;
			case 55:
				keyHeldStates[7] = false;
				keyUpStates[7] = true;
				return;
			case 56:
				if (currentScreen == World.instance && keysEnabled && !TextEntryScreen.getInstance().active) {
					keyHeldStates[8] = false;
					keyUpStates[8] = true;
				}

				return;
			case 57:
				keyHeldStates[9] = false;
				keyUpStates[9] = true;
				return;
			default:
		}
	}

	/**
	 * A drag of 10 px or more on either axis from the press point cancels the pending tap.
	 * touchHistory is a ring of the last four drag positions: the index is pre-incremented and
	 * wraps after 3, so the first drag writes slot 1.
	 */
	protected final void onPointerDragged(int x, int y) {
		if (Dec.integrityKey != 1337) {
			throw null;
		}
		if (Dec.integrityMark != 42) {
			throw null;
		}
		if (Geometry.abs(x - pressX) >= 10 || Geometry.abs(y - pressY) >= 10) {
			tapPending = false;
		}

		pointerX = x;
		pointerY = y;
		if (++touchIndex > 3) {
			touchIndex = 0;
		}

		touchHistory[touchIndex] = new Rect(x, y);
	}

	/**
	 * True once 800 ms have passed since the last key or pointer press.
	 */
	public static boolean isIdle() {
		if (Dec.integrityKey != 1337) {
			throw null;
		}
		if (Dec.integrityMark != 42) {
			throw null;
		}
		return System.currentTimeMillis() - lastTouchTime >= 800L;
	}

	/**
	 * The press point is kept separately from the current position so drags can be measured
	 * against it.
	 */
	protected final void onPointerPressed(int x, int y) {
		if (Dec.integrityKey != 1337) {
			throw null;
		}
		if (Dec.integrityMark != 42) {
			throw null;
		}
		pointerDown = true;
		tapPending = true;
		lastTouchTime = System.currentTimeMillis();
		pressX = x;
		pressY = y;
		pointerX = x;
		pointerY = y;
	}

	/**
	 * pointerReleased stays true until clearKeyDown, so the hit tests below still answer for the
	 * frame in which the pointer was lifted.
	 */
	protected final void onPointerReleased(int x, int y) {
		if (Dec.integrityKey != 1337) {
			throw null;
		}
		if (Dec.integrityMark != 42) {
			throw null;
		}
		pointerDown = false;
		pointerReleased = true;
		SoftKeyScreen.hoveredSoftKey = -1;
		pointerX = x;
		pointerY = y;
	}

	/**
	 * Tests the pointer in world coordinates by adding the camera offset: pointer (50, 40) with
	 * camera (100, 0) is tested at (150, 40). Edges are inclusive, so width w covers w + 1 pixels,
	 * and the test fails unless the pointer is down or was just released.
	 */
	public static boolean isTouchIn(int x, int y, int width, int height) {
		if (Dec.integrityKey != 1337) {
			throw null;
		}
		if (Dec.integrityMark != 42) {
			throw null;
		}
		int adjX = pointerX + World.cameraX;
		int adjY = World.cameraY + pointerY;
		if (!pointerDown && !pointerReleased) {
			return false;
		} else {
			return adjX >= x && adjX <= x + width && adjY >= y && adjY <= y + height;
		}
	}

	/**
	 * Same inclusive test, shifted by the scroll offsets: scroll.currentY is added to x and
	 * scroll.currentX to y.
	 */
	public static boolean isTouchInWith(int x, int y, int width, int height, ScrollPhysics scroll) {
		if (Dec.integrityKey != 1337) {
			throw null;
		}
		if (Dec.integrityMark != 42) {
			throw null;
		}
		int adjX = pointerX + scroll.currentY;
		int adjY = scroll.currentX + pointerY;
		if (!pointerDown && !pointerReleased) {
			return false;
		} else {
			return adjX >= x && adjX <= x + width && adjY >= y && adjY <= y + height;
		}
	}

	/**
	 * Screen-coordinate version of the same test, with no camera offset.
	 */
	public static boolean isPointerIn(int x, int y, int width, int height) {
		if (Dec.integrityKey != 1337) {
			throw null;
		}
		if (Dec.integrityMark != 42) {
			throw null;
		}
		if (!pointerDown && !pointerReleased) {
			return false;
		} else {
			return pointerX >= x && pointerX <= x + width && pointerY >= y && pointerY <= y + height;
		}
	}

	/**
	 * Called once a frame to end one-frame events: every down flag and the pointer-release flag.
	 */
	public static void clearKeyDown() {
		if (Dec.integrityKey != 1337) {
			throw null;
		}
		if (Dec.integrityMark != 42) {
			throw null;
		}
		for (int i = 0; i < 14; ++i) {
			keyDownStates[i] = false;
		}

		pointerReleased = false;
	}

	/**
	 * Clears every held flag, including any left set by a release that onKeyUp ignored.
	 */
	public static void clearKeyHeld() {
		if (Dec.integrityKey != 1337) {
			throw null;
		}
		if (Dec.integrityMark != 42) {
			throw null;
		}
		for (int i = 0; i < 14; ++i) {
			keyHeldStates[i] = false;
		}

	}

	/**
	 * Draws a frame in layers: the current screen, then the touch controls, then the overlay or
	 * else the command menu, then the world overlay and the countdown box. Exceptions are printed
	 * so one failing frame does not escape paint.
	 */
	protected final void paint(Graphics graphics) {
		if (Dec.integrityKey != 1337) {
			throw null;
		}
		if (Dec.integrityMark != 42) {
			throw null;
		}
		canvasGraphics.graphics = graphics;

		try {
			if (currentScreen != null && !transitioning) {
				currentScreen.paint(canvasGraphics);
				canvasGraphics.setClip(0, 0, screenWidth, screenHeight);
			}

			// Undoes any translation the screen left behind, so everything drawn afterwards uses
			// plain screen coordinates.
			canvasGraphics.translate(-canvasGraphics.getOffsetX(), -canvasGraphics.getOffsetY());
			canvasGraphics.setClip(0, 0, screenWidth, screenHeight);
			TouchDirectionController.draw(canvasGraphics);
			if (activeOverlay != null) {
				activeOverlay.render(canvasGraphics);
			} else if (commandMenu.visible) {
				commandMenu.paint(canvasGraphics);
			}

			World.paintOverlay(canvasGraphics);
			if (countdownSeconds > 0) {
				// The countdown box keeps 30 px side margins and is 80 tall, starting 118 above
				// the bottom; on a 320-tall screen it spans y 202 to 282, with the cursor and text
				// below its top.
				UiPanel.drawFrame(30, screenHeight - 118, screenWidth - 60, 80, canvasGraphics);
				paintCursor(centerX, screenHeight - 98, canvasGraphics);
				BitmapFont.fontHighlight.drawText(canvasGraphics, UpdateChecker.decodeBlank() + Dec.decode("")
						+ countdownSeconds + Dec.decode(""), centerX, screenHeight - 78, 2);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Restores the 500-character limit on every input field, which action 88836 lowers to 6, then
	 * removes the overlay. Paths that only set activeOverlay to null keep the current limits.
	 */
	public static void closeDialog() {
		if (Dec.integrityKey != 1337) {
			throw null;
		}
		if (Dec.integrityMark != 42) {
			throw null;
		}
		if (inputFormA != null) {
			inputFormA.option.setMaxLength(500);
		}

		if (inputFormB != null) {
			inputFormB.firstOption.setMaxLength(500);
			inputFormB.secondOption.setMaxLength(500);
		}

		activeOverlay = null;
	}

	/**
	 * Shows the message box with a single OK button whose action 8882 closes it.
	 */
	public static void showAlert(String message) {
		if (Dec.integrityKey != 1337) {
			throw null;
		}
		if (Dec.integrityMark != 42) {
			throw null;
		}
		dialog.setup(message, null, new MenuItem(StringConstants.labelOk, instance, 8882, null), null);
		activeOverlay = dialog;
	}

	// the alarm Bot sounds when a hostile player comes within 300 px (while AutoPlayer2.soundEnabled)
	public static void alert() {
		AlertType.ALARM.playSound(Display.getDisplay(GameMidlet.midlet));
	}

	public static void showConfirm(String message) {
		if (Dec.integrityKey != 1337) {
			throw null;
		}
		if (Dec.integrityMark != 42) {
			throw null;
		}
		dialog.setup(message, null, new MenuItem(StringConstants.labelClose, instance, 8882, null), null);
		activeOverlay = dialog;
		dialog.showIcon = true;
	}

	/**
	 * Same waiting message as showConfirm, with its Close button.
	 */
	public static void showExitPrompt() {
		if (Dec.integrityKey != 1337) {
			throw null;
		}
		if (Dec.integrityMark != 42) {
			throw null;
		}
		showConfirm(StringConstants.msgWaiting);
	}

	public static void showQuitPrompt() {
		if (Dec.integrityKey != 1337) {
			throw null;
		}
		if (Dec.integrityMark != 42) {
			throw null;
		}
		// No buttons are set, so this dialog can only go away through closeTimer or code that
		// closes it.
		dialog.closeTimer = 500;
		dialog.setup(StringConstants.msgWaiting, null, null, null);
		activeOverlay = dialog;
		dialog.showIcon = true;
	}

	public final void showTwoButtonDialog(String okLabel, String cancelLabel, String link, String message) {
		if (Dec.integrityKey != 1337) {
			throw null;
		}
		if (Dec.integrityMark != 42) {
			throw null;
		}
		// Action 8881 opens the link carried as the payload; the cancel button uses 8882.
		dialog.setup(message, new MenuItem(okLabel, this, 8881, link), null, new MenuItem(cancelLabel, this, 8882, null));
		activeOverlay = dialog;
	}

	public final void showOptionDialog(String okLabel, String cancelLabel, short id, String text, String message) {
		if (Dec.integrityKey != 1337) {
			throw null;
		}
		if (Dec.integrityMark != 42) {
			throw null;
		}
		// The payload list holds the Short id first and the text second, the order action 8883
		// reads them in.
		ObjectList args;
		(args = new ObjectList()).addElement(new Short(id));
		args.addElement(text);
		dialog.setup(message, new MenuItem(okLabel, this, 8883, args), null, new MenuItem(cancelLabel, this, 8882, null));
		activeOverlay = dialog;
	}

	public static void showRetryDialog(String message, int action, Object payload) {
		if (Dec.integrityKey != 1337) {
			throw null;
		}
		if (Dec.integrityMark != 42) {
			throw null;
		}
		// The OK button is placed 35 units left of centre and 50 above the bottom edge, and fires
		// the caller's action code.
		dialog.setup(message, null, new MenuItem(StringConstants.labelOk, instance, action, null, screenWidth / 2 - 35,
				screenHeight - 50), null);
		activeOverlay = dialog;
	}

	public static void showChoiceDialog(String message, int action, Object payload, int cancelAction, Object cancelPayload) {
		if (Dec.integrityKey != 1337) {
			throw null;
		}
		if (Dec.integrityMark != 42) {
			throw null;
		}
		new StringBuffer(Dec.decode("")).append(cancelAction).toString();
		// The middle slot repeats the accept action under an empty label.
		dialog.setup(message, new MenuItem(StringConstants.labelAccept, instance, action, payload), new MenuItem("",
				instance, action, payload), new MenuItem(StringConstants.labelCancel, instance, cancelAction, cancelPayload));
		activeOverlay = dialog;
	}

	public static void showDialog(String message, MenuItem left, MenuItem right) {
		if (Dec.integrityKey != 1337) {
			throw null;
		}
		if (Dec.integrityMark != 42) {
			throw null;
		}
		// The middle slot stays empty, so only the two given buttons show.
		dialog.setup(message, left, null, right);
		activeOverlay = dialog;
	}

	/**
	 * Builds the resource name from a prefix, the current ScaledGraphics.scale and the given path.
	 * Any load exception is swallowed and null returned, so every caller must cope with a missing
	 * image.
	 */
	public static Image loadImage(String path) {
		if (Dec.integrityKey != 1337) {
			throw null;
		}
		if (Dec.integrityMark != 42) {
			throw null;
		}
		String resolvedName = new StringBuffer().append(Dec.decode("")).append(ScaledGraphics.scale).append(path).toString();
		Image img = null;
		try {
			img = ActionHandler.loadImage(resolvedName);
		} catch (Exception e) {
		}
		return img;
	}

	/**
	 * Side 1 uses slot 0 and any other side uses slot 1; a slot whose animation is still running
	 * refuses a new claim, and low-memory mode refuses all.
	 */
	public final boolean tryClaimPopup(int side, int x, int y) {
		if (Dec.integrityKey != 1337) {
			throw null;
		}
		if (Dec.integrityMark != 42) {
			throw null;
		}
		if (lowMemory) {
			return false;
		} else {
			int slot = side == 1 ? 0 : 1;
			if (popupState[slot] != -1) {
				return false;
			} else {
				popupState[slot] = 0;
				popupX[slot] = x;
				popupY[slot] = y;
				return true;
			}
		}
	}

	/**
	 * Loads three hint frames and sets both hint slots free (-1); in low-memory mode none of these
	 * arrays is built.
	 */
	private static void loadHints() {
		if (Dec.integrityKey != 1337) {
			throw null;
		}
		if (Dec.integrityMark != 42) {
			throw null;
		}
		if (!lowMemory) {
			hintImages = new Image[3];

			for (int i = 0; i < 3; ++i) {
				hintImages[i] = loadImage(Dec.decode("") + i + Dec.decode(""));
			}

			hintX = new int[2];
			hintY = new int[2];
			hintState = new int[2];
			hintState[1] = hintState[0] = -1;
		}

	}

	/**
	 * Takes slot 0 when free, otherwise slot 1, and fails when both are in use or in low-memory
	 * mode.
	 */
	public static boolean tryClaimHint(int x, int y) {
		if (Dec.integrityKey != 1337) {
			throw null;
		}
		if (Dec.integrityMark != 42) {
			throw null;
		}
		if (lowMemory) {
			return false;
		} else {
			int slot = hintState[0] == -1 ? 0 : 1;
			if (hintState[slot] != -1) {
				return false;
			} else {
				hintState[slot] = 0;
				hintX[slot] = x;
				hintY[slot] = y;
				return true;
			}
		}
	}

	/**
	 * Each call moves a running popup one frame on and one pixel up, slot 0 drifting left and slot
	 * 1 right. From a claim the state runs 1, 2, 3, 4 and then frees at 5, still moving on that
	 * call, so frames 0 to 4 are each shown once.
	 */
	public final void updatePopups() {
		if (Dec.integrityKey != 1337) {
			throw null;
		}
		if (Dec.integrityMark != 42) {
			throw null;
		}
		if (!lowMemory) {
			for (int i = 0; i < 2; ++i) {
				if (popupState[i] != -1) {
					++popupState[i];
					if (popupState[i] >= 5) {
						popupState[i] = -1;
					}

					if (i == 0) {
						--popupX[i];
					} else {
						++popupX[i];
					}

					--popupY[i];
				}
			}

		}
	}

	/**
	 * World-coordinate view test with 30 px of slack below the bottom edge.
	 */
	public static boolean isOnScreen(int x, int y) {
		if (Dec.integrityKey != 1337) {
			throw null;
		}
		if (Dec.integrityMark != 42) {
			throw null;
		}
		if (x < World.cameraX) {
			return false;
		} else if (x > World.cameraX + World.viewWidth) {
			return false;
		} else if (y < World.cameraY) {
			return false;
		} else {
			return y <= World.cameraY + World.viewHeight + 30;
		}
	}

	public final void paintPopups(ScaledGraphics gfx) {
		if (Dec.integrityKey != 1337) {
			throw null;
		}
		if (Dec.integrityMark != 42) {
			throw null;
		}
		if (!lowMemory) {
			for (int i = 0; i < 2; ++i) {
				// Row i of popupFrames belongs to slot i, so each side keeps its own frame set.
				if (popupState[i] != -1 && isOnScreen(popupX[i], popupY[i])) {
					gfx.drawImageAt(popupFrames[i][popupState[i]], popupX[i], popupY[i], 3);
				}
			}

		}
	}

	public static void paintCursor(int x, int y, ScaledGraphics gfx) {
		if (Dec.integrityKey != 1337) {
			throw null;
		}
		if (Dec.integrityMark != 42) {
			throw null;
		}
		// The cursor image is a vertical strip of 16 x 16 frames; frameCount % 3 picks rows at y
		// 0, 16 or 32, drawn centred on the point by anchor 3.
		int frame = frameCount % 3;
		gfx.drawImageRegion(cursorImage, 0, frame << 4, 16, 16, 0, x, y, 3);
	}

	public static void paintCursorFlag(int x, int y, ScaledGraphics gfx, boolean flag) {
		if (Dec.integrityKey != 1337) {
			throw null;
		}
		if (Dec.integrityMark != 42) {
			throw null;
		}
		// The flag argument does not change what is drawn; the frame is the same as paintCursor's.
		int frame = frameCount % 3;
		gfx.drawImageRegion(cursorImage, 0, frame << 4, 16, 16, 0, x, y, 3);
	}

	public final void requestRepaint() {
		if (Dec.integrityKey != 1337) {
			throw null;
		}
		if (Dec.integrityMark != 42) {
			throw null;
		}
		// Ending the transition lets onTick and paint resume, and returnToMenu waits for the next
		// reset tick.
		transitioning = false;
		repaintRequested = true;
	}

	public static boolean isPointerInRect(int x, int y, int width, int height) {
		if (Dec.integrityKey != 1337) {
			throw null;
		}
		if (Dec.integrityMark != 42) {
			throw null;
		}
		if (!pointerDown && !pointerReleased) {
			return false;
		} else {
			return pointerX >= x && pointerX <= x + width && pointerY >= y && pointerY <= y + height;
		}
	}

	/**
	 * Handles the action codes that dialog and menu buttons send back. Most cases read the shared
	 * input forms before or after closeDialog, send one packet and return; cases that only set
	 * activeOverlay to null leave the field length limits unchanged.
	 */
	public final void onValue(int action, Object payload) {
		if (Dec.integrityKey != 1337) {
			throw null;
		}
		if (Dec.integrityMark != 42) {
			throw null;
		}
		switch (action) {
			case 1608:
				// 1608 and 16081 send the same two fields, differing only in the trailing byte, 0
				// or 1.
				PacketSender.getInstance().sendConcatWithByte(inputFormB.firstOption.getText(), inputFormB.secondOption.getText(), (byte) 0);
				closeDialog();
				return;
			case 1700:
				PacketSender.getInstance().sendShortStringByte((short) 100, inputFormA.option.getText(), (byte) World.targetId);
				closeDialog();
			default:
				break;
			case 8880:
				closeDialog();
				hudScreen.enter();
				return;
			case 8881:
				MiscUtils.openUrl((String) payload);
				activeOverlay = null;
				return;
			case 8882:
				activeOverlay = null;
				return;
			case 8883: {
				short id = (Short) ((ObjectList) payload).elementAt(0);
				// closed first: the send thread may answer with its ok/fail dialog at once
				activeOverlay = null;
				MiscUtils.showDialog((String) ((ObjectList) payload).elementAt(1), id);
				return;
			}
			case 8884:
				closeDialog();
				pendingLoad.enter();
				return;
			case 8885:
				GameMidlet.midlet.notifyDestroyed();
				return;
			case 8886:
				// The Open button leads to 8880, which closes the dialog and enters the HUD
				// screen.
				showDialog(StringConstants.msgConfirmOpen, new MenuItem(StringConstants.labelOpen, instance, 8880, null), new MenuItem(StringConstants.labelCancel, instance, 8882, null));
				return;
			case 8887: {
				closeDialog();
				int id = (Integer) payload;
				PacketSender.getInstance().acceptTradeRequest(id);
				return;
			}
			case 8888: {
				int id = (Integer) payload;
				PacketSender.getInstance().declineTradeRequest(id);
				closeDialog();
				return;
			}
			case 8889: {
				String name = (String) payload;
				closeDialog();
				PacketSender.getInstance().acceptPartyInvite(name);
				return;
			}
			case 8890:
				closeDialog();
				PacketSender.getInstance().sendByte107(((Integer) payload).intValue());
				return;
			case 8891:
				PacketSender.getInstance().sendByte107(0);
				activeOverlay = null;
				return;
			case 16081:
				PacketSender.getInstance().sendConcatWithByte(inputFormB.firstOption.getText(), inputFormB.secondOption.getText(), (byte) 1);
				closeDialog();
				return;
			case 88810: {
				int index = (Integer) payload;
				closeDialog();
				PacketSender.getInstance().sendInt43(index);
				return;
			}
			case 88811:
				closeDialog();
				PacketSender.getInstance().clearStore();
				return;
			case 88812: {
				Player player = (Player) payload;
				closeDialog();
				PacketSender.getInstance().requestTrade(player.id);
				return;
			}
			case 88813: {
				closeDialog();
				Item2[] items = (Item2[]) payload;
				PacketSender.getInstance().offerItems(items);
				return;
			}
			case 88814: {
				Item2[] items = (Item2[]) payload;
				closeDialog();
				PacketSender.getInstance().confirmItems(items);
				return;
			}
			case 88815:
				World.getInstance();
				World.reloadScene();
				return;
			case 88816:
				PacketSender.getInstance().sendStringPairC99(inputFormB.firstOption.getText(), inputFormB.secondOption.getText());
				closeDialog();
				return;
			case 88817:
				// Sends the current command menu selection along with the target NPC's unit kind,
				// or 0 when no NPC is targeted.
				if (Player.getLocal().npcTarget != null) {
					PacketSender.getInstance().sendFourBytes((byte) 0, Player.getLocal().npcTarget.unitType.kind, commandMenu.selected, 0);
					return;
				}

				PacketSender.getInstance().sendFourBytes((byte) 0, 0, commandMenu.selected, 0);
				return;
			case 88818: {
				short id = (Short) payload;
				PacketSender.getInstance().sendShortString(id, inputFormA.option.getText());
				closeDialog();
				return;
			}
			case 88819: {
				short id = (Short) payload;
				PacketSender.getInstance().sendShort(id);
				World.getInstance().refresh();
				return;
			}
			case 88820: {
				String[] choices = (String[]) payload;
				// The first choice is not offered. With one choice or none, the selection is sent
				// at once; otherwise a submenu of the remaining choices is shown, each carrying
				// the outer selection.
				if (Player.getLocal().npcTarget == null) {
					return;
				} else {
					Integer selected = new Integer(commandMenu.selected);
					if (choices.length <= 1) {
						SpeechBubble.create("", 1, Player.getLocal().npcTarget);
						PacketSender.getInstance().sendFourBytes((byte) 0, Player.getLocal().npcTarget.unitType.kind, selected.intValue(), 0);
						return;
					}

					ObjectList entries = new ObjectList();

					for (int i = 0; i < choices.length - 1; ++i) {
						entries.addElement(new MenuItem(choices[i + 1], instance, 88821, selected));
					}

					commandMenu.show(entries);
					return;
				}
			}
			case 88821: {
				int choice = (Integer) payload;
				SpeechBubble.create("", 1, Player.getLocal().npcTarget);
				// The third byte is the outer selection carried in the payload and the fourth is
				// whatever commandMenu.selected holds now: with outer selection 3 and the second
				// submenu entry chosen, this sends 0, kind, 3, 1.
				PacketSender.getInstance().sendFourBytes((byte) 0, Player.getLocal().npcTarget.unitType.kind, choice, commandMenu.selected);
				return;
			}
			case 88822:
				SpeechBubble.create("", 1, Player.getLocal().npcTarget);
				PacketSender.getInstance().sendFourBytes((byte) 0, Player.getLocal().npcTarget.unitType.kind, commandMenu.selected, 0);
				return;
			case 88823:
				showAlert(StringConstants.helpBasics);
				return;
			case 88824:
				showAlert(StringConstants.helpControls);
				return;
			case 88825:
				showAlert(StringConstants.helpItems);
				return;
			case 88826:
				showAlert(StringConstants.helpSkills);
				return;
			case 88827:
				showAlert(StringConstants.helpQuests);
				return;
			case 88828:
				showAlert(StringConstants.helpTrade);
				return;
			case 88829: {
				String text;
				// An empty entry returns without closing, so the form stays open for another try.
				if ((text = inputFormA.option.getText()).equals("")) {
					return;
				}

				PacketSender.getInstance().sendIntString(text, ((Integer) payload).intValue());
				showConfirm(StringConstants.msgWaiting);
				return;
			}
			case 88830: {
				int id = (Integer) payload;
				closeDialog();
				PacketSender.getInstance().sendIntD63(id);
				return;
			}
			case 88831: {
				int id = (Integer) payload;
				closeDialog();
				PacketSender.getInstance().sendIntD61(id);
				return;
			}
			case 88832: {
				String name = inputFormA.option.getText();
				closeDialog();
				if (!name.equals("")) {
					PacketSender.getInstance().searchByName(name);
					return;
				}
				break;
			}
			case 88833: {
				String text = inputFormA.option.getText();
				closeDialog();
				if (!text.equals("")) {
					try {
						int amount;
						// Amounts above the player's money or below zero raise a hint banner; text
						// that is no number is dropped without any message.
						if ((amount = Integer.parseInt(text)) > Player.getLocal().money || amount < 0) {
							HintBanner.enqueue(StringConstants.msgInvalidAmount, 20, BitmapFont.fontMenu);
							return;
						}

						PacketSender.getInstance().sendAmount(amount);
					} catch (Exception e) {
					}

					return;
				}
				break;
			}
			case 88834: {
				String text = inputFormA.option.getText();
				closeDialog();
				if (!text.equals("")) {
					try {
						int count;
						if ((count = Integer.parseInt(text)) <= 0) {
							return;
						}

						PacketSender.getInstance().sendCount(count);
					} catch (Exception e) {
					}

					return;
				}
				break;
			}
			case 88835: {
				int index = Integer.parseInt((String) payload);
				int count;
				try {
					count = Integer.parseInt(inputFormA.option.getText());
				} catch (NumberFormatException e) {
					count = 0;   // an entry that is no number is an invalid count
				}
				activeOverlay = null;
				// The count must be at least 1 and below the stack size: a stack of 5 accepts 1 to
				// 4.
				if (count >= 1 && count < Player.getLocal().inventory[index].count) {
					PacketSender.getInstance().sendValueAt(index, count);
					return;
				}

				showAlert(StringConstants.msgInvalidCount);
				return;
			}
			case 88836:
				// The field is cut to six characters for the code prompt, and closeDialog later
				// restores 500.
				inputFormA.option.setMaxLength(6);
				inputFormA.setContent(StringConstants.promptCode, new MenuItem(StringConstants.labelSend, instance, 888361, null), 1);
				return;
			case 88837: {
				String text = inputFormA.option.getText();
				closeDialog();

				try {
					int number = Integer.parseInt(text.trim());
					PacketSender.getInstance().sendNumber(number);
					return;
				} catch (Exception e) {
					return;
				}
			}
			case 88838: {
				String firstText = inputFormB.firstOption.getText().trim();
				String secondText = inputFormB.secondOption.getText().trim();
				closeDialog();
				// Both fields need six characters after trimming and a value of at least 99999, so
				// "000123" passes the length test but gets the too-small alert.
				if (firstText.length() >= 6 && secondText.length() >= 6) {
					try {
						int firstCode = Integer.parseInt(firstText);
						int secondCode = Integer.parseInt(secondText);
						if (firstCode >= 99999 && secondCode >= 99999) {
							PacketSender.getInstance().sendCodePair(firstCode, secondCode);
							return;
						}

						showAlert(StringConstants.msgCodeTooSmall);
						return;
					} catch (Exception e) {
						showAlert(StringConstants.msgCodeInvalid);
						return;
					}
				}

				showAlert(StringConstants.msgCodeTooShort);
				return;
			}
			case 88839: {
				String text = inputFormA.option.getText();
				closeDialog();

				try {
					Integer.parseInt(text);
					// The validated text travels as the payload, and 888391 parses it again after
					// the confirmation.
					showChoiceDialog(StringConstants.msgConfirmNumber, 888391, text, 8882, null);
					return;
				} catch (Exception e) {
					HintBanner.enqueue(StringConstants.msgNotNumber, 20, BitmapFont.fontMenu);
					return;
				}
			}
			case 88840: {
				Player player = (Player) payload;
				closeDialog();
				PacketSender.getInstance().sendInt99(player.id);
				return;
			}
			case 88841: {
				Player player = (Player) payload;
				closeDialog();
				PacketSender.getInstance().sendInt106(player.id);
				return;
			}
			case 88842:
				PacketSender.getInstance().sendConfirm();
				return;
			case 88843: {
				String text = inputFormA.option.getText();
				closeDialog();
				if (text.equals("")) {
					showAlert(StringConstants.msgEmptyInput);
					return;
				}

				PacketSender.getInstance().sendMessage(text);
				return;
			}
			case 888181: {
				short id = (Short) payload;
				PacketSender.getInstance().sendShortString(id, inputFormA.option.getText());
				dialogImage = null;
				closeDialog();
				return;
			}
			case 888361: {
				String text = inputFormA.option.getText();
				closeDialog();
				// The length is taken without trimming, unlike 88838, so spaces count toward the
				// six characters.
				if (text.length() >= 6 && !text.equals("")) {
					try {
						PacketSender.getInstance().sendCode(Integer.parseInt(text));
						return;
					} catch (Exception e) {
						showAlert(StringConstants.msgCodeInvalid);
						return;
					}
				}

				showAlert(StringConstants.msgCodeTooShort);
				return;
			}
			case 888391:
				try {
					closeDialog();
					int number = Integer.parseInt((String) payload);
					PacketSender.getInstance().confirmNumber(number);
					return;
				} catch (Exception e) {
					return;
				}
		}
	}


	public static MenuScreen2 pendingLoad;
	public static LoginScreen mapScreen;
	public static HudScreen hudScreen;
	public static MenuScreen networkScreen;
	public static Image[] tileImages = new Image[2];
	public static int tileWidth;
	public static int tileHeight;
	/**
	 * Holds each layer image's width, not its height; see loadLayout.
	 */
	private static int[] imageHeights;
	private int[] popupX;
	private int[] popupY;
	/**
	 * -1 means the slot is free, and 0 to 4 is the frame index being shown.
	 */
	private int[] popupState;
	private static int[] hintX;
	private static int[] hintY;
	private static int[] hintState;
	private static Image cursorImage;
	private static Image[][] popupFrames;
	public static int frameCount;
	public static boolean pulse;
	public static boolean slowPulse;
	/**
	 * Down flags last one frame until clearKeyDown; held flags last from press to release. The 14
	 * slots are the digit indices 0 to 9 plus '*', '#' and the two soft keys.
	 */
	public static boolean[] keyDownStates = new boolean[14];
	private static boolean[] keyUpStates = new boolean[14];
	public static boolean[] keyHeldStates = new boolean[14];
	public static boolean pointerDown;
	public static boolean tapPending;
	public static boolean pointerReleased;
	public static int pointerX;
	public static int pointerY;
	public static int pressX;
	public static int pressY;
	public static Rect[] touchHistory = new Rect[4];
	public static boolean isPlatformMatch;
	public static boolean transitioning;
	public static boolean touchEnabled = false;
	public static boolean largeScreen;
	public static boolean smallScreen;
	public static boolean xlScreen;
	/**
	 * -1 until loadLayout first runs, which matches none of paintBackdrop's scene ranges.
	 */
	public static int sceneId = -1;
	public static int edgeMargin = 20;
	private static int touchIndex = 0;
	public static int screenWidth;
	public static int screenHeight;
	public static int centerX;
	public static int centerY;
	public static PacketHandler2 textLoader;
	public static GameScreen instance;
	public static SoftKeyScreen currentScreen;
	public static ListMenu commandMenu = new ListMenu();
	/**
	 * When non-null, this overlay receives every key and is updated and painted in place of the
	 * command menu.
	 */
	public static HudPanel activeOverlay;
	public static MessageBox dialog;
	public static MessageDialog inputFormA;
	public static TwoOptionDialog inputFormB;
	public static UiPanel uiRenderer;
	public static boolean inputLocked = false;
	public static boolean exiting = false;
	public static int lastKeyCode;

	static {
		new ObjectList();
		new ObjectList();
		lastScreenWidth = screenWidth;
	}
}
