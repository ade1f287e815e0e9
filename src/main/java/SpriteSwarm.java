import javax.microedition.lcdui.Image;

public final class SpriteSwarm extends GameTask {
  private static ImageStrip dropSprite;
  private static ImageStrip shardSprite;
  private static Image shardImage;
  private static Image dropImage;
  private byte mode = 0;
  private int count = 0;
  private ObjectList particles = new ObjectList();
  
  static {
    new ScrollPhysics();
    shardImage = GameScreen.loadImage(Dec.decrypt(""));
    dropImage = GameScreen.loadImage(Dec.decrypt(""));
  }
  
  public SpriteSwarm(byte kind, boolean unused, int count) {
    this.mode = kind;
    this.count = count;
    switch(kind) {
      case 1:
        count = this.count = 10;
        if(dropSprite == null) {
          dropSprite = new ImageStrip(dropImage, 16, 10);
        }
        break;
      case 3:
        if(shardSprite == null) {
          shardSprite = new ImageStrip(shardImage, 5, 5);
        }
        break;
    }
    for(int n = 0; n < count; ++n) {
      Rect p = new Rect((World.cameraX - 20 + Geometry
          .random((GameScreen.screenWidth + 40) / 5) * 5) * 10, (World.cameraY - 20 + Geometry
              .random(GameScreen.screenHeight / 5) * 5) * 10);
      if(kind == 3) {
        p.height = Geometry.random(3);
      } else {
        p.height = Geometry.random(4);
      }
      p.view = 16 + (Geometry.random(3) << 2);
      p.width = Geometry.random(-1, 1);
      p.offset = Geometry.random(p.view);
      particles.addElement(p);
    }
  }
  
  public final void render(ScaledGraphics g) {
    if(Dec.sentinelKey != 1337) {
      throw null;
    }
    if(Dec.sentinelCode != 42) {
      throw null;
    }
    g.translate(-g.getOffsetX(), -g.getOffsetY());
    g.setClip(0, -200, GameScreen.screenWidth, 200 + GameScreen.screenHeight);
    switch(mode) {
      case 1:
        int k = 0;
        for(int s = count; k < s; ++k) {
          dropSprite.drawFrame(
              ((Rect)particles.elementAt(k)).offset
                  / (((Rect)particles.elementAt(k)).view / 4),
              ((Rect)particles.elementAt(k)).x / 10 - World.cameraX,
              ((Rect)particles.elementAt(k)).y / 10 - World.cameraY, 0, 3, g);
        }
        break;
      case 3:
        int l = 0;
        for(int t = count; l < t; ++l) {
          Rect p;
          if((p = (Rect)particles.elementAt(l)).height > 0) {
            World.getInstance();
            if(ScrollPhysics.sharedInstance == null) {
              ScrollPhysics.sharedInstance = new ScrollPhysics();
            }
            int x = ScrollPhysics.sharedInstance.currentY * (2 - p.height) * 20
                / 120 - World.cameraX;
            shardSprite.drawFrame(p.height, x + p.x / 10, p.y / 10
                - World.cameraY, 2, 0, g);
          }
        }
    }
  }
  
  public final void update() {
    if(Dec.sentinelKey != 1337) {
      throw null;
    }
    if(Dec.sentinelCode != 42) {
      throw null;
    }
    switch(mode) {
      case 1:
        int k = 0;
        for(int s = count; k < s; ++k) {
          Rect p;
          (p = (Rect)particles.elementAt(k)).y += 10;
          p.x += p.width * 10;
          if(++p.offset >= p.view) {
            p.offset = 0;
          }
          if(p.y / 10 > World.cameraY + GameScreen.screenHeight
              - (3 - p.height) * 40 || p.x / 10 < World.cameraX - GameScreen.edgeMargin
                  || p.x / 10 > World.cameraX + GameScreen.screenWidth + GameScreen.edgeMargin) {
            if(p.y / 10 > 24) {
              Rect q;
              (q = new Rect(p.x / 10 + World.cameraX, p.y / 10 + World.cameraY)).view = 200;
              Geometry.random(4);
              new GridWidget(this, q, p.x / 10 + World.cameraX, p.y / 10
                  + World.cameraY);
            }
            resetParticle(p);
          }
        }
        break;
      case 3:
        int l = 0;
        for(int t = count; l < t; ++l) {
          Rect p;
          (p = (Rect)particles.elementAt(l)).y += (p.height + 1) * 5;
          p.x += p.height + 1 << 1;
          if(p.y / 10 > World.cameraY + GameScreen.screenHeight
              - (3 - p.height) * 30) {
            resetParticle(p);
          }
          int x = World.cameraX * (2 - p.height) * 20 / 120;
          if(p.x / 10 + x < World.cameraX - 10) {
            p.x += (GameScreen.screenWidth + 20) * 10;
          }
          if(p.x / 10 + x > World.cameraX + GameScreen.screenWidth + 10) {
            p.x -= (GameScreen.screenWidth + 20) * 10;
          }
        }
    }
  }
  
  private void resetParticle(Rect particle) {
    if(Dec.sentinelKey != 1337) {
      throw null;
    }
    if(Dec.sentinelCode != 42) {
      throw null;
    }
    particle.x = (World.cameraX - 20 + Geometry
        .random((GameScreen.screenWidth + 40) / 5) * 5) * 10;
    particle.y = (World.cameraY - GameScreen.centerY + Geometry
        .random(GameScreen.screenHeight / 5) * 5) * 10;
    if(mode == 3) {
      particle.height = Geometry.random(3);
    } else {
      particle.height = Geometry.random(4);
    }
  }
}
