public final class FloatingLabel
{
    long expiry;
    public String text;
    public boolean expired;
    public short iconId;
    public short fontStyle;
    private byte displayMode;

    public FloatingLabel(final short iconId, final short fontStyle, final long n, final String text, final byte b) {
        this.expiry = System.currentTimeMillis() + n * 1000L;
        this.text = text;
        this.iconId = iconId;
        this.fontStyle = fontStyle;
        if ((this.displayMode = b) == 0) {
            this.expiry = n;
        }
    }

    public final void drawLabel(final ScaledGraphics scaledGraphics, final int n, final int n2) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityTag != 42) {
            throw null;
        }
        if (this.fontStyle == -1) {
            if (this.displayMode != 1) {
                BitmapFont.fontHeader.drawText(scaledGraphics, this.text, n + 1, n2 + 1, 1);
                BitmapFont.fontCaption.drawText(scaledGraphics, this.text, n, n2, 1);
                return;
            }
            final int n3;
            if ((n3 = (int)((this.expiry - System.currentTimeMillis()) / 1000L)) > 0) {
                BitmapFont.fontHeader.drawText(scaledGraphics, this.text + Dec.decrypt("") + formatTime(n3), n - 5, n2 + 1, 1);
                BitmapFont.fontCaption.drawText(scaledGraphics, this.text + Dec.decrypt("") + formatTime(n3), n - 4, n2, 1);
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
                    final int n4 = BitmapFont.fontHeader.measureWidth(this.text + Dec.decrypt(""));
                    scaledGraphics.drawImageAt(cachedImage.image, n - n4 - (cachedImage.image.getWidth() << 1), n2 + ScaledGraphics.getImageHeight(cachedImage.image) / 4, 0);
                    BitmapFont.fontHeader.drawText(scaledGraphics, this.text, n - n4 - (cachedImage.image.getWidth() << 1) + 1 + ScaledGraphics.getImageWidth(cachedImage.image), n2 + 1 + ScaledGraphics.getImageHeight(cachedImage.image) / 4, 0);
                    BitmapFont.fontCaption.drawText(scaledGraphics, this.text, n - n4 - (cachedImage.image.getWidth() << 1) + ScaledGraphics.getImageWidth(cachedImage.image), n2 + ScaledGraphics.getImageHeight(cachedImage.image) / 4, 0);
                }
                else if (this.displayMode == 1) {
                    final int n5 = (int)((this.expiry - System.currentTimeMillis()) / 1000L);
                    final int n6 = BitmapFont.fontHeader.measureWidth(formatTime(n5) + Dec.decrypt(""));
                    scaledGraphics.drawImageAt(cachedImage.image, n - n6 - (cachedImage.image.getWidth() << 1), n2 + ScaledGraphics.getImageHeight(cachedImage.image) / 4, 0);
                    BitmapFont.fontHeader.drawText(scaledGraphics, Dec.decrypt("") + formatTime(n5), n - n6 - (cachedImage.image.getWidth() << 1) + 1 + ScaledGraphics.getImageWidth(cachedImage.image), n2 + 1 + ScaledGraphics.getImageHeight(cachedImage.image) / 4, 0);
                    BitmapFont.fontCaption.drawText(scaledGraphics, Dec.decrypt("") + formatTime(n5), n - n6 - (cachedImage.image.getWidth() << 1) + ScaledGraphics.getImageWidth(cachedImage.image), n2 + ScaledGraphics.getImageHeight(cachedImage.image) / 4, 0);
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

    private static String formatTime(final int n) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityTag != 42) {
            throw null;
        }
        final int n2 = n % 60;
        final int n3 = n / 60 % 60;
        final int n4 = n / 60 / 60;
        if (n4 > 0) {
            return n4 + Dec.decrypt("") + n3;
        }
        if (n3 > 0) {
            return n3 + Dec.decrypt("") + n2;
        }
        if (n2 < 0) {
            return Dec.decrypt("") + n2;
        }
        return String.valueOf(n2);
    }
}
