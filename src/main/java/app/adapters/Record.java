package app.adapters;

/**
 * One row of a tracker list: the record id, its texts, the icon's drawable name and a footer
 * (the day label) shown when footerFlag is nonzero.
 */
public class Record {
	private final String id;
	private final String title;
	private final String note;
	private final String date;
	private final String extra;
	private final String amount;
	private final String icon;
	private final int footerFlag;
	private final String footer;

	public Record(String id, String title, String note, String date, String extra, String amount, String icon, int footerFlag, String footer) {
		this.id = id;
		this.title = title;
		this.note = note;
		this.date = date;
		this.extra = extra;
		this.amount = amount;
		this.icon = icon;
		this.footerFlag = footerFlag;
		this.footer = footer;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getNote() {
		return note;
	}

	public String getDate() {
		return date;
	}

	public String getExtra() {
		return extra;
	}

	public String getAmount() {
		return amount;
	}

	public String getIcon() {
		return icon;
	}

	public int getFooterFlag() {
		return footerFlag;
	}

	public String getFooter() {
		return footer;
	}
}
