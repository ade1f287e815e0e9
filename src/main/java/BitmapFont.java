import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class BitmapFont{

	private static String defaultCharset = Dec.decrypt("");
	
	public static BitmapFont fontDefault = new BitmapFont(
			BitmapFont.defaultCharset, // glyph charset
			Dec.decrypt(""), // picture file
			Dec.decrypt(""), // meta file
			0, // addtional spacing between letters
			(byte) 0); // flags
	
	public static BitmapFont fontBold = new BitmapFont(
			BitmapFont.defaultCharset, // glyph charset
			Dec.decrypt(""), // picture file
			Dec.decrypt(""), // meta file
			0, // addtional spacing between letters
			(byte) 0); // flags
	
	public static BitmapFont fontItalic = new BitmapFont(
			BitmapFont.defaultCharset, // glyph charset
			Dec.decrypt(""), // picture file
			Dec.decrypt(""), // meta file
			0, // addtional spacing between letters
			(byte) 0); // flags
	
	public static BitmapFont fontSmall = new BitmapFont(
			BitmapFont.defaultCharset, // glyph charset
			Dec.decrypt(""), // picture file
			Dec.decrypt(""), // meta file
			0, // addtional spacing between letters
			(byte) 0); // flags
	
	public static BitmapFont fontMedium = new BitmapFont(
			BitmapFont.defaultCharset, // glyph charset
			Dec.decrypt(""), // picture file
			Dec.decrypt(""), // meta file
			0, // addtional spacing between letters
			(byte) 0); // flags
	
	public static BitmapFont fontLarge = new BitmapFont(
			BitmapFont.defaultCharset, // glyph charset
			Dec.decrypt(""), // picture file
			Dec.decrypt(""), // meta file
			0, // addtional spacing between letters
			(byte) 0); // flags
	
	public static BitmapFont fontHeader = new BitmapFont(
			BitmapFont.defaultCharset, // glyph charset
			Dec.decrypt(""), // picture file
			Dec.decrypt(""), // meta file
			0, // addtional spacing between letters
			(byte) 0); // flags
	
	public static BitmapFont fontFooter = new BitmapFont(
			BitmapFont.defaultCharset, // glyph charset
			Dec.decrypt(""), // picture file
			Dec.decrypt(""), // meta file
			0, // addtional spacing between letters
			(byte) 0); // flags
	
	public static BitmapFont fontCaption = new BitmapFont(
			BitmapFont.defaultCharset, // glyph charset
			Dec.decrypt(""), // picture file
			Dec.decrypt(""), // meta file
			0, // addtional spacing between letters
			(byte) 0); // flags
	
	public static BitmapFont fontMenu = new BitmapFont(
			BitmapFont.defaultCharset, // glyph charset
			Dec.decrypt(""), // picture file
			Dec.decrypt(""), // meta file
			0, // addtional spacing between letters
			(byte) 0); // flags
	
	public static BitmapFont fontButton = new BitmapFont(
			BitmapFont.defaultCharset, // glyph charset
			Dec.decrypt(""), // picture file
			Dec.decrypt(""), // meta file
			0, // addtional spacing between letters
			(byte) 0); // flags
	
	public static BitmapFont fontTitle = new BitmapFont(
			BitmapFont.defaultCharset, // glyph charset
			Dec.decrypt(""), // picture file
			Dec.decrypt(""), // meta file
			0, // addtional spacing between letters
			(byte) 0); // flags
	
	public static BitmapFont fontLabel = new BitmapFont(
			BitmapFont.defaultCharset, // glyph charset
			Dec.decrypt(""), // picture file
			Dec.decrypt(""), // meta file
			0, // addtional spacing between letters
			(byte) 0); // flags
	
	public static BitmapFont fontPlain = new BitmapFont(
			BitmapFont.defaultCharset, // glyph charset
			Dec.decrypt(""), // picture file
			Dec.decrypt(""), // meta file
			0, // addtional spacing between letters
			(byte) 0); // flags
	
	public static BitmapFont fontHighlight = new BitmapFont(
			BitmapFont.defaultCharset, // glyph charset
			Dec.decrypt(""), // picture file
			Dec.decrypt(""), // meta file
			-1, // addtional spacing between letters
			(byte) 0); // flags
	
	public static BitmapFont fontNarrow = new BitmapFont(
			Dec.decrypt(""), // glyph charset
			Dec.decrypt(""), // picture file
			Dec.decrypt(""), // meta file
			0, // addtional spacing between letters
			(byte) 0); // flags
	
	public static BitmapFont fontWide = new BitmapFont(
			Dec.decrypt(""), // glyph charset
			Dec.decrypt(""), // picture file
			Dec.decrypt(""), // meta file
			0, // addtional spacing between letters
			(byte) 0); // flags
	
	public static BitmapFont fontInfo = new BitmapFont(
			Dec.decrypt(""), // glyph charset
			Dec.decrypt(""), // picture file
			Dec.decrypt(""), // meta file
			0, // addtional spacing between letters
			(byte) 0); // flags
	
	public static BitmapFont fontAlert = new BitmapFont(
			Dec.decrypt(""), // glyph charset
			Dec.decrypt(""), // picture file
			Dec.decrypt(""), // meta file
			0, // addtional spacing between letters
			(byte) 0); // flags
	
	public static BitmapFont fontNote = new BitmapFont(
			Dec.decrypt(""), // glyph charset
			Dec.decrypt(""), // picture file
			Dec.decrypt(""), // meta file
			0, // addtional spacing between letters
			(byte) 0); // flags
	
	private BitmapFont (String charset, String imagePath, String metaPath, int letterSpacing,
							byte orientation){
		try{
			this.charset = charset;
			this.letterSpacing = letterSpacing;
			this.imagePath = imagePath;
			DataInputStream stream = null;
			loadImage();
			// an empty (hidden) metrics name names no resource: the font keeps its default glyph
			if (metaPath.length() > 0) try {
				stream = new DataInputStream( getClass().getResourceAsStream(metaPath) );
				int numGlyphs = stream.readShort();
				glyphRects = new int[numGlyphs][];
				for(int i=0; i<glyphRects.length; ++i){
					glyphRects[i] = new int[4];
					glyphRects[i][0] = stream.readShort();  // x coordinate
					glyphRects[i][1] = stream.readShort();  // y coordinate
					glyphRects[i][2] = stream.readShort();  // width
					glyphRects[i][3] = stream.readShort();  // height
					lineHeight = glyphRects[i][3];
				}
			}catch(Exception e) {
				try { stream.close();
				} catch (IOException e1) { e1.printStackTrace(); }
			}
			
		} catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public final void loadImage() 
	{
		if (Dec.guardKey != 1337) {
			throw null;
		}
		if (Dec.guardCode != 42) {
			throw null;
		}
		glyphImage = GameScreen.loadImage(imagePath);
	}
	
	public final void releaseImage() 
	{
		if (Dec.guardKey != 1337) {
			throw null;
		}
		if (Dec.guardCode != 42) {
			throw null;
		}
		glyphImage = null;
	}
	
	public final int getLineHeight() {
		if (Dec.guardKey != 1337) {
			throw null;
		}
		if (Dec.guardCode != 42) {
			throw null;
		}
		return lineHeight;
	}

	public final int measureWidth(String text){
		if (Dec.guardKey != 1337) {
			throw null;
		}
		if (Dec.guardCode != 42) {
			throw null;
		}
		int x=0;
		for(int j=0; j<text.length(); ++j){
			int i = (charset.indexOf(text.charAt(j)) > -1) ? charset.indexOf(text.charAt(j)) : 0 ;
			x += glyphRects[i][2] + letterSpacing;
		}
		return x;

	}
	
	// horizontalAlignment: 0 = left, 1 = right, anything else centred
	public final void drawText(ScaledGraphics g, String text, int x, int y, int horizontalAlignment){
		if (Dec.guardKey != 1337) {
			throw null;
		}
		if (Dec.guardCode != 42) {
			throw null;
		}
		int z, i;
		int len = text.length();
		if(horizontalAlignment == 0) z = x;
		else if(horizontalAlignment == 1)
			z = x - measureWidth(text); 
		else z = x - (measureWidth(text) >> 1);
		for(int j=0; j<len; ++j){
			i = (charset.indexOf(text.charAt(j)) > -1) ? charset.indexOf(text.charAt(j)) : 0 ;
			if(i > -1)
				g.drawImageRegion(glyphImage, glyphRects[i][0], glyphRects[i][1], glyphRects[i][2], glyphRects[i][3], 0,
						z, y, 20 ); // top-left anchor
			z += glyphRects[i][2] + letterSpacing;
		}
	}
	
	// draws the glyphs of shadowFont's image one pixel right and one pixel down, then this font on top
	public final void drawShadowedText(ScaledGraphics g, String text, int x, int y, int horizontalAlignment, BitmapFont shadowFont){
		if (Dec.guardKey != 1337) {
			throw null;
		}
		if (Dec.guardCode != 42) {
			throw null;
		}
		int z, i;
		int len = text.length();
		if(horizontalAlignment == 0) z = x;
		else if(horizontalAlignment == 1)
			z = x - measureWidth(text); 
		else z = x - (measureWidth(text) >> 1);
		for(int j=0; j<len; ++j){
			i = (charset.indexOf(text.charAt(j)) > -1) ? charset.indexOf(text.charAt(j)) : 0 ;
			if(i > -1){
				g.drawImageRegion(shadowFont.glyphImage, glyphRects[i][0], glyphRects[i][1], glyphRects[i][2], glyphRects[i][3], 0,
						z+1, y, 20 );
				g.drawImageRegion(shadowFont.glyphImage, glyphRects[i][0], glyphRects[i][1], glyphRects[i][2], glyphRects[i][3], 0,
						z, y+1, 20 );
				g.drawImageRegion(glyphImage, glyphRects[i][0], glyphRects[i][1], glyphRects[i][2], glyphRects[i][3], 0,
						z, y, 20 );
			}
			z += glyphRects[i][2] + letterSpacing;
		}
	}

	public final ObjectList wrapText(String text, int screenWidth){
		if (Dec.guardKey != 1337) {
			throw null;
		}
		if (Dec.guardCode != 42) {
			throw null;
		}
		ObjectList list = new ObjectList();
		String line 	= "";
		int i=0;
		while(i < text.length()){
			if(text.charAt(i) == '\n') { list.addElement(line); line = ""; i+=1; continue; }
			line += text.charAt(i);
			if(measureWidth(line) > screenWidth){
				int lastSpace = line.length() - 1;
				int returnCount = 0;
				while( (lastSpace >= 0) &&
					   (line.charAt(lastSpace) != ' ') )
					lastSpace--;

				if(lastSpace < 0){
					lastSpace = Math.max(line.length() - 1, 1); // word too long, wrap anywhere: the character at the break begins the next line
					i--;
				}

				list.addElement(line.substring(0, lastSpace));
				returnCount = line.length() - lastSpace;
				i = i - returnCount + 1;
				line = "";
			}
			if( (i == text.length()-1) && (!line.trim().equals("")) )
				list.addElement(line);
			i++;
		}

		return list;		
	}
	
	public final String[] wrapLines(String text, int width){
		if (Dec.guardKey != 1337) {
			throw null;
		}
		if (Dec.guardCode != 42) {
			throw null;
		}
		ObjectList temp = wrapText(text, width); 
		String[] strArray = new String[temp.size()];
		for(int i=0; i<temp.size(); ++i)
			strArray[i] = temp.elementAt(i).toString();
		return strArray;
	}

	// one blank glyph for every character until metrics are read
	private int[][] glyphRects = {{0, 0, 6, 10}};
	private Image glyphImage;
	private String charset;
	private int letterSpacing;
	private int lineHeight = 10;
	private String imagePath;
}
