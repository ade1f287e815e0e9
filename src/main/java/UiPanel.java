/*
 * Static drawing helpers over ScaledGraphics for a three-slot softkey bar, framed title strips,
 * bordered boxes and a message box, with colours kept in public static fields. drawSlots draws
 * plain text on non-touch screens and button images on touch screens, while drawBar paints the bar
 * background only on non-touch screens. drawFrame fills and triple-outlines a rectangle and adds
 * corner tiles when touch is on; the instance method drawMessageBox builds on it. drawFramedPanel
 * and drawFramedPanelText tile 29x27 pieces from World.panelTiles, and only the first clips to the
 * panel afterwards.
 */
import javax.microedition.lcdui.Image;

public final class UiPanel {
    /**
     * Fill colour used by drawFrame and drawFilledBox.
     */
    public static int borderColor = 0x642200;
    /**
     * Fill colour used by drawHighlightBox.
     */
    public static int highlightColor = 0x923200;
    public static int shadowColor = 0x3C1400;
    public static int accentColor = 0xE84F00;
    public static int textColor = 0xFFFFFF;
    /**
     * Height of the bottom bar that drawBar paints.
     */
    public static int bannerHeight = 24;
    /**
     * drawSlots sets this to each label's measured width; a width of 0 skips that slot.
     */
    private static int lastTextWidth = 0;

  public UiPanel() {
    int[] items = {};
  }

  public static void drawSlots(ScaledGraphics g, MenuItem leftSlot, MenuItem centerSlot, MenuItem rightSlot){
    if (Dec.integrityKey != 1337) {
      throw null;
    }
    if (Dec.integrityTag != 42) {
      throw null;
    }
    // Touch screens use fontSmall with text 3 px lower; other screens use fontHighlight with a 1
    // px shift.
    BitmapFont font = GameScreen.touchEnabled ? BitmapFont.fontSmall : BitmapFont.fontHighlight;
    int centerOffset = GameScreen.touchEnabled ? 3 : 1;

    if (!GameScreen.touchEnabled) {
      if (leftSlot != null) {
        // On non-touch screens, the x positions 5, centerX and screenWidth - 5 place the three
        // labels at the left, middle and right.
        font.drawText(g, leftSlot.label, 5, GameScreen.screenHeight - SoftKeyScreen.buttonHeight + 4 + centerOffset, 0);
      }
      if (centerSlot != null) {
        font.drawText(g, centerSlot.label, GameScreen.centerX, GameScreen.screenHeight - SoftKeyScreen.buttonHeight + 4 + centerOffset, 2);
      }
      if (rightSlot != null){
        // A right slot with an icon shows the icon instead of its label.
        if (rightSlot.icon != null) {
          g.drawImageAt(rightSlot.icon, GameScreen.screenWidth - 5, GameScreen.screenHeight - 11, 10);
        } else {
          font.drawText(g, rightSlot.label, GameScreen.screenWidth - 5, GameScreen.screenHeight - SoftKeyScreen.buttonHeight + 4 + centerOffset, 1);
        }
      }
    } 
    else {
      // On touch screens a slot with positive offsetX and offsetY draws itself through
      // MenuItem.draw; otherwise a button image is drawn at a fixed place, and the pressed image
      // is used when hoveredSoftKey equals the slot index 0, 1 or 2.
      if (leftSlot != null && (lastTextWidth = font.measureWidth( leftSlot.label)) > 0){
        if (leftSlot.offsetX > 0 && leftSlot.offsetY > 0){
          leftSlot.draw(g);
        } else {
          if (SoftKeyScreen.hoveredSoftKey == 0) {
            g.drawImageAt(World.buttonPressed, 1, GameScreen.screenHeight - SoftKeyScreen.buttonHeight + 1, 0);
          } else {
            g.drawImageAt(World.buttonNormal, 1, GameScreen.screenHeight - SoftKeyScreen.buttonHeight + 1, 0);
          }
          // Each label's x is 34 to 36 px right of its button's left edge: 1 to 35, centerX - 35
          // to centerX, and screenWidth - 71 to screenWidth - 35.
          font.drawText(g, leftSlot.label, 35, GameScreen.screenHeight - SoftKeyScreen.buttonHeight + 4 + centerOffset, 2);
        }
      }
      if (centerSlot != null && (lastTextWidth = font.measureWidth(centerSlot.label)) > 0){
        if (centerSlot.offsetX > 0 && centerSlot.offsetY > 0){
          centerSlot.draw(g); 
        } else{
          if (SoftKeyScreen.hoveredSoftKey == 1) {
            g.drawImageAt(World.buttonPressed, GameScreen.centerX - 35, GameScreen.screenHeight - SoftKeyScreen.buttonHeight + 1, 0);
          } else {
            g.drawImageAt(World.buttonNormal, GameScreen.centerX - 35, GameScreen.screenHeight - SoftKeyScreen.buttonHeight + 1, 0);
          }
          font.drawText(g, centerSlot.label, GameScreen.centerX, GameScreen.screenHeight - SoftKeyScreen.buttonHeight + 4 + centerOffset, 2);
        }
      }
      if (rightSlot != null && (lastTextWidth = font.measureWidth(rightSlot.label)) > 0) {
        if (rightSlot.offsetX > 0 && rightSlot.offsetY > 0){
          rightSlot.draw(g);
        } else {
          if (SoftKeyScreen.hoveredSoftKey == 2) {
            g.drawImageAt(World.buttonPressed, GameScreen.screenWidth - 71, GameScreen.screenHeight - SoftKeyScreen.buttonHeight + 1, 0);
          } else {
            g.drawImageAt(World.buttonNormal, GameScreen.screenWidth - 71, GameScreen.screenHeight - SoftKeyScreen.buttonHeight + 1, 0);
          }
          font.drawText(g, rightSlot.label, GameScreen.screenWidth - 35, GameScreen.screenHeight - SoftKeyScreen.buttonHeight + 4 + centerOffset, 2);
        }
      }
    }
  }

