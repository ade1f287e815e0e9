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
	public StatusItem[] items;
	
	public StatusFormatter() {
		new ElementList();
	}

	public final void format(String clientmsg) {
		if (Dec.guardKey != 1337) {
			throw null;
		}
		if (Dec.guardCode != 42) {
			throw null;
		}
		String[] words = StringUtil.splitString(clientmsg, Dec.decrypt(""));
			output = "";
			
		try {
			for (int i=0; i<words.length; i++) {
				String word = words[i].trim(); 
				if (word.equals("")) continue;
				
				try {
					String[] st = StringUtil.splitString(word, Dec.decrypt(""));
					String msg = st[0];
					
					// Entry type selects the label
					int wordType = Integer.parseInt(st[1]);
					if (wordType == 0) {
						msg = (Dec.decrypt("") + msg) + Texts.statusLabels[1] + Dec.decrypt("") + StringUtil.formatThousands(st[2])
							+ Dec.decrypt("") + Texts.statusLabels[0] + Dec.decrypt("") + st[3];
					} else if (wordType == 1) {
						msg = (Dec.decrypt("") + msg) + Dec.decrypt("") + Texts.statusLabels[2] + Dec.decrypt("")
							+ StringUtil.formatThousands(st[2]) + Dec.decrypt("") + Texts.statusLabels[0] + Dec.decrypt("") + st[3];
					} else if (wordType == 2) {
						msg = (Dec.decrypt("") + msg) + Dec.decrypt("") + Texts.statusLabels[3] + Dec.decrypt("")
							+ StringUtil.formatThousands(st[2]) + Dec.decrypt("") + Texts.statusLabels[0] + Dec.decrypt("") + st[3];
					} else if (wordType == 3) {
						msg = (Dec.decrypt("") + msg) + Dec.decrypt("") + Texts.statusLabels[4] + Dec.decrypt("")
							+ StringUtil.formatThousands(st[2]) + Dec.decrypt("") + Texts.statusLabels[0] + Dec.decrypt("") + st[3];
					} else if (wordType == 4) {
						msg = (Dec.decrypt("") + msg) + Texts.statusLabels[5] + Dec.decrypt("") + StringUtil.formatThousands(st[2])
							+ Dec.decrypt("") + Texts.statusLabels[0] + Dec.decrypt("") + st[3];
					} else if (wordType == 5) {
						msg = (Dec.decrypt("") + msg) + Dec.decrypt("") + Texts.statusLabels[6] + Dec.decrypt("")
							+ StringUtil.formatThousands(st[2]) + Dec.decrypt("") + Texts.statusLabels[0] + Dec.decrypt("") + st[3];
					}
					
					output = output + msg + Dec.decrypt("");
				} catch (Exception e) {}
			}
		} catch (Exception ee) {}
	}
}
