public final class FloatingLabel
{
    long expiry;
    public String text;
    public boolean expired;
    public short iconId;
    public short fontStyle;
    private byte displayMode;

    public FloatingLabel(final short iconId, final short fontStyle, final long n, final String text, final byte displayMode) {
        this.expiry = System.currentTimeMillis() + n * 1000L;
        this.text = text;
        this.iconId = iconId;
        this.fontStyle = fontStyle;
        if ((this.displayMode = displayMode) == 0) {
            this.expiry = n;
        }
    }

    public final void drawLabel(final ScaledGraphics scaledGraphics, final int x, final int y) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityTag != 42) {
            throw null;
        }
        if (this.fontStyle == -1) {
            if (this.displayMode != 1) {
                BitmapFont.fontHeader.drawText(scaledGraphics, this.text, x + 1, y + 1, 1);
                BitmapFont.fontCaption.drawText(scaledGraphics, this.text, x, y, 1);
                return;
            }
            final int secondsLeft;
            if ((secondsLeft = (int)((this.expiry - System.currentTimeMillis()) / 1000L)) > 0) {
                BitmapFont.fontHeader.drawText(scaledGraphics, this.text + Dec.decrypt("") + formatTime(secondsLeft), x - 5, y + 1, 1);
                BitmapFont.fontCaption.drawText(scaledGraphics, this.text + Dec.decrypt("") + formatTime(secondsLeft), x - 4, y, 1);
            }
        }
        else {
            CachedImage cachedImage;
            if ((cachedImage = (CachedImage)ImageCache2.entries.get(String.valueOf(this.iconId))) == null) {
                cachedImage = new CachedImage();
                ImageCache2.entries.put(String.valueOf(this.iconId), cachedImage);
                cachedImage.image = PacketHandler.decodeImage(Subscription.readRecord(String.valueOf(this.iconId)));
                if (cachedImage.image == null) {
                    cachedImage.lastUsed = System.currentTimeMillis();
                    PacketSender.getInstance().requestIcon(this.iconId);
                }
            }
            else if (cachedImage.image == null && System.currentTimeMillis() - cachedImage.lastUsed > 60000L) {
                cachedImage.lastUsed = System.currentTimeMillis();
                PacketSender.getInstance().requestIcon(this.iconId);
            }
            if (cachedImage != null && cachedImage.image != null) {
                if (this.displayMode == 0) {
                    final int textWidth = BitmapFont.fontHeader.measureWidth(this.text + Dec.decrypt(""));
                    scaledGraphics.drawImageAt(cachedImage.image, x - textWidth - (cachedImage.image.getWidth() << 1), y + ScaledGraphics.getImageHeight(cachedImage.image) / 4, 0);
                    BitmapFont.fontHeader.drawText(scaledGraphics, this.text, x - textWidth - (cachedImage.image.getWidth() << 1) + 1 + ScaledGraphics.getImageWidth(cachedImage.image), y + 1 + ScaledGraphics.getImageHeight(cachedImage.image) / 4, 0);
                    BitmapFont.fontCaption.drawText(scaledGraphics, this.text, x - textWidth - (cachedImage.image.getWidth() << 1) + ScaledGraphics.getImageWidth(cachedImage.image), y + ScaledGraphics.getImageHeight(cachedImage.image) / 4, 0);
                }
                else if (this.displayMode == 1) {
                    final int secondsLeft = (int)((this.expiry - System.currentTimeMillis()) / 1000L);
                    final int timeWidth = BitmapFont.fontHeader.measureWidth(formatTime(secondsLeft) + Dec.decrypt(""));
                    scaledGraphics.drawImageAt(cachedImage.image, x - timeWidth - (cachedImage.image.getWidth() << 1), y + ScaledGraphics.getImageHeight(cachedImage.image) / 4, 0);
                    BitmapFont.fontHeader.drawText(scaledGraphics, Dec.decrypt("") + formatTime(secondsLeft), x - timeWidth - (cachedImage.image.getWidth() << 1) + 1 + ScaledGraphics.getImageWidth(cachedImage.image), y + 1 + ScaledGraphics.getImageHeight(cachedImage.image) / 4, 0);
                    BitmapFont.fontCaption.drawText(scaledGraphics, Dec.decrypt("") + formatTime(secondsLeft), x - timeWidth - (cachedImage.image.getWidth() << 1) + ScaledGraphics.getImageWidth(cachedImage.image), y + ScaledGraphics.getImageHeight(cachedImage.image) / 4, 0);
                }
            }
        }
    }

    public final void updateExpiry() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityTag != 42) {
            throw null;
        }
        if (this.displayMode == 1 && System.currentTimeMillis() - this.expiry >= 0L) {
            this.expired = true;
        }
    }

    private static String formatTime(final int totalSeconds) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityTag != 42) {
            throw null;
        }
        final int seconds = totalSeconds % 60;
        final int minutes = totalSeconds / 60 % 60;
        final int hours = totalSeconds / 60 / 60;
        if (hours > 0) {
            return hours + Dec.decrypt("") + minutes;
        }
        if (minutes > 0) {
            return minutes + Dec.decrypt("") + seconds;
        }
        if (seconds < 0) {
            return Dec.decrypt("") + seconds;
        }
        return String.valueOf(seconds);
    }
}
