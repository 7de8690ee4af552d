/*
 * Draws a combined bar-and-line chart from daily or monthly sums read through RecordStore, with a
 * radio group choosing 7, 30 or 180 days. onCreate opens the DAO and the RecordStore and fixes
 * babyId, which every query uses; onDestroy closes both stores. onCreateView binds the views and
 * runs loadLabels before styleChart, because styleChart's two builders hand the label arrays to
 * the x-axis formatter. Ranges under 170 days plot one slot per day with the oldest day at x=0,
 * and the 180-day choice plots the last 12 months instead. buildLineData also fills the average
 * and total text views, so every chart rebuild refreshes them.
 */
package app.charts;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.calrefen.bebektakibi.R;
import com.calrefen.bebektakibi.database.DAO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import com.calrefen.bebektakibi.siniflar.CustomGrafik.MyValueFormatter;
import com.calrefen.bebektakibi.siniflar.CustomGrafik.MyAxisValueFormatter;
import app.tracker.RecordStore;
import com.calrefen.bebektakibi.grafik.MyXAxisDateArrayFormatter;

public class FeedChartFragment extends Fragment implements OnChartValueSelectedListener {
    private CombinedChart chart;
    /**
     * Loaded from assets in onCreate and applied to the value text of the combined data in
     * styleChart.
     */
    Typeface tf;
    DAO dao;
    RecordStore recordStore;
    /**
     * Filled by loadLabels: one label per selected day with today last, rebuilt whenever the range
     * changes.
     */
    private String[] dayLabels;
    /**
     * Always 12 month labels, with the current month at index 11.
     */
    private String[] monthLabels;
    /**
     * Selected range in days: 7, 30 or 180, set by the radio listener. Values under 170 select
     * daily slots and others select monthly slots, and loadLabels sizes dayLabels from this value.
     */
    int secilenAralikGunSayisi=7;
    String babyId;
    private TextView aralikBaslik,gunSayisiText,ortalama,miktar,ortalamaAciklama,miktarAciklama;
    CardView gunlukKart,gunlukKart2;
    RadioGroup gunSecim;
    RadioButton grafikGun7,grafikGun1,grafikAy6;
    private View v;