  public static void drawBar(ScaledGraphics g){
    if (Dec.integrityKey != 1337) {
      throw null;
    }
    if (Dec.integrityTag != 42) {
      throw null;
    }
    if (!GameScreen.touchEnabled) {
      g.setColor(0);
      // The black strip is bannerHeight + 1 tall, and the grey line sits one pixel below its top;
      // with screenHeight 320 and bannerHeight 24, the strip starts at 296 and the line is at 297.
      g.fillRect(0, GameScreen.screenHeight - bannerHeight, GameScreen.screenWidth, bannerHeight + 1);
      g.setColor(0x888888);
      g.fillRect(0, GameScreen.screenHeight - (bannerHeight - 1), GameScreen.screenWidth, 1);
    }
  }

  /**
   * raised selects one set of three 29x27 source pieces in World.panelTiles and otherwise another;
   * height is used only for the clip.
   */
  public static void drawFramedPanel(ScaledGraphics g, boolean raised, int x, int y, int width, int height, int textX, int textY, String label){
    if (Dec.integrityKey != 1337) {
      throw null;
    }
    if (Dec.integrityTag != 42) {
      throw null;
    }
    g.setColor(0);
    if (raised) {
      g.drawImageRegion(World.panelTiles, 0, 0x51, 29, 27, 0, x, y, 0);
      g.drawImageRegion(World.panelTiles, 0, 0x87, 29, 27, 0, (x + width) - 29, y, 0);
      g.drawImageRegion(World.panelTiles, 0, 108, 29, 27, 0, (x + width) - 58, y, 0);
      // A left cap at x, a right cap at x + width - 29, a piece at x + width - 58, and (width -
      // 58) / 29 pieces from x + 29; for width 145, three middle pieces sit at x + 29, 58 and 87,
      // and the piece at x + width - 58 fills any remainder.
      for (int offset = 0; offset < (width - 58) / 29; offset++) {
        g.drawImageRegion(World.panelTiles, 0, 108, 29, 27, 0, x + 29 + (offset * 29), y, 0);
      }
    } 
    else{
      g.drawImageRegion(World.panelTiles, 0, 0, 29, 27, 0, x, y, 0);
      g.drawImageRegion(World.panelTiles, 0, 54, 29, 27, 0, (x + width) - 29, y, 0);
      g.drawImageRegion(World.panelTiles, 0, 27, 29, 27, 0, (x + width) - 58, y, 0);
      for (int offset = 0; offset < (width - 58) / 29; offset++) {
        g.drawImageRegion(World.panelTiles, 0, 27, 29, 27, 0, x + 29 + (offset * 29), y, 0);
      }
    }
    // The clip stays set after this returns, so the caller's later drawing through g is limited to
    // this area until it resets the clip.
    g.setClip(x + 3, y + 1, width - 4, height - 4);
    BitmapFont.fontHighlight.drawText(g, label, textX, textY, 0);
  }

