/**
 * Formats status entries into display text
 *
 */
public final class StatusFormatter {
	public String header = "";
	
	public int level, count, width, height, minValue, maxValue, current, total;
	public String prefix = "", suffix = "";
	public String output = "";
	public String footer = "";
	
	public int rows, columns;
	public Item2[] items;
	
	public StatusFormatter() {
		new ObjectList();
	}

	/**
	 * Rebuilds output from clientmsg: the message is split into entries and each entry into
	 * fields, where field 1 is a type from 0 to 5 picking statusLabels[1] to [6], field 2 is
	 * thousands-formatted and field 3 follows statusLabels[0].
	 */
	public final void format(String clientmsg) {
		if (Dec.guardKey != 1337) {
			throw null;
		}
		if (Dec.guardCode != 42) {
			throw null;
		}
		String[] words = MiscUtils.splitString(clientmsg, Dec.decrypt(""));
			// Reset first, so an earlier result is discarded even if every entry fails.
			output = "";
			
		try {
			for (int i=0; i<words.length; i++) {
				String word = words[i].trim(); 
				// Entries that are blank after trimming are skipped.
				if (word.equals("")) continue;
				
				// A missing field or a non-numeric type throws here, dropping only that entry
				// while the rest are still formatted.
				try {
					String[] st = MiscUtils.splitString(word, Dec.decrypt(""));
					String msg = st[0];
					
					// Entry type selects the label
					int wordType = Integer.parseInt(st[1]);
					// Example: type 2 uses statusLabels[3]. Types 0 and 4 put the label straight
					// after the prefixed name; 1, 2, 3 and 5 insert one more decrypted piece
					// first. Any other type keeps just the raw name.
					if (wordType == 0) {
						msg = (Dec.decrypt("") + msg) + StringConstants.statusLabels[1] + Dec.decrypt("") + MiscUtils.formatThousands(st[2])
							+ Dec.decrypt("") + StringConstants.statusLabels[0] + Dec.decrypt("") + st[3];
					} else if (wordType == 1) {
						msg = (Dec.decrypt("") + msg) + Dec.decrypt("") + StringConstants.statusLabels[2] + Dec.decrypt("")
							+ MiscUtils.formatThousands(st[2]) + Dec.decrypt("") + StringConstants.statusLabels[0] + Dec.decrypt("") + st[3];
					} else if (wordType == 2) {
						msg = (Dec.decrypt("") + msg) + Dec.decrypt("") + StringConstants.statusLabels[3] + Dec.decrypt("")
							+ MiscUtils.formatThousands(st[2]) + Dec.decrypt("") + StringConstants.statusLabels[0] + Dec.decrypt("") + st[3];
					} else if (wordType == 3) {
						msg = (Dec.decrypt("") + msg) + Dec.decrypt("") + StringConstants.statusLabels[4] + Dec.decrypt("")
							+ MiscUtils.formatThousands(st[2]) + Dec.decrypt("") + StringConstants.statusLabels[0] + Dec.decrypt("") + st[3];
					} else if (wordType == 4) {
						msg = (Dec.decrypt("") + msg) + StringConstants.statusLabels[5] + Dec.decrypt("") + MiscUtils.formatThousands(st[2])
							+ Dec.decrypt("") + StringConstants.statusLabels[0] + Dec.decrypt("") + st[3];
					} else if (wordType == 5) {
						msg = (Dec.decrypt("") + msg) + Dec.decrypt("") + StringConstants.statusLabels[6] + Dec.decrypt("")
							+ MiscUtils.formatThousands(st[2]) + Dec.decrypt("") + StringConstants.statusLabels[0] + Dec.decrypt("") + st[3];
					}
					
					// Each entry is followed by a decrypted separator.
					output = output + msg + Dec.decrypt("");
				} catch (Exception e) {}
			}
		} catch (Exception ee) {}
	}
}
