/**
 * Steps and draws a small frame strip sprite at a fixed position, where kind picks both the step
 * rate and which World image strip is drawn. advance moves frame forward once per call or every
 * second call, and draw reads frame to choose the source region, so advance must run between draws
 * for the sprite to animate.
 */
public final class AnimatedSprite {
    private int posX;
    private int posY;
    public int frame = 0;
    private int kind;
    private int tick = 0;

    public AnimatedSprite( int posX, int posY, int kind ) {
        this.posX = posX;

        this.posY = posY;
        this.kind = kind;
    }

    public final void advance() {
        if( Dec.sentinelKey != 1337 )  throw null;
        if( Dec.sentinelCode != 42 ) throw null;
        // Kinds 1 to 5 step on even ticks only, so four calls give frames 0, 1, 1, 2; kind 0 steps
        // every call and any other kind never steps.
        if( kind == 1 ) {
            ++this.tick;
            if( this.tick % 2 == 0 ) {
                ++this.frame;
            }
        } else if( kind == 0 ) {
            ++this.frame;
        } else if( kind == 2 || kind == 3 || kind == 4 || kind == 5 ) {
            ++this.tick;
            if( this.tick % 2 == 0 ) {
                ++this.frame;
            }
        }
    }

    public final void draw(ScaledGraphics g) {
        if( Dec.sentinelKey != 1337 )  throw null;
        if( Dec.sentinelCode != 42 ) throw null;
        if( kind == 0 ) {
            // Frames are stacked vertically, so the source y is frame times the frame height:
            // frame 2 of the 3-pixel strip starts at y 6.
            g.drawImageRegion( World.dotFrames, 0, frame * 3, 3, 3, 0, posX, posY, 0 );
        } else if( kind == 1 ) {
            g.drawImageRegion( World.burstFrames, 0, frame * 20, 20, 20, 0, posX, posY, 33 );
        } else if( kind == 2 ) {
            // Kinds 2 to 5 are drawn 20 pixels right of and 4 pixels below the stored position.
            g.drawImageRegion( World.badgeFrames, 0, frame * 15, 14, 15, 0, posX + 20, posY + 4, 20 );
        } else if( kind == 3 ) {
            // Shifting frame left by 3 multiplies it by the 8-pixel frame height.
            g.drawImageRegion( World.markerFrames, 0, frame << 3 , 8, 8, 0, posX + 20, posY + 4, 20 );
        } else if( kind == 4 ) {
            g.drawImageRegion( World.glyphFrames, 0, frame << 3 , 8, 8, 0, posX + 20, posY + 4, 20 );
        } else if( kind == 5 ) {
            g.drawImageRegion( World.iconFrames, 0, frame * 14, 14, 14, 0, posX + 20, posY + 4, 20 );
        }
    }
}
