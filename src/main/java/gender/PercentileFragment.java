/*
 * Builds three stacked tables, for height, weight and head size, from the growth reference rows
 * the DAO returns for the gender a subclass names in cinsiyet(). The DAO is created and opened in
 * onCreate, so it is ready before onCreateView queries it. Each table starts with a header row of
 * the column names, followed by one row per cursor record. satir builds every row the same way.
 */
package gender;

import android.database.Cursor;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calrefen.bebektakibi.R;
import com.calrefen.bebektakibi.database.DAO;

/**
 * One percentile page: for height, weight and head size, a table of the reference values in
 * buyumetablo for one gender, one row per month.
 */
abstract class PercentileFragment extends Fragment {
    /**
     * TURLER and BASLIKLAR are paired by index: TURLER[t] is the type queried and BASLIKLAR[t] the
     * title shown above that table. They must stay the same length and order.
     */
    private static final String[] TURLER = {"boy", "kilo", "kafa"};
    private static final int[] BASLIKLAR = {R.string.persentil_boy, R.string.persentil_kilo, R.string.persentil_kafa};
    /**
     * SUTUNLAR serves both as header text and as the cursor column names. Index 0, "ay", is read
     * as an int; the rest are read as floats.
     */
    private static final String[] SUTUNLAR = {"ay", "p3", "p15", "p50", "p85", "p95"};
    DAO dao;

    /** The cins value of the rows this page shows. */
    abstract String cinsiyet();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dao = new DAO(getActivity());
        dao.openDatabase();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_percentile, container, false);
        LinearLayout tablolar = v.findViewById(R.id.percentileTables);
        for (int t = 0; t < TURLER.length; t++) {
            TextView baslik = new TextView(getActivity());
            baslik.setText(getString(BASLIKLAR[t]));
            baslik.setTextSize(18f);
            baslik.setPadding(0, 24, 0, 8);
            tablolar.addView(baslik);
            TableLayout tablo = new TableLayout(getActivity());
            tablo.setStretchAllColumns(true);
            tablo.addView(satir(SUTUNLAR));
            // Rows are added in the order the cursor returns them.
            Cursor cursor = dao.getGrowthRecords(cinsiyet(), TURLER[t]);
            while (cursor.moveToNext()) {
                String[] degerler = new String[SUTUNLAR.length];
                degerler[0] = String.valueOf(cursor.getInt(cursor.getColumnIndex("ay")));
                for (int i = 1; i < SUTUNLAR.length; i++) {
                    // String.valueOf on a float always shows a decimal point: 49.1f gives "49.1"
                    // and 50f gives "50.0".
                    degerler[i] = String.valueOf(cursor.getFloat(cursor.getColumnIndex(SUTUNLAR[i])));
                }
                tablo.addView(satir(degerler));
            }
            // The cursor is closed before the next type is queried, so each of the three cursors
            // is released in turn.
            cursor.close();
            tablolar.addView(tablo);
        }
        return v;
    }

    private TableRow satir(String[] hucreler) {
        TableRow row = new TableRow(getActivity());
        // Header and data rows share this one-centered-TextView-per-cell layout. Together with
        // stretchAllColumns, this lines up the values under their titles.
        for (String hucre : hucreler) {
            TextView tv = new TextView(getActivity());
            tv.setText(hucre);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(4, 4, 4, 4);
            row.addView(tv);
        }
        return row;
    }
}