    /**
     * Opens both stores here rather than in onCreateView, so they stay open across view recreation
     * until onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dao = new DAO(getActivity());
        dao.openDatabase();
        recordStore = new RecordStore(getActivity());
        recordStore.openWritableDb();
        // Kept as a string because it is passed as the first argument to every RecordStore query
        // in this fragment.
        babyId=String.valueOf(dao.getVehicleId("sagma"));
        tf= Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the two stores opened in onCreate, so no chart may be rebuilt after this point.
        dao.close();
        recordStore.close();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.graphic_record_fragment, container, false);
        gunSecim=v.findViewById(R.id.graph_radioGrup);
        grafikGun7=v.findViewById(R.id.graph_radioButton_day7);
        grafikGun1=v.findViewById(R.id.graph_radioButton_month1);
        grafikAy6=v.findViewById(R.id.graph_radioButton_month6);
        aralikBaslik=v.findViewById(R.id.baslik);
        gunSayisiText=v.findViewById(R.id.gunSayisiTxt);
        ortalamaAciklama=v.findViewById(R.id.ortalamaAciklama);
        ortalama=v.findViewById(R.id.ortalama);
        miktarAciklama=v.findViewById(R.id.miktarAciklama);
        miktar=v.findViewById(R.id.miktar);
        gunlukKart=v.findViewById(R.id.graph_weekCard);
        gunlukKart2=v.findViewById(R.id.graph_monthCard);
        gunlukKart2.setVisibility(View.VISIBLE);
        chart =v.findViewById(R.id.graph_barGraphic);
        grafikGun7.setText("7 "+getString(R.string.day));
        grafikGun1.setText("1 "+getString(R.string.month));
        grafikAy6.setText("6 "+getString(R.string.month));
        aralikBaslik.setText(getString(R.string.feed_Title));
        gunSayisiText.setText(getString(R.string.last_day,String.valueOf(secilenAralikGunSayisi)));
        ortalamaAciklama.setText(getString(R.string.average));
        miktarAciklama.setText(getString(R.string.total));
        // Any checked id other than the 7-day and 1-month buttons means 180 days. Labels are
        // rebuilt before styleChart so the new formatters get arrays of the new length.
        gunSecim.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.graph_radioButton_day7)
                    secilenAralikGunSayisi = 7;
                else if(checkedId==R.id.graph_radioButton_month1)
                    secilenAralikGunSayisi=30;
                else
                    secilenAralikGunSayisi=180;
                gunSayisiText.setText(getString(R.string.last_day,String.valueOf(secilenAralikGunSayisi)));
                loadLabels();
                // The old values and data are dropped before styleChart sets a fresh CombinedData.
                chart.clearValues();
                chart.clear();
                styleChart();
                chart.invalidate();
            }
        });
        // Labels must exist before the first styleChart call, because its builders create
        // formatters over dayLabels or monthLabels.
        loadLabels();
        styleChart();
        // If this changes the checked state, the listener above runs and builds the chart again
        // for the 7-day range.
        grafikGun7.setChecked(true);
        return v;
    }
    @Override
    public void onValueSelected(Entry e, Highlight h) {     }
    @Override
    public void onNothingSelected() {    }
    /**
     * Reapplies every style setting and rebuilds all data on each call. It runs on first display
     * and after each range change.
     */
    private void styleChart(){
        chart.getDescription().setEnabled(false);
        chart.setBackgroundColor(Color.WHITE);
        chart.setTouchEnabled(false);
        chart.setScaleXEnabled(false);
        chart.setScaleYEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);
        chart.setHighlightFullBarEnabled(true);
        chart.setGridBackgroundColor(getResources().getColor(R.color.gridrenk));
        // Bars come first in the draw order, so the total line is painted over them.
        CombinedChart.DrawOrder[] drawOrder=new CombinedChart.DrawOrder[]{CombinedChart.DrawOrder.BAR,CombinedChart.DrawOrder.BUBBLE,CombinedChart.DrawOrder.CANDLE,CombinedChart.DrawOrder.LINE,CombinedChart.DrawOrder.SCATTER};
        chart.setDrawOrder(drawOrder);
        Legend l =chart.getLegend();
        l.setWordWrapEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        chart.getAxisRight().setEnabled(false);
        AxisBase leftAxis =chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setValueFormatter(new MyAxisValueFormatter("ml"));
        leftAxis.setAxisMinimum(0f);
        XAxis xAxis =chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The axis starts half a unit before slot 0, so the first bar group is not clipped,
        // because groupBars starts it at -0.5. Granularity 1 keeps one label per slot.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setGranularity(1f);
         // x eksenindeki tarih isimleri
        xAxis.setValueFormatter(new MyXAxisDateArrayFormatter(dayLabels));
        CombinedData data =new CombinedData();
        // The line is built before the bars. Both builders set the x-axis formatter, and
        // buildLineData also writes the average and total text.
        data.setData(buildLineData(secilenAralikGunSayisi));
        data.setData(buildBarData(secilenAralikGunSayisi));
        data.setValueTypeface(tf);
        data.setValueFormatter(new MyValueFormatter("ml"));
        // Pads the right end by half a unit to mirror the -0.5 minimum.
        xAxis.setAxisMaximum(data.getXMax() + 0.5f);
        chart.setData(data);
        chart.invalidate();
    }
    /**
     * Builds three bar sets, one for each of the three ids the DAO returns for its keys. Each set
     * gets exactly one entry per slot, and a slot whose query returns no row gets 0, so the three
     * sets stay aligned for grouping.
     */
    private BarData buildBarData(int gunSayisi) {
        ArrayList<BarEntry> entries = new ArrayList<>();
        ArrayList<BarEntry> entries1 = new ArrayList<>();
        ArrayList<BarEntry> entries2 = new ArrayList<>();
        // 170 günden kısa aralıklar gün gün, diğerleri son 12 ay olarak gösterilir
        if(gunSayisi<170){
            // Example for 7 days: i runs from 6 down to 0, querying day offsets -6 to 0. The x
            // position secilenAralikGunSayisi-1-i runs from 0 to 6, so today lands at x=6,
            // matching dayLabels[6].
            for (int i = gunSayisi-1; i >= 0; i--) {
                Cursor c1 = recordStore.querTypeSumOnDay(babyId, -i, dao.getVehicleId("solsagma"));
                float y1;
                if (c1.moveToFirst()) {
                    // The summed column is read as a long and widened to float for the chart
                    // entry.
                    y1 = c1.getLong(c1.getColumnIndex("sure"));
                    entries.add(new BarEntry(secilenAralikGunSayisi-1-i, y1));
                } else {
                    y1 = 0f;
                    entries.add(new BarEntry(secilenAralikGunSayisi-1-i, y1));
                }
                // Each cursor is closed as soon as its first row is read, since three are opened
                // per slot.
                c1.close();
                Cursor c2 = recordStore.querTypeSumOnDay(babyId, -i,dao.getVehicleId("sagsagma"));
                float y2;
                if (c2.moveToFirst()) {
                    y2 = c2.getLong(c2.getColumnIndex("sure"));
                    entries1.add(new BarEntry(secilenAralikGunSayisi-1-i, y2));
                } else {
                    y2 = 0f;
                    entries1.add(new BarEntry(secilenAralikGunSayisi-1-i, y2));
                }
                c2.close();
                Cursor c3 = recordStore.querTypeSumOnDay(babyId, -i,dao.getVehicleId("solveSagsagma"));
                float y3;
                if (c3.moveToFirst()) {
                    y3 = c3.getLong(c3.getColumnIndex("sure"));
                    entries2.add(new BarEntry(secilenAralikGunSayisi-1-i, y3));
                } else {
                    y3 = 0f;
                    entries2.add(new BarEntry(secilenAralikGunSayisi-1-i, y3));
                }
                c3.close();
            }  chart.getXAxis().setValueFormatter(new MyXAxisDateArrayFormatter(dayLabels));
        }
        else {
            // Monthly mode uses month offsets -11 to 0 at x positions 0 to 11, the same order as
            // monthLabels.
            for (int i = 11; i >= 0; i--) {
                Cursor c1 = recordStore.queryMonthlySumByType(babyId, -i, dao.getVehicleId("solsagma"));
                float y1;
                if (c1.moveToFirst()) {
                    y1 = c1.getLong(c1.getColumnIndex("sure"));
                    entries.add(new BarEntry(11-i, y1));
                } else {
                    y1 = 0f;
                    entries.add(new BarEntry(11-i, y1));
                }
                c1.close();
                Cursor c2 = recordStore.queryMonthlySumByType(babyId, -i, dao.getVehicleId("sagsagma"));
                float y2;
                if (c2.moveToFirst()) {
                    y2 = c2.getLong(c2.getColumnIndex("sure"));
                    entries1.add(new BarEntry(11-i, y2));
                } else {
                    y2 = 0f;
                    entries1.add(new BarEntry(11-i, y2));
                }
                c2.close();
                Cursor c3 = recordStore.queryMonthlySumByType(babyId, -i, dao.getVehicleId("solveSagsagma"));
                float y3;
                if (c3.moveToFirst()) {
                    y3 = c3.getLong(c3.getColumnIndex("sure"));
                    entries2.add(new BarEntry(11-i, y3));
                } else {
                    y3 = 0f;
                    entries2.add(new BarEntry(11-i, y3));
                }
                c3.close();
            }
            chart.getXAxis().setValueFormatter(new MyXAxisDateArrayFormatter(monthLabels));
        }
        BarDataSet leftSet =new BarDataSet(entries,getString(R.string.left));
        leftSet.setColor(Color.rgb(60,220,78));
        leftSet.setValueTextColor(Color.rgb(60,220,78));
        leftSet.setValueTextSize(11f);
        // All three sets use the left axis, the only axis styleChart leaves enabled.
        leftSet.setAxisDependency(YAxis.AxisDependency.LEFT);

        BarDataSet rightSet =new BarDataSet(entries1,getString(R.string.right));
        rightSet.setColors(Color.rgb(61,165,255));
        rightSet.setValueTextColor(Color.rgb(61,165,255));
        rightSet.setValueTextSize(11f);
        rightSet.setAxisDependency(YAxis.AxisDependency.LEFT);


        BarDataSet both =new BarDataSet(entries2,getString(R.string.Both_side));
        both.setColors(Color.rgb(61,55,0));
        both.setValueTextColor(Color.rgb(61,165,255));
        both.setValueTextSize(11f);
        both.setAxisDependency(YAxis.AxisDependency.LEFT);

        BarData gbd = new BarData(leftSet,rightSet,both);
        // With three sets, each group is 0.07 + 3 × (0.29 + 0.02) = 1.0 wide, so groups starting
        // at -0.5 fill one x unit each and centre on the integer slots.
        gbd.setBarWidth(0.29f);

        gbd.groupBars(-0.5f , 0.07f , 0.02f);
        return gbd;
    }
    /**
     * Builds the total line with one point per slot from the per-day or per-month sum query and
     * adds the plotted values into total. As a side effect it writes the formatted average and
     * total into the text views.
     */
    private LineData buildLineData(int secilenAralikGunSayisi) {
        LineData lineData =new LineData();
        ArrayList<Entry> lineEntries =new ArrayList<>();
        float total=0;
        if(secilenAralikGunSayisi<170){
            // Uses the same slot mapping as buildBarData, so each line point sits over its bar
            // group at x = range - 1 - i.
            for (int i = secilenAralikGunSayisi-1 ; i >= 0; i--) {
                Cursor c4 = recordStore.querySumGroupedOnDay(babyId, -i);
                if (c4.moveToFirst()) {
                    float y = c4.getLong(c4.getColumnIndex("sure"));
                    lineEntries.add(new Entry(secilenAralikGunSayisi-1-i, y));
                    // Only rows that exist add to total; empty slots plot 0 and add nothing.
                    total+=y;
                } else {
                    lineEntries.add(new Entry(secilenAralikGunSayisi-1-i, 0f));
                }
                c4.close();
            }
            chart.getXAxis().setValueFormatter(new MyXAxisDateArrayFormatter(dayLabels));
        }
        else {
            for (int i = 11; i >= 0; i--) {
                Cursor c4 = recordStore.queryMonthlySumForType(babyId, -i);
                float monthTotal;
                if (c4.moveToFirst()) {
                    monthTotal = c4.getLong(c4.getColumnIndex("sure"));
                    lineEntries.add(new Entry(11 - i, monthTotal));
                    total+=monthTotal;
                } else {
                    lineEntries.add(new Entry(11 - i, 0f));
                }
                c4.close();
            }

            chart.getXAxis().setValueFormatter(new MyXAxisDateArrayFormatter(monthLabels));
        }
        LineDataSet set  =new LineDataSet(lineEntries,getString(R.string.total_amount));
        set.setColor(getResources().getColor(R.color.line));
        set.setLineWidth(2.5f);
        set.setCircleColor(getResources().getColor(R.color.red));
        set.setCircleHoleRadius(2f);
        // Drawn as a smoothed curve through the per-slot totals.
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set.setDrawValues(true);
        set.setValueTextSize(10f);
        set.setValueTextColor(getResources().getColor(R.color.black));
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        lineData.addDataSet(set);
        // 1000 ml üzeri litre olarak gösterilir
        String birim=" ml";
        // Example: a total of 2500 becomes 2.5 with unit "lt", while 800 stays 800.0 with " ml".
        if (total>1000) {
            total/=1000;
            birim="lt";
        }
        // The average divides by the selected day count in daily mode, and by the days covered by
        // the 12 monthly slots in monthly mode.
        ortalama.setText(String.format("%.1f",(total/RecordStore.averageDayCount(secilenAralikGunSayisi)))+birim);
        if (total>1000) {
            total/=1000;

        }
        // Shows the total with one decimal and the unit chosen above.
        miktar.setText(String.format("%.1f",(total))+birim);
        return lineData;
    }

    /**
     * Rebuilds both label arrays from the current date. Because dayLabels is resized to the
     * selected range, this must run after every range change and before any formatter is built
     * from it.
     */
    private void loadLabels() {
        dayLabels = new String[secilenAralikGunSayisi];
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 0);
        for (int i = 0; i < secilenAralikGunSayisi; i++) {
            // Filled from the end: i=0 (today) goes to the last index, and for a 7-day range i=6
            // goes to index 0, the same order as the chart x positions.
            dayLabels[secilenAralikGunSayisi-1-i] = recordStore.formatShortDayLabel(getActivity(),calendar.getTimeInMillis());
            calendar.add(Calendar.DATE, -1); // Bir gün geri git
        }

        monthLabels = new String[12];
        GregorianCalendar gregorianCalendar=new GregorianCalendar();
        gregorianCalendar.setTime(new Date());
        for(int i = 0; i < 12; i++){
            // Short month names in the default locale, filled backwards from the current month at
            // index 11.
            monthLabels[11-i]=new SimpleDateFormat("MMM").format(gregorianCalendar.getTime());
            gregorianCalendar.add(Calendar.MONTH,-1);
        }
    }
}