  /**
   * Same tiling as drawFramedPanel, with no height and no clip.
   */
  public static void drawFramedPanelText(ScaledGraphics g, boolean raised, int x, int y, int width, int textX, int textY, String label){
    if (Dec.integrityKey != 1337) {
      throw null;
    }
    if (Dec.integrityTag != 42) {
      throw null;
    }
    g.setColor(0);
    if (raised) {
      g.drawImageRegion(World.panelTiles, 0, 0x51, 29, 27, 0, x, y, 0);
      g.drawImageRegion(World.panelTiles, 0, 0x87, 29, 27, 0, (x + width) - 29, y, 0);
      g.drawImageRegion(World.panelTiles, 0, 108, 29, 27, 0, (x + width) - 58, y, 0);
      for (int offset = 0; offset < (width - 58) / 29; offset++) {
        g.drawImageRegion(World.panelTiles, 0, 108, 29, 27, 0, x + 29 + (offset * 29), y, 0);
      }
    }
    else{
      g.drawImageRegion(World.panelTiles, 0, 0, 29, 27, 0, x, y, 0);
      g.drawImageRegion(World.panelTiles, 0, 54, 29, 27, 0, (x + width) - 29, y, 0);
      g.drawImageRegion(World.panelTiles, 0, 27, 29, 27, 0, (x + width) - 58, y, 0);
      for (int offset = 0; offset < (width - 58) / 29; offset++) {
        g.drawImageRegion(World.panelTiles, 0, 27, 29, 27, 0, x + 29 + (offset * 29), y, 0);
      }
    }
    BitmapFont.fontHighlight.drawText(g, label, textX, textY, 0);
  }

  public final void drawMessageBox(ScaledGraphics g, int x, int y, int width, int height, String[] lines, Image icon){
    if (Dec.integrityKey != 1337) {
      throw null;
    }
    if (Dec.integrityTag != 42) {
      throw null;
    }
    if (icon == null){
      drawFrame(x, y, width, height, g);
      // Lines are centred on x + width / 2, the first at y + 20 - lineHeight and each next one
      // lineHeight lower; with y 100 and lineHeight 12, they fall at 108, 120 and so on.
      int textY = (y + 20) - BitmapFont.fontHighlight.getLineHeight();
      for (int i = 0; i < lines.length; textY += BitmapFont.fontHighlight.getLineHeight(), i++){
        BitmapFont.fontHighlight.drawText(g, lines[i], (x + (width / 2)), textY, 2);
      }
    } else {
        // The frame grows upwards by the icon's height
        drawFrame(x, y - icon.getHeight(), width, height + icon.getHeight(), g);
        // The icon is drawn with anchor 33 at the box centre, 4 px up, and the text moves up by
        // the icon's height; a 16 px icon puts the frame top at 84 and the lines at 92, 104.
        g.drawImageAt(icon, (x + (width / 2)), ((y + (height / 2)) - 4), 33);
        int textY = (y + 20) - BitmapFont.fontHighlight.getLineHeight();
        for (int i = 0; i < lines.length; textY += BitmapFont.fontHighlight.getLineHeight(), i++) {
          BitmapFont.fontHighlight.drawText(g, lines[i], (x + (width / 2)), textY - icon.getHeight(), 2);
        }
    }
  }

