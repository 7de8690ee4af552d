package app.adapters;

/**
 * A row of the feeding trackers' lists (VehicleAdapter): the same fields as {@link Record}.
 */
public class FeedingRecord extends Record {

	public FeedingRecord(String id, String title, String note, String date, String extra, String amount, String icon, int footerFlag, String footer) {
		super(id, title, note, date, extra, amount, icon, footerFlag, footer);
	}
}