  public static void drawFrame(int x, int y, int width, int height, ScaledGraphics g){
    if (Dec.integrityKey != 1337) {
      throw null;
    }
    if (Dec.integrityTag != 42) {
      throw null;
    }
    // A fill in borderColor is followed by three outlines from outside to inside: black 2 px out,
    // light grey 1 px out and dark grey on the edge.
    g.setColor(borderColor);
    g.fillRect(x, y, width, height);
    g.setColor(0);
    g.drawRect(x - 2, y - 2, width + 3, height + 3);
    g.setColor(0xD4D4D4);
    g.drawRect(x - 1, y - 1, width + 1, height + 1);
    g.setColor(0x574949);
    g.drawRect(x, y, width - 1, height - 1);
    if (GameScreen.touchEnabled) {
      // On touch screens, tileImages[0] marks the four corners, drawn with 0, 2, 1 and 3 and
      // matching anchors, and tileImages[1] is centred on the top edge.
      g.drawImageAt(GameScreen.tileImages[0], x - 4, y - 3, 4 | 16);
      g.drawImageRegion(GameScreen.tileImages[0], 0, 0, GameScreen.tileWidth, GameScreen.tileHeight, 2, (x + width) + 4, y - 3, Anchors.topRight);
      g.drawImageRegion(GameScreen.tileImages[0], 0, 0, GameScreen.tileWidth, GameScreen.tileHeight, 1, x - 4, (y + height) + 3, Anchors.bottomLeft);
      g.drawImageRegion(GameScreen.tileImages[0], 0, 0, GameScreen.tileWidth, GameScreen.tileHeight, 3, (x + width) + 4, (y + height) + 3, Anchors.bottomRight);
      g.drawImageAt(GameScreen.tileImages[1], x + (width / 2), y - 4, Anchors.topCenter);
    }
  }

  public static void drawInsetFrame(int x, int y, int width, int height, ScaledGraphics g){
    if (Dec.integrityKey != 1337) {
      throw null;
    }
    if (Dec.integrityTag != 42) {
      throw null;
    }
    // Same outlines and touch ornaments as drawFrame but with no fill, so whatever was drawn
    // inside stays visible.
    g.setColor(0);
    g.drawRect(x - 2, y - 2, width + 3, height + 3);
    g.setColor(0xD4D4D4);
    g.drawRect(x - 1, y - 1, width + 1, height + 1);
    g.setColor(0x574949);
    g.drawRect(x, y, width - 1, height - 1);
    if (GameScreen.touchEnabled) {
      g.drawImageAt(GameScreen.tileImages[0], x - 4, y - 3, 4 | 16);
      g.drawImageRegion(GameScreen.tileImages[0], 0, 0, GameScreen.tileWidth, GameScreen.tileHeight, 2, (x + width) + 4, y - 3, Anchors.topRight);
      g.drawImageRegion(GameScreen.tileImages[0], 0, 0, GameScreen.tileWidth, GameScreen.tileHeight, 1, x - 4, (y + height) + 3, Anchors.bottomLeft);
      g.drawImageRegion(GameScreen.tileImages[0], 0, 0, GameScreen.tileWidth, GameScreen.tileHeight, 3, (x + width) + 4, (y + height) + 3, Anchors.bottomRight);
      g.drawImageAt(GameScreen.tileImages[1], x + (width / 2), y - 4, Anchors.topCenter);
    }
  }

  public static void drawFilledBox(int x, int y, int width, int height, ScaledGraphics g){
    if (Dec.integrityKey != 1337) {
      throw null;
    }
    if (Dec.integrityTag != 42) {
      throw null;
    }
    // Fills without an outline, using the same colour as drawFrame's inside.
    g.setColor(borderColor);
    g.fillRect(x, y, width, height);
  }

  public static void drawHighlightBox(int x, int y, int width, int height, ScaledGraphics g){
    if (Dec.integrityKey != 1337) {
      throw null;
    }
    if (Dec.integrityTag != 42) {
      throw null;
    }
    // Same as drawFilledBox but with highlightColor.
    g.setColor(highlightColor);
    g.fillRect(x, y, width, height);
  }
}
